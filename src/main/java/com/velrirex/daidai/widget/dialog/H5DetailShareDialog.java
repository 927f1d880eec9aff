/*
 * Implements a popup where the user enters an amount, picks a duration of 1 to 48 hours and can
 * choose a gallery image before submitting. The base popup builds the view through
 * onCreatePopupView, then the constructor wires the clickable views to onClick, which dispatches
 * by view id. On submit, the hour count is parsed from the time label and passed, along with the
 * trimmed amount text, to the ShareCallBack. Picking an image first requests storage permissions
 * and then starts a picker from the supplied fragment; the picked image is not read here, and
 * setImageBitmap is the way to display one.
 */
package com.velrirex.daidai.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.H5DetailShareDialogBinding;
import com.velrirex.daidai.util.AppSettingUtil;
import com.velrirex.daidai.util.PermissionCallback;
import com.velrirex.daidai.util.PermissionRequester;
import com.velrirex.daidai.widget.SelectDateNumberPickerPopupWindow;
import com.velrirex.daidai.widget.basepopup.BasePopupWindow;

import java.util.List;

/**
 * @desc :半h5分享弹窗
 */
public class H5DetailShareDialog extends BasePopupWindow implements View.OnClickListener {

    private FragmentActivity mContext;
    private String[] mTimeDatas;
    private SelectDateNumberPickerPopupWindow mTimePicker;
    private ShareCallBack mCallback;
    private PermissionRequester mPermissonUtil;
    private H5DetailShareDialogBinding mBinding;
    /**
     * Starts the gallery intent so the result is delivered to this fragment rather than to the
     * activity.
     */
    private Fragment mFragment;

    public H5DetailShareDialog(@NonNull FragmentActivity context, Fragment fragment) {
        super(context);
        initTimeData();
        this.mContext = context;
        // mBinding is assigned only in onCreatePopupView, so these calls rely on super(context)
        // having already invoked it.
        mBinding.shareOutLl.setOnClickListener(this);
        mBinding.shareTimeRl.setOnClickListener(this);
        mBinding.shareSubmitTv.setOnClickListener(this);
        mBinding.shareUploadIv.setOnClickListener(this);
        // Setting a null listener still makes the view clickable, so taps on it are consumed
        // instead of passing to views beneath.
        mBinding.consumeTouchView.setOnClickListener(null);
        mPermissonUtil = new PermissionRequester(mContext);
        this.mFragment = fragment;
    }

    private void initTimeData() {
        // Index i holds i+1 plus the hour suffix, so the picker offers 1 through 48.
        mTimeDatas = new String[48];
        for (int i = 0; i < mTimeDatas.length; i++) {
            mTimeDatas[i] = (i + 1) + "小时";
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, leaving the current image in place.
        if (bitmap == null || mBinding.shareUploadIv == null) {
            return;
        }
        mBinding.shareUploadIv.setImageBitmap(bitmap);
    }

    public void setSubmitSuccessCallback(ShareCallBack call) {
        mCallback = call;
    }

    /**
     * Returning null here, in initShowAnimation and in getClickToDismissView gives the base class
     * no animated view, no show animation and no dismiss-on-click view.
     */
    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(AppContextHolder.getContext()),
                R.layout.h5detail_share_dialog, null, false);
        return mBinding.getRoot();
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_out_ll:
                dismiss();
                break;
            case R.id.share_upload_iv:
                chooseFromGallery();
                break;
            case R.id.share_submit_tv:
                // Without a callback, a submit tap does nothing, not even the tracking event.
                if (mCallback != null) {
                    String timeStr = mBinding.shareTimeTv.getText().toString();
                    String amount = "";
                    // Strips the hour suffix, so "12小时" yields "12"; text without the suffix
                    // yields an empty string.
                    if (!TextUtils.isEmpty(timeStr) && timeStr.contains("小时")) {
                        amount = timeStr.substring(0, timeStr.indexOf("小时"));
                    }
                    // The popup stays open here; the callback receives it and can dismiss it.
                    mCallback.onShareSuccess(H5DetailShareDialog.this, mBinding.shareAmountEt.getText().toString().trim(), amount);
                    EventTracker.trackEvent("Details_sharemoney_clk");
                }
                break;
            case R.id.share_time_rl:
                showTimePop(mBinding.shareTimeTv);
                break;
            default:
                break;
        }
    }

    private void showTimePop(TextView timeTv) {
        View rootView = mBinding.getRoot();
        if (rootView != null) {
            // Hides any soft keyboard attached to this popup's window before the picker opens.
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
        // The listener below captures the timeTv from the first call; every call passes
        // shareTimeTv, so reusing the picker stays consistent.
        if (mTimePicker == null) {
            mTimePicker = new SelectDateNumberPickerPopupWindow(mContext, mTimeDatas, ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.detail_info_confirm),
                    new SelectDateNumberPickerPopupWindow.OnAreaSelectedListener() {

                        @Override
                        public void onSelected(SelectDateNumberPickerPopupWindow.SelectArea selectedArea) {
                            if (selectedArea != null) {
                                // Writes the chosen entry's other field, which onClick later
                                // parses for the hour count, and switches to the regular text
                                // color.
                                timeTv.setText(selectedArea.other);
                                timeTv.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                            }
                            mTimePicker.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            mTimePicker.dismiss();
                        }
                    }, false, true);
        }
        // Anchors on btn_submit looked up in the host activity, not in this popup, so that view
        // must exist in the activity's layout.
        mTimePicker.showAtLocation((View) mContext.findViewById(R.id.btn_submit), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void chooseFromGallery() {
        // Both storage permissions are requested together, and the callbacks below cover grant,
        // rationale and denial.
        mPermissonUtil.request(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                //相册选择图片
                Intent intent = new Intent();
                intent.setType("image/*");// 开启Pictures画面Type设定为image
                intent.setAction(Intent.ACTION_GET_CONTENT);// 使用Intent.ACTION_GET_CONTENT这个Action
                // The fragment's onActivityResult must match request code 100 to receive the
                // picked image.
                mFragment.startActivityForResult(intent, 100);
            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermission) {
                // When the system reports a rationale case, the user is pointed to the app
                // settings instead of being asked again.
                showMissingPermissionDialog();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
    }

    private void showMissingPermissionDialog() {
        final SureCancelDialog dialog = new SureCancelDialog(mContext);
        dialog.setTitleText(ResourceUtils.getString(R.string.basic_warming_tip));
        dialog.setContentText(ResourceUtils.getString(R.string.write_permission));
        dialog.setButtonTextsAndColors(ResourceUtils.getString(R.string.basic_setting), ResourceUtils.getString(R.string.close),
                ResourceUtils.getColor(R.color.noticetext),
                ResourceUtils.getColor(R.color.textgray));
        dialog.setCancelListener(v -> DialogUtils.dismiss(mContext, dialog));
        dialog.setOkListener(v -> {
            DialogUtils.dismiss(mContext, dialog);
            // 启动应用的设置
            AppSettingUtil.openAppSettings(mContext);
        });
        DialogUtils.show(mContext, dialog);
    }


    /**
     * money is the trimmed amount text and time is the parsed hour count, which may be empty.
     */
    public interface ShareCallBack {
        void onShareSuccess(H5DetailShareDialog dialog, String money, String time);
    }
}
