/*
 * Collects the user's answers for a recommendation request and opens FinallyActivity with the
 * result. loadConfig reads the first stored Config and builds the picker lists: jobOptions holds
 * parameter keys and amountOptions holds amount ranges. It also fills the choice list, and each
 * picker writes its selection into selcetedValues under its key. submit sends the map through
 * JzhunViewModel and JzhunRepository only when "amount" is present and the map has at least
 * jobOptions.size() + 1 entries. It first posts a ResetEvent that closes any open result screen.
 */
package com.velrirex.daidai.loan.jzhun;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.utils.ToastUtils;
import com.soldatra.http.BaseObserver;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.bean.RecommentBean;
import com.velrirex.daidai.databinding.ActivityJzhunBinding;
import com.velrirex.daidai.event.ResetEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.jzhun.adapter.ChoiceAdapter;
import com.soldatra.utils.DensityUtils;
import com.velrirex.daidai.widget.SelectDateNumberPickerPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JzhunActivity extends BaseActivity implements View.OnClickListener {
    ImageView backButton;
    TextView titleText;
    SelectDateNumberPickerPopupWindow datePicker;
    ActivityJzhunBinding binding;
    JzhunViewModel viewModel;
    JzhunRepository api;
    /**
     * Holds parameter names, not display text: index 0 is the job param, followed by each
     * choice_list param. Its size is the number of keys besides "amount" that submit requires.
     */
    private List<String> jobOptions = new ArrayList<>();
    private List<String> amountOptions = new ArrayList<>();
    /**
     * Display choices for the job picker, taken from the config's job entry.
     */
    private List<String> jobChoices = new ArrayList<>();
    /**
     * Maps each key to its chosen text; picking the same key again overwrites the entry, so the
     * size counts distinct keys.
     */
    private HashMap<String,String> selcetedValues = new HashMap<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_jzhun);
        viewModel = ViewModelProviders.of(this).get(JzhunViewModel.class);
        api = new JzhunRepository();
        initViews();
    }

    void initViews() {
        backButton = (ImageView)findViewById(R.id.headtitlewhite_backimage);
        titleText = (TextView)findViewById(R.id.headtitlewhite_titleText);
        backButton.setOnClickListener(this);
        binding.btnForMe.setOnClickListener(this);
        binding.layoutAmount.setOnClickListener(this);
        binding.layoutJob.setOnClickListener(this);
        DensityUtils.resizeView(binding.bannerImage,750,317,JzhunActivity.this);
        titleText.setText(R.string.current_recommand);
        loadConfig();
    }

    /**
     * The keyboard is hidden first so it does not cover the picker. Only the first wheel index is
     * used.
     */
    private void showOptionPicker(List<String> options, final TextView targetView, final String key) {

        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken ()
                    , 0);
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,new OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                String optionChoosed = "";
                // An empty options list stores "" under the key, which still counts toward
                // submit's size check. Example: options ["A","B"] with options1 1 stores "B".
                if (options.size() > 0){
                    optionChoosed = options.get(options1);
                }
                targetView.setText(optionChoosed);
                selcetedValues.put(key,optionChoosed);
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    public void loadConfig() {
        // All Config rows are loaded and only the first one is used.
        Config config = DaoManager.getInstance(this).getDaoSession().getConfigDao().loadAll().get(0);
        if (config == null)
            return;
        // Without accurate_recommend the user sees a toast and the screen closes.
        if (config.accurate_recommend == null){
            ToastUtils.show(getResources().getString(R.string.pls_wait_new_product));
            finish();
        } else {
            jobOptions.add(config.accurate_recommend.job.param);
            for (int i = 0; i < config.accurate_recommend.choice_list.size(); i++) {
                jobOptions.add(config.accurate_recommend.choice_list.get(i).param);
            }
            // The first five amount entries become "min-max" text, for example min 1000 and max
            // 3000 give "1000-3000". The sixth entry contributes only its min, so the config must
            // supply six entries.
            amountOptions.add(config.accurate_recommend.amount.get(0).amount_min + "-" + config.accurate_recommend.amount.get(0).amount_max);
            amountOptions.add(config.accurate_recommend.amount.get(1).amount_min + "-" + config.accurate_recommend.amount.get(1).amount_max);
            amountOptions.add(config.accurate_recommend.amount.get(2).amount_min + "-" + config.accurate_recommend.amount.get(2).amount_max);
            amountOptions.add(config.accurate_recommend.amount.get(3).amount_min + "-" + config.accurate_recommend.amount.get(3).amount_max);
            amountOptions.add(config.accurate_recommend.amount.get(4).amount_min + "-" + config.accurate_recommend.amount.get(4).amount_max);
            amountOptions.add(config.accurate_recommend.amount.get(5).amount_min + "");
            jobChoices = config.accurate_recommend.job.choice;
            ChoiceAdapter adapter = new ChoiceAdapter(this,config.accurate_recommend.choice_list);
            binding.choiceList.setAdapter(adapter);
            // The clicked position indexes choice_list directly, so the adapter rows must keep the
            // list's order. The pick is shown in that row's txt_value and stored under that item's
            // param.
            binding.choiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RecommentBean.AccurateRecommendBean.ChoiceListBean data = config.accurate_recommend.choice_list.get(position);
                    showOptionPicker(data.choice,(TextView) view.findViewById(R.id.txt_value),data.param);
                }
            });
        }
    }

    public void submit() {
        // Example: a job param plus two choice_list params make jobOptions size 3, so the map
        // needs at least 4 entries including "amount".
        if (selcetedValues.containsKey("amount") && selcetedValues.size() >= jobOptions.size() + 1){
            // Posted before the request so an open FinallyActivity finishes and only the new
            // result remains.
            EventBus.getDefault().post(new ResetEvent("ara"));
            showLoadingDialog();
            // Added to the map sent with the request, and it stays in the map afterwards.
            selcetedValues.put("recomment","1");
            viewModel.fetchRecommend(api,selcetedValues).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PdHomeBean.DataBeanX>() {
                        @Override
                        public void onNext(PdHomeBean.DataBeanX dataBeanX) {
                            super.onNext(dataBeanX);
                            dismissLoadingDialog();
                            // A null result only closes the loading dialog; the user stays on this
                            // screen.
                            if (dataBeanX == null)
                                return;
                            Intent intent = new Intent(JzhunActivity.this, FinallyActivity.class);
                            intent.putExtra("recommen",dataBeanX);
                            startActivity(intent);
                            // Finished after starting the result screen, so going back does not
                            // return here.
                            JzhunActivity.this.finish();
                        }

                        @Override
                        public void onFailure(Throwable ex, int code, String message) {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.headtitlewhite_backimage:
                finish();
                break;
            case R.id.btn_for_me:
                submit();
                break;
            case R.id.layout_job:
                // The job pick is stored under jobOptions.get(0), the same key counted by submit.
                showOptionPicker(jobChoices,binding.jobValue,jobOptions.get(0));
                break;
            case R.id.layout_amount:
                showOptionPicker(amountOptions,binding.amountValue,"amount");
                break;
        }
    }
}
