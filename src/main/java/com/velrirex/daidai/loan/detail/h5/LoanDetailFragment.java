/*
 * Shows one product's share total and its list of repayment entries, and lets the user submit a
 * share made of an amount, a wait time and an uploaded image. onCreateView builds the view model,
 * repository and binding, then runs initData, initViews and loadLoanList in that order, because
 * the later steps read what the earlier ones set. A click on the share button opens the share
 * dialog, whose callback leads to submitShare and then handleShareResult. A picked image goes
 * through onActivityResult, is previewed in the dialog and passed to compressAndUpload, while
 * shareImage is set only from an UploadDetailShareEvent. The non-cancelable progressDialog is
 * shared by the image upload and the share submission.
 */
package com.velrirex.daidai.loan.detail.h5;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseFragment;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ThreadUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.widget.SpaceItemDecoration;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.databinding.DetailUserLoanListLayoutBinding;
import com.velrirex.daidai.event.UploadDetailShareEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.detail.h5.adapter.ReplyAdapter;
import com.velrirex.daidai.loan.detail.h5.bean.H5LoanListBean;
import com.velrirex.daidai.util.ImageUtils;
import com.velrirex.daidai.util.OssUploader;
import com.velrirex.daidai.widget.dialog.H5DetailShareDialog;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanDetailFragment extends BaseFragment implements
        View.OnClickListener,H5DetailShareDialog.ShareCallBack{

    /**
     * Argument key that newInstance writes the product id under and initData reads it back from.
     */
    private static final String PID_KEY = "h5_detail_pid";

    private H5ProductDetailViewModel viewModel;
    /**
     * One repository instance passed to every view model request this fragment makes.
     */
    private ProductDetailRepository requestTag;
    private Bundle arguments;
    private String productId;
    private DetailUserLoanListLayoutBinding binding;
    private View rootView;
    private H5DetailShareDialog shareDialog;
    private ProgressDialog progressDialog;
    /**
     * Key of the uploaded share image, set only by onEvent; submitShare refuses to send while it
     * is empty.
     */
    private String shareImage;
    /**
     * Supplies the maximum size, width and height that compressAndUpload shrinks the picked image
     * to.
     */
    private Config config;
    /**
     * onActivityResult only reads an image from results carrying this request code.
     */
    public static final int IMAGE_REQUEST_CODE = 100;

    public LoanDetailFragment() {

    }

    /**
     * The id is kept in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static LoanDetailFragment newInstance(String productId) {
        LoanDetailFragment fragment = new LoanDetailFragment();
        Bundle args = new Bundle();
        args.putString(PID_KEY, productId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * viewModel, requestTag and binding must exist before the three init calls, since loadLoanList
     * uses the view model and handleLoanList writes to the binding.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(H5ProductDetailViewModel.class);
        requestTag = new ProductDetailRepository();
        binding = DataBindingUtil.inflate(inflater, R.layout.detail_user_loan_list_layout, container, false);
        rootView = binding.getRoot();
        initData();
        initViews();
        loadLoanList();
        return rootView;
    }

    private void initData() {

        // The isRegistered check prevents a second registration, which EventBus rejects, if the
        // view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        arguments = getArguments();
        // Without arguments, productId and config both stay null.
        if (arguments == null) {
            return;
        }
        productId = arguments.getString(PID_KEY);
        // Takes the first stored Config row, so at least one row must already be saved.
        config = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getConfigDao().loadAll().get(0);
    }

    private void initViews() {
        binding.detailUserListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so the list scrolls together with its surrounding layout
        // rather than by itself.
        binding.detailUserListRv.setNestedScrollingEnabled(false);
        binding.detailUserListRv.addItemDecoration(new SpaceItemDecoration(DensityUtils
                .dp2px(AppContextHolder.getContext(), 10)));
        binding.detailShareTv.setOnClickListener(this);

        // The same dialog is later shown for the image upload and for the share request, and it
        // cannot be cancelled while either one is running.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        progressDialog.setCancelable(false);
    }

    private void loadLoanList() {
        // The request runs on an io thread and delivers to the main thread; onFailure is empty, so
        // on error the views keep their layout defaults.
        viewModel.getLoanList(requestTag, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object bean) {
                        super.onNext(bean);
                        handleLoanList((H5LoanListBean) bean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String error) {

                    }
                });
    }

    private void handleLoanList(H5LoanListBean bean) {
        // The response can arrive after the fragment is detached, when the resources and binding
        // should no longer be touched.
        if (!isAdded()) {
            return;
        }
        if (bean == null || bean.data == null) {
            return;
        }
        binding.detailTotalShareTv.setText(ResourceUtils.formatString(R.string.h5detail_total_share,
                String.valueOf(bean.data.total_share)));

        // Only can_share == 1 enables the button; any other value shows the already-shared state.
        if (bean.data.can_share == 1) {
            binding.detailShareTv.setEnabled(true);
            binding.detailShareTv.setText(ResourceUtils.getString(R.string.h5detail_share));
            binding.detailShareTv.setBackground(ResourceUtils.getDrawable(R.drawable.shape_h5detail_share_back));
            binding.detailShareTv.setTextColor(ResourceUtils.getColor(R.color.color_FE8A01));
        } else {
            disableShareButton();
        }

        // The adapter is set only for a non-empty list; otherwise the RecyclerView keeps whatever
        // adapter it had, which is none on the first load.
        if (bean.data.repay_info == null || bean.data.repay_info.isEmpty()) {
            return;
        }
        ReplyAdapter adapter = new ReplyAdapter(bean.data.repay_info);
        binding.detailUserListRv.setAdapter(adapter);

    }

    /**
     * Checks amount, then wait time, then the uploaded image key; only the toast for the first
     * missing value is shown.
     */
    private void submitShare(final H5DetailShareDialog dialog, String amount, String waitTime) {

        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(ResourceUtils.getString(R.string.h5detail_share_amount_notice));
            return;
        }

        if (TextUtils.isEmpty(waitTime)) {
            ToastUtils.show(ResourceUtils.getString(R.string.h5detail_share_time_notice));
            return;
        }

        if (TextUtils.isEmpty(shareImage)) {
            ToastUtils.show(ResourceUtils.getString(R.string.h5detail_share_image_notice));
            return;
        }

        // Shown here and dismissed either in handleShareResult or in onFailure.
        DialogUtils.show(getActivity(), progressDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("amount", amount);
        params.put("wait_time", waitTime);
        params.put("image", shareImage);
        viewModel.getShareAmount(requestTag, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object bean) {
                        handleShareResult(dialog, (H5LoanListBean) bean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String error) {
                        DialogUtils.dismiss(getActivity(), progressDialog);
                    }
                });
    }

    private void handleShareResult(H5DetailShareDialog dialog, H5LoanListBean bean) {
        DialogUtils.dismiss(getActivity(), progressDialog);
        // On a null response only the progress dialog is closed, and the share dialog stays open.
        if (bean == null) {
            return;
        }

        // code 1 switches the button to its shared state; the dialog is closed and msg is shown
        // for every non-null response whatever its code.
        if (bean.code == 1) {
            disableShareButton();
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.show(bean.msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.detail_share_tv:
                showShareDialog();
                EventTracker.trackEvent("Details_share_clk");
                break;
        }
    }

    @Override
    public void onShareSuccess(H5DetailShareDialog dialog, String amount, String waitTime) {
        submitShare(dialog,amount, waitTime);
    }

    /**
     * Used both for a product that cannot be shared and after a share that returns code 1.
     */
    private void disableShareButton() {
        binding.detailShareTv.setEnabled(false);
        binding.detailShareTv.setText(ResourceUtils.getString(R.string.h5detail_has_shared));
        binding.detailShareTv.setBackground(ResourceUtils.getDrawable(R.drawable.shape_h5detail_shared_back));
        binding.detailShareTv.setTextColor(ResourceUtils.getColor(R.color.color_BBBBBB));
    }

    private void showShareDialog() {
        if (!isAdded()) {
            return;
        }

        // Created once and reused, so onActivityResult puts the picked image into the same dialog
        // the user submits from.
        if (shareDialog == null) {
            shareDialog = new H5DetailShareDialog(getActivity(),this);
            shareDialog.setAdjustInputMethod(true);
            shareDialog.setDismissWhenTouchOuside(true);
            shareDialog.setSubmitSuccessCallback(this);
        }
        shareDialog.showPopupWindow();
    }

    private void compressAndUpload(byte[] source) {

        if (source == null || source.length <= 0) {
            DialogUtils.dismiss(getActivity(), progressDialog);
            return;
        }
        // The bitmap is decoded only to learn its width and height; the original bytes, not the
        // bitmap, are what get compressed.
        Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length);
        if (bitmap == null) {
            DialogUtils.dismiss(getActivity(), progressDialog);
            ToastUtils.show(getString(R.string.certification_error_try_again));
            return;
        }
        // Shrink the image to the configured size limits before uploading
        byte[] dest = ImageUtils.compress(source,
                config.inhand_max_size, config.inhand_max_width, config.inhand_max_height,
                bitmap.getWidth(), bitmap.getHeight());
        if (dest == null || dest.length <= 0) {
            return;
        }

        // The upload runs on a ThreadUtils worker, and the progress dialog is handed to the
        // uploader.
        ThreadUtils.execute(() -> {
            OssUploader uploader = new OssUploader(getActivity(), progressDialog);
            uploader.uploadDetailShare(dest);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadDetailShareEvent event) {
        String key = event.getImageKey();
        // An empty key is ignored, so any key already received stays in shareImage.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        shareImage = key;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The progress dialog is shown for any successful result, before the request code is
            // checked.
            DialogUtils.show(getActivity(), progressDialog);
            if (requestCode == IMAGE_REQUEST_CODE && data != null) {
                // The image bytes are decoded once here for the preview and again inside
                // compressAndUpload for the dimensions.
                byte[] source = ImageUtils.readBytes(getActivity(), data.getData());
                Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length);
                shareDialog.setImageBitmap(bitmap);
                compressAndUpload(source);
            }
        }
    }
}
