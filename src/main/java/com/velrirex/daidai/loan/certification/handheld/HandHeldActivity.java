/*
 * Runs the screen where the user photographs themselves holding an ID card, uploads that photo,
 * and then submits the uploaded file's path to the backend. onCreate binds the views, registers
 * for EventBus, builds the dialogs, then loads the stored Config and backend id and fetches any
 * hand-held photo already on file. Tapping the image asks for camera and storage permission and
 * launches the camera, which writes to a fixed file under the app's external pictures folder.
 * onActivityResult compresses that file, deletes it and uploads the bytes on a worker thread. The
 * UploadIdCardEvent subscriber stores the returned path in idCardInHand and unlocks the submit
 * button; a status of 10 from the submit call posts TakePhotoEvent and closes the screen.
 */
package com.velrirex.daidai.loan.certification.handheld;

import android.Manifest;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.bean.StatusBean;
import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.http.BaseObserver;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ThreadUtils;
import com.soldatra.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.event.TakePhotoEvent;
import com.velrirex.daidai.event.UploadIdCardEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.certification.idcard.bean.IDCardBean;
import com.velrirex.daidai.util.AppSettingUtil;
import com.soldatra.utils.DensityUtils;
import com.velrirex.daidai.util.ImageUtils;
import com.velrirex.daidai.util.OssUploader;
import com.velrirex.daidai.util.PermissionCallback;
import com.velrirex.daidai.util.PermissionRequester;
import com.velrirex.daidai.widget.dialog.HandInDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandHeldActivity extends BaseActivity {
    private static final String TAG = "HandHeldActivity";
    /**
     * Status badge over the photo; it is switched between the success, failure and repeat
     * drawables depending on the last load, upload or submit result.
     */
    @BindView(R.id.certification_hand_held_tip_iv)
    ImageView mHandHeldTipIv;
    @BindView(R.id.headtitleplus_titleText)
    TextView mTitle;

    @BindView(R.id.iv_hand_held_note)
    ImageView mIvHandHeldNote;

    @BindView(R.id.iv_take_photo)
    SimpleDraweeView mIvTakePhoto;

    @BindView(R.id.btn_take_photo)
    Button mSureBtn;

    /**
     * First stored Config row; its inhand_max_size, width and height fields cap the compression of
     * the captured photo.
     */
    private Config config;
    /**
     * loadingDialog covers the initial fetch and uploadDialog covers both the photo upload and the
     * final submit; neither can be cancelled by the user.
     */
    private ProgressDialog loadingDialog;
    private ProgressDialog uploadDialog;
    private HandHeldViewMode viewMode;
    private String backendId;
    /**
     * Path sent as id_card_in_hand on submit; it is null until the initial fetch returns one or an
     * UploadIdCardEvent arrives, and a later event replaces it.
     */
    private String idCardInHand;

    private static final int REQUEST_CODE_IMAGE_CAPTURE = 10000;

    //partial dir
    private static final String PHOTO_FILE_NAME = "hello.png";
    /**
     * Both paths are relative to getExternalFilesDir(DIRECTORY_PICTURES), so createPhotoFile and
     * onActivityResult resolve the same file.
     */
    private static final String PHOTO_DIR_NAME = File.separator + "nbinpic";

    private static final String PHOTO_PATH =  PHOTO_DIR_NAME + File.separator + PHOTO_FILE_NAME;
    /**
     * Preference flag that is true until the help dialog has been shown once.
     */
    private static final String KEY_IS_FIRST_HANDIN = "is_first_handin";

    /**
     * A null context returns without starting anything; a null or empty backendId is accepted and
     * replaced by the default in initData.
     */
    public static void start(Context context, String backendId) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, HandHeldActivity.class);
        intent.putExtra("backend_id", backendId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set and bound before initView, because initView touches the bound views.
        setContentView(R.layout.certification_hand_held_activity);
        ButterKnife.bind(this);

        EventBus.getDefault().register(HandHeldActivity.this);
        // initView must run before initData: loadIdCard shows loadingDialog, which initView
        // creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering events to this destroyed
        // activity.
        EventBus.getDefault().unregister(HandHeldActivity.this);
    }

    private void initData() {
        // Expects at least one Config row; get(0) throws on an empty result.
        config = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getConfigDao().loadAll().get(0);

        String id = getIntent().getStringExtra("backend_id");
        // An empty or missing extra falls back to a fixed default backend id, which is then used
        // for both the fetch and the submit.
        this.backendId = TextUtils.isEmpty(id) ? "jieqiankuaishou" : id;
        // Obtained through ViewModelProviders, so the same instance survives configuration changes
        // of this activity.
        viewMode = ViewModelProviders.of(this).get(HandHeldViewMode.class);

        loadIdCard();
    }

    void initView() {
        DensityUtils.resizeView(mIvHandHeldNote, 108, 77, this);
        mTitle.setText(ResourceUtils.getString(R.string.certification_hand_held_borrower_Identity_verification));

        uploadDialog = new ProgressDialog(this);
        uploadDialog.setMessage(ResourceUtils.getString(R.string.certification_hand_held_uploading_wait));
        uploadDialog.setCancelable(false);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(ResourceUtils.getString(R.string.basic_wait));
        loadingDialog.setCancelable(false);

        // The flag is cleared before the dialog is shown, so the help dialog appears only once
        // even if the user leaves without pressing its button.
        if (SpUtils.getInstance(this).get(KEY_IS_FIRST_HANDIN, true)) {
            SpUtils.getInstance(HandHeldActivity.this).put(KEY_IS_FIRST_HANDIN, false);

            HandInDialog dialog = new HandInDialog(this);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be cancelled or dismissed by an outside touch, so its sure button
            // is the only way to close it.
            dialog.setSureClickListener(view -> DialogUtils.dismiss(this, dialog));
            DialogUtils.show(this, dialog);
        }
    }

    @OnClick({R.id.headtitleplus_backimage, R.id.btn_take_photo, R.id.iv_take_photo})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.headtitleplus_backimage:
                finish();
                break;
            case R.id.iv_take_photo:
                // isFastClick drops rapid repeat taps, which would otherwise start a second
                // permission request or camera launch.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                requestPermissions();
                break;
            case R.id.btn_take_photo:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Submits whatever idCardInHand holds at this moment; failure results disable this
                // button until a new upload succeeds.
                uploadIdCardInHand();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures and other request codes are ignored, leaving the current photo and
        // badge untouched.
        if (requestCode == REQUEST_CODE_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            DialogUtils.show(HandHeldActivity.this, uploadDialog);

            String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + PHOTO_PATH;
            if (!TextUtils.isEmpty(path)) {

                // The photo is read from the same fixed path that openCamera passed as
                // EXTRA_OUTPUT.
                byte[] bytes = ImageUtils.compress(path, config.inhand_max_size, config.inhand_max_width, config.inhand_max_height);
                // The temporary file is deleted right after compression whether or not it
                // succeeded, so each capture starts from a fresh file.
                new File(path).delete();
                if (bytes != null) {
                    // The upload runs off the main thread; uploadDialog is handed to the uploader
                    // and is not dismissed here on this path.
                    ThreadUtils.execute(() -> new OssUploader(HandHeldActivity.this, uploadDialog).uploadIdCard(bytes, 2));
                } else {
                    DialogUtils.dismiss(HandHeldActivity.this, uploadDialog);
                    ToastUtils.show(ResourceUtils.getString(R.string.certification_error_try_again));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadIdCardEvent event) {
        this.idCardInHand = event.getFilePath();
        if (TextUtils.isEmpty(idCardInHand)) {
            ToastUtils.show(ResourceUtils.getString(R.string.certification_photo_in_hand_fail));
            mSureBtn.setEnabled(false);
            mHandHeldTipIv.setVisibility(View.VISIBLE);
            mHandHeldTipIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.certification_hand_held_failure));
        } else {
            mSureBtn.setEnabled(true);
            mHandHeldTipIv.setVisibility(View.VISIBLE);
            mHandHeldTipIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.certification_hand_held_repeat));
        }
    }


    private void requestPermissions() {
        PermissionRequester requester = new PermissionRequester(this);
        // Camera is needed to take the photo and external storage to write it; granted leads to
        // openCamera, a rationale case to the settings dialog, and a plain denial does nothing.
        requester.request(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                openCamera();
            }

            @Override
            public void onShouldShowRationale(List<String> ungrantedPermissions) {
                showPermissionRationale();
            }

            @Override
            public void onDenied(List<String> ungrantedPermissions) {
            }
        });
    }

    /**
     * The output file is created first so the camera app has a location to write the full-size
     * image to; any exception while preparing the file or the URI shows the storage toast instead
     * of launching the camera.
     */
    private void openCamera() {
        try {
            File photoFile = createPhotoFile(PHOTO_FILE_NAME);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoUri(this, photoFile));
            startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);

        } catch(Exception e) {
            ToastUtils.show(ResourceUtils.getString(R.string.permission_storage_open));
        }
    }

    /**
     * Creates the folder and the empty file when missing and reuses an existing file, which the
     * camera then overwrites; the booleans returned by mkdirs and createNewFile are not checked.
     */
    private File createPhotoFile(String fileName) throws IOException {
        String parentDirPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + PHOTO_DIR_NAME;
        File parentDir = new File(parentDirPath);
        if(!parentDir.exists()) {
            parentDir.mkdirs();
        }

        File photoFile = new File(parentDirPath, fileName);
        if(!photoFile.exists()) {
            photoFile.createNewFile();
        }

        return photoFile;
    }

    private static Uri getPhotoUri(Context context, File photoFile) {
        if (context == null || photoFile == null) {
            throw new NullPointerException();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context.getApplicationContext(), AppUtils.getPackageName() + ".fileprovider", photoFile);
        } else {
            return Uri.fromFile(photoFile);
        }
    }

    private void uploadIdCardInHand() {
        uploadDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("id_card_in_hand", idCardInHand);
        // The request runs on the io scheduler and results arrive on the main thread; a destroyed
        // activity skips all UI work in onNext.
        BaseObserver<StatusBean> onSuccess = new BaseObserver<StatusBean>() {
            @Override
            public void onNext(StatusBean bean) {
                super.onNext(bean);

                if (!ActivityStateChecker.isAlive(HandHeldActivity.this)) {
                    return;
                }

                DialogUtils.dismiss(HandHeldActivity.this, uploadDialog);
                if (bean == null) {
                    ToastUtils.show(ResourceUtils.getString(R.string.certification_photo_in_hand_fail));
                    return;
                }

                // Only status 10 counts as success: TakePhotoEvent is posted with an empty string
                // and the screen closes; any other status shows the failure badge and disables
                // submit.
                if (bean.status == 10) {
                    EventBus.getDefault().post(new TakePhotoEvent(""));
                    finish();
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.certification_photo_in_hand_fail));
                    mSureBtn.setEnabled(false);
                    mHandHeldTipIv.setVisibility(View.VISIBLE);
                    mHandHeldTipIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.certification_hand_held_failure));
                }
            }

            @Override
            public void onFailure(Throwable t, int code, String msg) {
                DialogUtils.dismiss(HandHeldActivity.this, uploadDialog);
                // Only BAD_REQUEST_CODE changes the UI to the failure state; other failure codes
                // just close the dialog and leave submit enabled for a retry.
                if (code == BaseObserver.BAD_REQUEST_CODE) {
                    mSureBtn.setEnabled(false);
                    mHandHeldTipIv.setVisibility(View.VISIBLE);
                    mHandHeldTipIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.certification_hand_held_failure));
                }
            }

        };

        viewMode.submitInHandPhoto(backendId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess);
    }

    /**
     * Prefills the screen with a photo the server already holds for this backend, so the user can
     * submit it again without retaking it.
     */
    private void loadIdCard() {
        DialogUtils.show(HandHeldActivity.this, loadingDialog);
        BaseObserver<IDCardBean> onSuccess = new BaseObserver<IDCardBean>() {
            @Override
            public void onNext(IDCardBean bean) {
                super.onNext(bean);
                // The dialog is dismissed before the liveness check, and the views are touched
                // only while the activity is alive.
                DialogUtils.dismiss(HandHeldActivity.this, loadingDialog);
                if (!ActivityStateChecker.isAlive(HandHeldActivity.this)) {
                    return;
                }

                // A missing bean or empty path leaves the placeholder image and a null
                // idCardInHand; the submit button's enabled state is not changed here.
                if (bean != null && !TextUtils.isEmpty(bean.id_card_in_hand)) {
                    idCardInHand = bean.id_card_in_hand;
                    mIvTakePhoto.setImageURI(Uri.parse(bean.id_card_in_hand));
                    mHandHeldTipIv.setVisibility(View.VISIBLE);
                    mHandHeldTipIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.certification_hand_held_success));
                }
            }

            @Override
            public void onFailure(Throwable t, int code, String msg) {
                DialogUtils.dismiss(HandHeldActivity.this, loadingDialog);
            }
        };
        viewMode.fetchIdCard(backendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess);
    }

    /**
     * Offered when the permission request reports a rationale case; the OK button opens this app's
     * system settings page so the permissions can be granted there, and the other button just
     * closes the dialog.
     */
    private void showPermissionRationale() {
        SureCancelDialog dialog = new SureCancelDialog(HandHeldActivity.this);
        dialog.setTitleText(ResourceUtils.getString(R.string.basic_warming_tip));
        dialog.setContentText(ResourceUtils.getString(R.string.certification_hand_held_device_info_permission_forbid));
        dialog.setButtonTextsAndColors(ResourceUtils.getString(R.string.basic_go_setting), ResourceUtils.getString(R.string.basic_close), getResources().getColor(R.color.noticetext), getResources().getColor(R.color.textgray));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.setOkListener(v -> {
            dialog.dismiss();
            AppSettingUtil.openAppSettings(HandHeldActivity.this);
        });
        dialog.show();
    }
}
