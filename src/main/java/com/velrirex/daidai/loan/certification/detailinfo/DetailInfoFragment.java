/*
 * Shows a profile form built from server data, checks that every field is filled, submits it, and
 * reacts to the server's answer. onCreate reads the backend id and registers on EventBus, and
 * onCreateView loads the form through one of two paths. bindDetailInfo flattens the server's
 * groups into firstLevels, a list the adapter shares and that several methods change by index. A
 * next click runs checkLevel on each row and fills params, then submits. handleSubmitResult either
 * marks the field named by the error key or moves on. EventBus events can fill empty rows, move
 * focus or trigger navigation.
 */
package com.velrirex.daidai.loan.certification.detailinfo;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.soldatra.base.BaseFragment;
import com.soldatra.holder.AppEvent;
import com.soldatra.holder.IntHolder;
import com.soldatra.http.BaseObserver;
import com.soldatra.protocol.ProtocolEvent;
import com.soldatra.protocol.ProtocolHelper;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.ProfilePostErrorBean;
import com.velrirex.daidai.bean.UserDetailBean;
import com.velrirex.daidai.databinding.DetailInfoFragmentBinding;
import com.velrirex.daidai.loan.certification.detailinfo.adapter.ProfileDetailAdapter;
import com.velrirex.daidai.loan.certification.idcard.IdcardApi;
import com.velrirex.daidai.loan.loanblock.LoanBlockHelper;
import com.velrirex.daidai.loan.oem.certification.detailinfo.UserProfileService;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own next button and three EventBus event types; the register in onCreate is paired
 * with the unregister in onDestroy.
 */
public class DetailInfoFragment extends BaseFragment implements View.OnClickListener {

    private DetailInfoViewModel viewModel;
    private DetailInfoApi api;
    private DetailInfoFragmentBinding binding;

    /**
     * Set only when arguments exist, which newInstance guarantees.
     */
    private String backendId;
    private ProfileDetailAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * The same list object is handed to the adapter, so changes made in place must be followed by
     * notifyItemChanged on the same index for the screen to match.
     */
    private List<UserDetailBean.FirstLevel> firstLevels = new ArrayList<>();

    /**
     * Stores the id under "backend_id", the key onCreate reads back.
     */
    public static DetailInfoFragment newInstance(String backendId) {
        DetailInfoFragment fragment = new DetailInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putString("backend_id", backendId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(DetailInfoViewModel.class);
        api = new DetailInfoApi();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String backendId = bundle.getString("backend_id");
            // An empty or missing id falls back to a fixed default, so requests never carry an
            // empty id when arguments exist.
            this.backendId = TextUtils.isEmpty(backendId) ? "jieqiankuaishou" : backendId;
        }

        // EventBus throws if the same subscriber is registered twice, so this must run once per
        // instance.
        EventBus.getDefault().register(this);

        EventTracker.trackEvent("buchogPage_exp");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.detail_info_fragment, container, false);
        initViews();
        return binding.getRoot();
    }

    private RelativeLayout privacyLayout;
    private CheckBox protocolCheckBox;
    private PrivacyBean privacyBean;

    private void initViews() {
        // The privacy row and the next button come from the host activity's layout, not this
        // fragment's, so the host must contain privacy_rl holding protocol_cb, and btn_next.
        privacyLayout = (RelativeLayout) getActivity().findViewById(R.id.privacy_rl);
        protocolCheckBox = (CheckBox) privacyLayout.findViewById(R.id.protocol_cb);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        // Not cancelable, so the dialog stays up until a load or submit callback dismisses it.
        progressDialog.setCancelable(false);


        final Button nextButton = (Button) getActivity().findViewById(R.id.btn_next);
        // Chooses between the OEM path and the default path. The OEM path loads the profile and
        // privacy text and ties the next button's enabled state to the protocol checkbox. The
        // default path loads through the view model.
        if (TextUtils.equals("jqns", "lxj")) {
            loadOemDetail();

            loadPrivacyInfo();

            protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Persists the checkbox as 1 or 0 under detail_info_checked and enables next
                    // only while it is checked.
                    if (isChecked) {
                        SpUtils.getInstance(getActivity()).put("detail_info_checked", 1);
                    } else {
                        SpUtils.getInstance(getActivity()).put("detail_info_checked", 0);
                    }
                    nextButton.setEnabled(isChecked);
                }
            });
        } else {
            loadUserDetail();
        }

        nextButton.setOnClickListener(this);
    }

    /**
     * When the event type is 3, every row with item_style 3000 and empty content gets the event
     * message. Filled rows are left alone. firstLevels stays empty until bindDetailInfo creates
     * the adapter, so the loop never reaches notifyItemChanged without one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        if (event.type == 3) {
            for (int i = 0; i < firstLevels.size(); i++) {
                UserDetailBean.FirstLevel firstLevel = firstLevels.get(i);
                if (firstLevel != null && firstLevel.item_style == 3000
                        && TextUtils.isEmpty(firstLevel.content)) {
                    firstLevel.content = event.message;
                    firstLevels.set(i, firstLevel);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * A value of 0 moves focus to the root layout, taking it from whichever field held it. Other
     * values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder intHolder) {
        if (intHolder.value == 0) {
            binding.rootLayout.setFocusableInTouchMode(true);
            binding.rootLayout.requestFocus();
        }
    }

    /**
     * On the refresh_detail_info message, hands navigation to OemJumpHandler for the profile step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProtocolEvent event) {
        if (event.getMessage().equals("refresh_detail_info")) {
            OemJumpHandler mOemJumpHandler = new OemJumpHandler(getActivity());
            mOemJumpHandler.handleJump("profile");
        }
    }

    /**
     * Fetches the p_supply_info protocol and binds it into the privacy row. Failures are ignored,
     * which leaves privacyBean null for the later protocol check.
     */
    private void loadPrivacyInfo() {
        IdcardApi idcardApi = new IdcardApi();
        idcardApi.getProtocol("p_supply_info")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object response) {
                        handlePrivacyBean((PrivacyBean) response);
                    }

                    // The liveness check stops view binding once the host activity is gone.
                    public void handlePrivacyBean(PrivacyBean response) {
                        super.onNext(response);
                        if (!ActivityStateChecker.isAlive(getActivity())) {
                            return;
                        }
                        if (response != null) {
                            privacyBean = response;
                            new ProtocolHelper(getActivity()).bindProtocolView(privacyBean, privacyLayout, "", "detail_info_type");
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {

                    }
                });
    }


    /**
     * Shows the dialog before loading. bindDetailInfo dismisses it on success, and onFailure
     * dismisses it on error.
     */
    private void loadUserDetail() {
        DialogUtils.show(getActivity(), progressDialog);
        viewModel.fetchDetailInfo(api, backendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object response) {
                        handleUserDetail((UserDetailBean) response);
                    }

                    public void handleUserDetail(UserDetailBean response) {
                        super.onNext(response);
                        bindDetailInfo(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        DialogUtils.dismiss(getActivity(), progressDialog);
                    }
                });
    }

    /**
     * Same flow as loadUserDetail, but the profile comes from UserProfileService and no backend id
     * is sent.
     */
    private void loadOemDetail() {
        DialogUtils.show(getActivity(), progressDialog);
        UserProfileService userProfileService = new UserProfileService();
        userProfileService.fetchProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object response) {
                        handleUserDetail((UserDetailBean) response);
                    }

                    public void handleUserDetail(UserDetailBean response) {
                        super.onNext(response);
                        bindDetailInfo(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        DialogUtils.dismiss(getActivity(), progressDialog);
                    }
                });
    }

    /**
     * Maps row name to row content for the request. onClick clears it before each validation pass,
     * so it holds only the latest form.
     */
    private HashMap<String, String> params = new HashMap<>();

    /**
     * Each call rebuilds firstLevels from the response and attaches a fresh adapter. The guards
     * skip work after the fragment or its activity is gone.
     */
    private void bindDetailInfo(UserDetailBean detailBean) {
        if (!ActivityStateChecker.isAlive(getActivity())) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (detailBean == null) {
            return;
        }
        DialogUtils.dismiss(getActivity(), progressDialog);

        firstLevels.clear();
        // Groups are joined in order, with one separator row between neighbours but none after the
        // last. For groups of 2, 3 and 1 rows: 2+1+3+1+1 = 8 entries.
        List<List<UserDetailBean.FirstLevel>> group = detailBean.group;
        if (group != null) {
            for (int i = 0; i < group.size(); i++) {
                List<UserDetailBean.FirstLevel> firstLevelList = group.get(i);
                firstLevels.addAll(firstLevelList);
                if (i + 1 < group.size()) {
                    UserDetailBean.FirstLevel firstLevel = new UserDetailBean.FirstLevel();
                    firstLevel.item_style = -1;//分割
                    firstLevels.add(firstLevel);
                }
            }
        }

        adapter = new ProfileDetailAdapter(getActivity(), firstLevels);
        binding.baseInfoRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.hasStableIds();
        binding.baseInfoRv.setAdapter(adapter);
    }

    /**
     * Posts the collected params with the fixed flag "1" through the view model. The response goes
     * to handleSubmitResult.
     */
    private void submitProfile(HashMap<String, String> params) {
        DialogUtils.show(getActivity(), progressDialog);
        viewModel.postDetailInfo(api, backendId, params, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object response) {
                        handleProfileResult((ProfilePostErrorBean) response);
                    }

                    public void handleProfileResult(ProfilePostErrorBean response) {
                        super.onNext(response);
                        handleSubmitResult(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        DialogUtils.dismiss(getActivity(), progressDialog);
                    }
                });
    }

    /**
     * OEM counterpart of submitProfile. It posts the same params map without the backend id.
     */
    private void submitOemProfile(HashMap<String, String> params) {
        DialogUtils.show(getActivity(), progressDialog);

        final UserProfileService userProfileService = new UserProfileService();

        userProfileService.postProfile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object response) {
                        handleProfileResult((ProfilePostErrorBean) response);
                    }

                    public void handleProfileResult(ProfilePostErrorBean response) {
                        super.onNext(response);
                        handleSubmitResult(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        DialogUtils.dismiss(getActivity(), progressDialog);
                    }
                });
    }

    /**
     * Code -1 is handled as a field error. Rows are walked in order, and each row that does not
     * match the error key has its error text cleared, with its second level checked as well. The
     * first row whose own name or second-level name equals the key is marked, refreshed, scrolled
     * to, and shown the loan block tip, and the loop stops. Rows after it keep their old messages.
     * For key "phone" with rows email then phone, email's messages are emptied, then phone is
     * marked.
     */
    private void handleSubmitResult(ProfilePostErrorBean detailBean) {
        if (!ActivityStateChecker.isAlive(getActivity())) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        // The dismiss runs before the null check, so a null body still closes the dialog.
        DialogUtils.dismiss(getActivity(), progressDialog);
        if (detailBean == null) {
            return;
        }
        if (detailBean.code == -1) {
            for (int i = 0; i < firstLevels.size(); i++) {
                UserDetailBean.FirstLevel firstLevel = firstLevels.get(i);
                if (firstLevel != null && firstLevel.item_style != -1) {
                    if (TextUtils.equals(firstLevel.name, detailBean.key)) {
                        firstLevel.showEmpty = true;
                        firstLevel.mErrorBean.setMsg(detailBean.msg);
                        firstLevels.set(i, firstLevel);
                        adapter.notifyItemChanged(i);
                        binding.baseInfoRv.scrollToPosition(i);

                        LoanBlockHelper loanBlockHelper = new LoanBlockHelper();
                        loanBlockHelper.showLoanBlockTip("auth_in", backendId, getActivity(), "detail");
                        break;
                    } else {
                        firstLevel.mErrorBean.setMsg("");
                        if (firstLevel.second_level != null) {
                            if (TextUtils.equals(firstLevel.second_level.name, detailBean.key)) {
                                firstLevel.second_level.showEmpty = true;
                                firstLevel.second_level.mErrorBean.setMsg(detailBean.msg);
                                firstLevels.set(i, firstLevel);
                                adapter.notifyItemChanged(i);
                                binding.baseInfoRv.scrollToPosition(i);

                                LoanBlockHelper loanBlockHelper = new LoanBlockHelper();
                                loanBlockHelper.showLoanBlockTip("auth_in", backendId, getActivity(), "detail");
                                break;
                            } else {
                                firstLevel.second_level.mErrorBean.setMsg("");
                            }
                        }
                    }
                }
            }
        } else if (detailBean.code == 1) {
            if (TextUtils.equals("jqns", "lxj")) {
                ProtocolHelper protocolHelper = new ProtocolHelper(getActivity());

                // A true result stops here, before navigation and the broadcast.
                if (protocolHelper.checkProtocolAndShow(privacyBean,
                        protocolCheckBox, "",
                        "detail_info_type")) {
                    return;
                }
                OemJumpHandler mOemJumpHandler = new OemJumpHandler(getActivity());
                mOemJumpHandler.handleJump("profile");
                EventBus.getDefault().post(new AppEvent(1));
            } else {
                getActivity().finish();
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Fast repeat clicks are dropped before any state changes.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Closes the adapter's email popup if it is showing before the form is read.
                if (adapter != null
                        && adapter.emailPopWindow != null
                        && adapter.emailPopWindow.isShowing()) {
                    adapter.emailPopWindow.dismiss();
                }
                params.clear();

                // 1 有值还是无值
                for (int i = 0; i < firstLevels.size(); i++) {
                    UserDetailBean.FirstLevel firstLevel = firstLevels.get(i);
                    // Separator rows are skipped. The first row with an empty field is scrolled
                    // into view and nothing is sent. The partly filled params are cleared on the
                    // next click.
                    if (firstLevel != null && firstLevel.item_style != -1) {
                        boolean isNull = checkLevel(firstLevel, i);
                        if (isNull) {
                            binding.baseInfoRv.scrollToPosition(i);
                            return;
                        }
                    }
                }

                if (TextUtils.equals("jqns", "lxj")) {
                    submitOemProfile(params);
                } else {
                    submitProfile(params);
                }

                // Tracked only after validation passes and a submit has started.
                EventTracker.trackEvent("buchogPage_button_clk");
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the row or its second level has empty content, after setting showEmpty on
     * that part and refreshing the row. Otherwise it adds name-to-content pairs to params and
     * returns false. A row with an empty main value never reaches its second level. A repeated
     * name overwrites the earlier entry in params.
     */
    public boolean checkLevel(UserDetailBean.FirstLevel firstLevel, int i) {
        // Clearing the flag first removes a mark left by an earlier failed click, both here and
        // for the second level.
        firstLevel.showEmpty = false;
        if (TextUtils.isEmpty(firstLevel.content)) {
            firstLevel.showEmpty = true;
            firstLevels.set(i, firstLevel);
            adapter.notifyItemChanged(i);
            return true;
        }
        params.put(firstLevel.name, firstLevel.content);

        if (firstLevel.second_level != null) {
            firstLevel.second_level.showEmpty = false;
            if (TextUtils.isEmpty(firstLevel.second_level.content)) {
                firstLevel.second_level.showEmpty = true;
                firstLevels.set(i, firstLevel);
                adapter.notifyItemChanged(i);
                return true;
            }
            params.put(firstLevel.second_level.name, firstLevel.second_level.content);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery, which also drops the bus's reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

}
