/*
 * Binds one profile-detail row where the user picks a province, city and district, then types a
 * detail address. Building the holder posts a message to its own Handler, which parses a bundled
 * area JSON asset on a background thread into three index-aligned lists and sets dataLoaded when
 * done. setData wires the row tap, which starts an asynchronous permission lookup and opens the
 * three-level picker. A choice fills the first-level text as "province-city-district" and posts it
 * on the default EventBus, while text watchers on both fields clear the error state once a value
 * appears.
 */
package com.velrirex.daidai.loan.certification.detailinfo.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.KeyboardUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.holder.AppEvent;
import com.soldatra.holder.IntHolder;
import com.soldatra.http.BaseObserver;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.AreaJsonBean;
import com.velrirex.daidai.bean.UserDetailBean;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionAreaBinding;
import com.velrirex.daidai.permission.PermissionDialog;
import com.velrirex.daidai.permission.PermissionRepository;
import com.velrirex.daidai.permission.bean.PermissionBean;
import com.velrirex.daidai.util.AssetReader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class CityPickerHolder extends BaseDetailHolder<UserDetailBean.FirstLevel> {
    private static final int MSG_START_LOAD = 1;
    private static final int MSG_DATA_READY = 2;
    private static final int MSG_PARSE_ERROR = 3;
    private ProfileDetailItemOptionAreaBinding binding;
    private TextWatcher firstLevelWatcher;
    private TextWatcher secondLevelWatcher;
    private Thread loadThread;
    /**
     * Written only on the handler's thread when MSG_DATA_READY arrives, after loadCityData has
     * filled all three lists; showCityPicker reads it to choose between the picker and the wait
     * toast.
     */
    private boolean dataLoaded = false;
    /**
     * areas, cityNames and districtNames are parallel by index: cityNames.get(i) holds the city
     * names of areas.get(i), and districtNames.get(i).get(c) holds the districts of city c in that
     * province, the nested shape the three-level picker's setPicker takes.
     */
    private List<AreaJsonBean> areas = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    private Context context;
    /**
     * The no-argument Handler is tied to the looper of the thread that builds the holder, so the
     * start message and the ready message sent from the background thread are both handled on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_LOAD:
                    // The null check means each holder starts at most one parse thread.
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                loadCityData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case MSG_DATA_READY:
                    dataLoaded = true;
                    LogUtils.d(areas.size() + "");
                    LogUtils.d(cityNames.size() + "");
                    LogUtils.d(districtNames.size() + "");
                    break;
            }
        }
    };
    private PermissionRepository permissionApi;


    /**
     * The item view's context is kept and later cast to Activity, so the row must be inflated with
     * an Activity context; parsing is started here, before any setData.
     */
    public CityPickerHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.getBinding(itemView);
        context = itemView.getContext();
        handler.sendEmptyMessage(MSG_START_LOAD);
        permissionApi=new PermissionRepository();
    }

    @Override
    public void setData(UserDetailBean.FirstLevel data) {
        super.setData(data);
        binding.setFirstLevel(data);

        // clearDetailIv stays hidden until the detail field gains focus, when the focus listener
        // below shows it.
        binding.clearDetailIv.setVisibility(View.INVISIBLE);
        binding.rootLayout.setOnClickListener(v -> onAreaClicked());
        binding.clearDetailIv.setOnClickListener(v -> binding.secondLevelEdit.setText(""));
        // setData can run again on the same views, so the previous watcher is removed before a new
        // one is added, keeping one watcher per field; on the first call the field is still null.
        binding.secondLevelEdit.removeTextChangedListener(secondLevelWatcher);
        secondLevelWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty value resets the title colour and hides the error; emptying the
                // field does not bring the error back.
                if (!TextUtils.isEmpty(s)) {
                    binding.secondLevelTitle.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                    binding.secondLevelErrorText.setVisibility(View.GONE);
                }
            }
        };
        binding.secondLevelEdit.addTextChangedListener(secondLevelWatcher);
        // Moves focus to the next view below and returns true, so the editor action is consumed
        // and its default handling does not run.
        binding.secondLevelEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                View nextFocusView=v.focusSearch(View.FOCUS_DOWN);
                if (nextFocusView!=null){
                    nextFocusView.requestFocus(View.FOCUS_DOWN);
                }
                return true;
            }
        });
        binding.firstLevelText.removeTextChangedListener(firstLevelWatcher);
        firstLevelWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty first-level text reveals the detail section; emptying it again
                // does not hide it.
                if (!TextUtils.isEmpty(s)) {
                    binding.rootDetailLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        binding.firstLevelText.addTextChangedListener(firstLevelWatcher);
        binding.clearDetailIv.setVisibility(View.INVISIBLE);

        binding.secondLevelEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.lineDetailView.setBackground(ResourceUtils.getDrawable(hasFocus ? R.color.profile_line_focus : R.color.profile_line_default));
                binding.clearDetailIv.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // When the keyboard hides, focus leaves the detail field and an IntHolder(0) is posted on
        // the default EventBus.
        KeyboardUtils.setKeyboardListener((Activity) itemView.getContext(), new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                binding.secondLevelEdit.clearFocus();
                EventBus.getDefault().post(new IntHolder(0));
            }
        });
    }

    /**
     * The permission lookup runs on an IO thread and reports back on the main thread, so the
     * picker or wait toast appears first and any permission dialog afterwards.
     */
    private void onAreaClicked() {
        requestPermission(4);
        showCityPicker();
    }

    /**
     * Fetches the permissions for the given type and shows a PermissionDialog for them on the main
     * thread. Nothing is shown when ActivityStateChecker reports the context as not alive, or when
     * the response or its data is null.
     */
    private void requestPermission(int type) {
        permissionApi.fetchPermissions(type, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        handleResult((PermissionBean) o);
                    }

                    @SuppressLint("CheckResult")
                    public void handleResult(@Nullable PermissionBean permissionBean) {

                        if (!ActivityStateChecker.isAlive(context)) {
                            return;
                        }
                        if (permissionBean == null || permissionBean.data == null) {
                            return;
                        }
                        new PermissionDialog(context, type, null, false).showPermissions(permissionBean, null);

                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String msg) {

                    }
                });
    }

    private void showCityPicker() {
        // Keeps the picker from being built on lists the background thread is still filling.
        if (dataLoaded) {
            // The soft keyboard is hidden from whichever view holds focus; with no focused view
            // there is nothing to hide.
            View peek = ((Activity) context).getCurrentFocus();
            if (peek != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(peek.getWindowToken(), 0); //强制隐藏键盘
            }
            com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {

                // Joins the three chosen names with "-", using an empty string for a level whose
                // list is empty. Indices 0, 1, 2 give areas[0]'s name, cityNames[0][1] and
                // districtNames[0][1][2]; a city with no districts gives text ending in a bare
                // "-", like "P-C-".
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String text = (areas.size() > 0 ?
                            areas.get(options1).getPickerViewText() : "")
                            + "-" +
                            (cityNames.size() > 0
                                    &&
                                    cityNames.get(options1).size() > 0 ?
                                    cityNames.get(options1).get(options2) : "")
                            + "-" +

                            (cityNames.size() > 0
                                    &&
                                    districtNames.get(options1).size() > 0
                                    &&
                                    districtNames.get(options1).get(options2).size() > 0

                                    ?

                                    districtNames.get(options1).get(options2).get(options3)

                                    : "");
                    // Setting the text also fires firstLevelWatcher. The title colour and error
                    // label are reset directly, and the joined text is posted as an AppEvent.
                    binding.firstLevelText.setText(text);
                    binding.rootDetailLayout.setVisibility(View.VISIBLE);
                    binding.firstLevelTitle.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                    binding.firstLevelErrorText.setVisibility(View.GONE);
                    EventBus.getDefault().post(new AppEvent(3,text));
                }
            })

                    .setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            // The three parallel lists decide which cities appear under each province and which
            // districts under each city.
            pvOptions.setPicker(areas, cityNames, districtNames);
            pvOptions.show();

        } else {
            // Shown while the background parse has not yet posted MSG_DATA_READY.
            ToastUtils.show("努力解析地址中，请稍后");
        }
    }

    /**
     * Runs on the background thread started by the handler. It reads the area JSON from assets and
     * stores the parsed provinces in areas. It then walks each province's s list of cities and
     * each city's s list of districts, taking each entry's n as its name, so the nested lists line
     * up index for index with areas. MSG_DATA_READY is sent after the loops, even when parsing
     * failed and areas is empty or partial.
     */
    private void loadCityData() {
        String json = new AssetReader().read(context, "2019_city_area.json");
        ArrayList<AreaJsonBean> areas = parseAreaJson(json);
        this.areas = areas;
        for (int i = 0; i < areas.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> districtList = new ArrayList<>();//该省的所有城市的县区列表（第三级）
            for (int c = 0; c < areas.get(i).s.size(); c++) {//遍历该省份的所有城市
                String cityName = areas.get(i).s.get(c).n;
                cityList.add(cityName);//添加城市
                ArrayList<String> districts = new ArrayList<>();//该城市的所有县区列表
                for (int d = 0; d < areas.get(i).s.get(c).s.size(); d++) {//遍历该城市下面的所有县区
                    districts.add(
                            areas.get(i).s.get(c).s.get(d).n

                    );
                }
                districtList.add(districts);
            }
            cityNames.add(cityList);
            districtNames.add(districtList);
        }
        handler.sendEmptyMessage(MSG_DATA_READY);
    }

    /**
     * Parses the text as a JSON array and maps each element's string form through Gson into an
     * AreaJsonBean. Any exception, such as malformed text or an element that is not an object,
     * stops the loop, posts MSG_PARSE_ERROR and returns the beans read so far. Text that fails
     * from the start yields an empty list.
     */
    public ArrayList<AreaJsonBean> parseAreaJson(String cityJson) {
        ArrayList<AreaJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(cityJson);
            com.google.gson.Gson gson = new com.google.gson.Gson();

            for (int i = 0; i < data.length(); i++) {
                AreaJsonBean areaJsonBean = gson.fromJson(
                        data.optJSONObject(i).toString(),
                        AreaJsonBean.class
                );
                detail.add(areaJsonBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_PARSE_ERROR);//解析错误
        }
        return detail;
    }

}
