/*
 * Runs the two-sided identity-card capture screen. It reads the user's auth status and OCR mode
 * from the server, lets the user photograph or pick each card side, compresses and uploads the
 * image, shows the recognised name and number, and submits the confirmed name. Capture starts in
 * handleOcrTypeClick, which picks a path from the static ProductJumper.ocrEnabled and the ocrType
 * field; loadAuthStatus sets both. Images come back through onActivityResult or SDK callbacks, go
 * to OssUploader on a worker thread, and the EventBus handlers call the upload APIs and update the
 * views. The save button is enabled only when frontImagePath and backImagePath are set and the
 * protocol box is ticked; after submitAuth, navigateAfterAuth picks the next screen from the
 * "from" argument.
 */
package com.velrirex.daidai.loan.certification.idcard;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseFragment;
import com.soldatra.bean.StatusBean;
import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickRecorder;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.FileUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ThreadUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.utils.ViewUtils;
import com.soldatra.holder.AppEvent;
import com.soldatra.holder.AuthFinishEvent;
import com.soldatra.http.BaseObserver;
import com.soldatra.protocol.ProtocolEvent;
import com.soldatra.protocol.ProtocolHelper;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.stats.EventTracker;
import com.soldatra.widget.AuthLoadingDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.event.UploadIdCardEvent;
import com.velrirex.daidai.event.UploadWzIdCardEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.audit.fail.AuditFailActivity;
import com.velrirex.daidai.loan.certification.idcard.bean.OcrInfoBean;
import com.velrirex.daidai.loan.certification.idcard.bean.UploadIDcardBean;
import com.velrirex.daidai.loan.certification.idcard.bean.WzOcrSignBean;
import com.velrirex.daidai.loan.certification.live.LiveTransitActivity;
import com.velrirex.daidai.loan.detail.api.ApiProductDetailActivity;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;
import com.velrirex.daidai.loan.oem.live.OemLiveTransitActivity;
import com.velrirex.daidai.loan.oem.recommendH5.RecommendProductsActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.util.AppSettingUtil;
import com.velrirex.daidai.util.ImageUtils;
import com.velrirex.daidai.util.OssUploader;
import com.velrirex.daidai.util.PermissionCallback;
import com.velrirex.daidai.util.PermissionRequester;
import com.megvii.idcardlib.IDCardDetectActivity;
import com.megvii.idcardlib.utils.Configuration;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.webank.mbank.ocr.WbCloudOcrSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity's layout must hold the save button, privacy block, note texts and root view,
 * because initViews looks them up there and not in this fragment's own layout.
 */
public class IdcardFragment extends BaseFragment {
    @BindView(R.id.ll_certification_people)
    LinearLayoutCompat mLlCertificationPeople;
    @BindView(R.id.tv_certification_people_success)
    TextView mTvCertificationPeopleSuccess;
    @BindView(R.id.iv_certification_people_result)
    ImageView mIvCertificationPeopleResult;
    @BindView(R.id.cv_certification_people)
    CardView mCardViewPeople;
    @BindView(R.id.iv_people_face)
    SimpleDraweeView mIvPeopleFace;
    @BindView(R.id.ll_certification_national)
    LinearLayoutCompat mLlCertificationNational;
    @BindView(R.id.tv_certification_national_success)
    TextView mTvCertificationNationalSuccess;
    @BindView(R.id.iv_certification_national_result)
    ImageView mIvCertificationNationalResult;
    @BindView(R.id.cv_certification_national)
    CardView mCardViewNational;
    @BindView(R.id.iv_national)
    SimpleDraweeView mIvNational;
    @BindView(R.id.rl_take_photo_note)
    RelativeLayout mRlTakePhotoNote;
    @BindView(R.id.ll_info_detail)
    LinearLayout mLlInfoDetail;
    @BindView(R.id.tv_confirm_info_tip)
    TextView mTvConfirmInfoTip;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.id_card_no_tv)
    TextView mIdNoTV;

    /**
     * Side tags passed to OssUploader for system-camera images, and for gallery images when
     * ocrEnabled is 2. onEvent(UploadIdCardEvent) sends these tags to uploadIdCardImageOcr instead
     * of uploadIdCardImage.
     */
    public static final int WZ_FRONT_SIDE = 8;
    public static final int WZ_BACK_SIDE = 9;

    /**
     * Side tags for detector images and for gallery images in other modes. The same values mark
     * front and back in the WB callbacks, in UploadWzIdCardEvent and in submitOcrInfo.
     */
    public static final int SIDE_FRONT = 0;
    public static final int SIDE_BACK = 1;

    /**
     * REQUEST_PHOTO_* is passed into the capture helpers to mean front or back, and
     * onActivityResult reads detector bytes under it. The system camera reports back under
     * REQUEST_CAMERA_* and the gallery picker under REQUEST_GALLERY_*.
     */
    private static final int REQUEST_PHOTO_FRONT = 100;
    private static final int REQUEST_PHOTO_BACK = 200;
    private static final int REQUEST_GALLERY_FRONT = 300;
    private static final int REQUEST_GALLERY_BACK = 400;
    private static final int REQUEST_CAMERA_FRONT = 500;
    private static final int REQUEST_CAMERA_BACK = 600;

    private static final int PICK_FRONT_TYPE = 0;
    private static final int PICK_BACK_TYPE = 1;
    /**
     * launchSystemCamera creates files with these names and uploadSavedPhoto reads them back, so
     * each side's name must match in both places.
     */
    private static final String FRONT_IMAGE_FILE = "idcardfront.png";
    private static final String BACK_IMAGE_FILE = "idcardback.png";

    /**
     * Busy dialog shared by loadAuthStatus, onActivityResult and the upload paths. The upload
     * result handlers, failure callbacks and the preview loader listener from createImageListener
     * dismiss it.
     */
    ProgressDialog recognizeDialog;
    /**
     * Shown while the detector license is checked, after camera permission is granted; dismissed
     * once IDCardDetectActivity is started.
     */
    private ProgressDialog takePhotoDialog;

    /**
     * Created in startDetectWithLicense and reused by takeLicenseFromNetwork on a worker thread,
     * so the network fetch must follow that call.
     */
    private IDCardQualityLicenseManager licenseManager;
    /**
     * First row of the locally stored Config table, loaded in initDialogs. Its inhand_max_* values
     * bound every image compression in this class.
     */
    private Config config;

    /**
     * The photo-or-gallery popup and its content view are built on first use and then reused.
     * Listeners are set again on each show, so they always see the side that was tapped.
     */
    private PopupWindow popupWindow;
    private View dialogView;
    /**
     * Set from the auth status response. In ocrEnabled modes 0 and 2, a value of 0 opens the
     * camera directly and any other value shows the popup first.
     */
    private int ocrType;

    private PrivacyBean privacyBean;
    private RelativeLayout privacyLayout;
    private CheckBox protocolCheckBox;

    /**
     * Sent as ocr_type in each upload map and in submitOcrInfo. It stays 0 until the popup changes
     * it, so direct camera starts report 0.
     */
    private int pickSource; //选择的来源 0 拍照 1 相册

    private IDCardViewModel viewModel;

    /**
     * Upload result path for each side. A side counts as done when its path is non-empty; the
     * failure views set it back to null.
     */
    private String frontImagePath;
    private String backImagePath;

    private PermissionRequester permissionHelper;

    // ocr info
    String idCardName;
    /**
     * These fields, together with idCardName above, are filled by the WB OCR callbacks and read in
     * onEvent(UploadWzIdCardEvent) to show and submit the text. handleUploadResult also sets
     * idCardName, and submitAuth compares the edited name against it.
     */
    String nation;
    String address;
    String idCardNumber;
    String authority;
    String validDate;

    /**
     * Warnings from the WB scan for each side; submitOcrInfo sends them as frontWarning and
     * backWarning only when non-empty.
     */
    String frontWarning;
    String backWarning;

    // live
    private boolean liveFirstFailure;

    /**
     * Source tag from the arguments. navigateAfterAuth matches it against fixed strings; empty or
     * unmatched values take its default branch.
     */
    private String fromSource = "";
    /**
     * The product-detail jump in navigateAfterAuth needs both backendId and statId; submitType is
     * passed through to the next screens.
     */
    private String backendId;
    private String statId;
    private int submitType;

    /**
     * Views from the host activity's layout, looked up in initViews rather than bound by
     * ButterKnife.
     */
    Button saveButton;
    TextView authNoteUp;
    TextView authNoteDown;
    View rootView;

    /**
     * Packs the launch values under the keys onCreate reads back. A true liveFirstFailure makes
     * loadAuthStatus load the earlier OCR result instead of the normal status views.
     */
    public static IdcardFragment newInstance(String from, String backendId, String statId, int submitType, boolean liveFirstFailure) {
        IdcardFragment fragment = new IdcardFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("backend_id", backendId);
        args.putString("stat_id", statId);
        args.putInt("submit_type", submitType);
        args.putBoolean("live_first_failure", liveFirstFailure);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so the click handlers can use it as soon as views exist.
        permissionHelper = new PermissionRequester(getActivity());
        // Scoped to this fragment, so it lives as long as the fragment.
        viewModel = ViewModelProviders.of(this).get(IDCardViewModel.class);

        Bundle arguments = getArguments();
        if (null != arguments) {
            fromSource = arguments.getString("from");
            backendId = arguments.getString("backend_id");
            statId = arguments.getString("stat_id");
            submitType = arguments.getInt("submit_type", 0);
            liveFirstFailure = arguments.getBoolean("live_first_failure", false);
        }

        // initDialogs must come first: it creates recognizeDialog, which loadAuthStatus shows at
        // once, and loads config, which every upload needs.
        initDialogs();
        loadAuthStatus();
        loadPrivacyProtocol();

        EventTracker.trackEvent("shim_exp");
        // onDestroy undoes this registration. Between the two calls, upload results and protocol
        // events reach the onEvent handlers on the main thread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.idcard_fragment, container, false);
        // Binds the @BindView fields and the @OnClick handler to this layout; initViews runs
        // afterwards so the bound views already exist.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initDialogs() {
        List<Config> configs = DaoManager.getInstance(AppContextHolder.getContext())
                                         .getDaoSession()
                                         .getConfigDao()
                                         .loadAll();
        // Needs at least one stored Config row, because get(0) on an empty list throws.
        config = configs.get(0);
        takePhotoDialog = new ProgressDialog(getActivity());
        takePhotoDialog.setMessage(ResourceUtils.getString(R.string.basic_take_phote_wait));
        recognizeDialog = new ProgressDialog(getActivity());
        recognizeDialog.setMessage(ResourceUtils.getString(R.string.basic_recgonizing_wait));
        // Cannot be cancelled by the user, so it stays up until some handler dismisses it.
        recognizeDialog.setCancelable(false);
    }

    private void initViews() {
        // These lookups need an attached activity whose layout is already inflated.
        privacyLayout = getActivity().findViewById(R.id.privacy_rl);
        protocolCheckBox = privacyLayout.findViewById(R.id.protocol_cb);
        saveButton = getActivity().findViewById(R.id.bt_save);
        authNoteUp = getActivity().findViewById(R.id.tv_auth_note_up);
        authNoteDown = getActivity().findViewById(R.id.tv_auth_note_down);
        rootView = getActivity().findViewById(R.id.rl_root_view);

        // Result rows, preview cards and the detail block start hidden; loadAuthStatus later
        // reveals the ones that fit the status.
        ViewUtils.setVisibility(View.GONE, mLlCertificationNational, mLlCertificationPeople, mCardViewPeople, mCardViewNational, mLlInfoDetail);
        ViewUtils.setVisibility(View.VISIBLE, authNoteUp, authNoteDown, mTvConfirmInfoTip);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are dropped.
                if (ClickUtils.isFastClick()) return;

                // A true result from checkProtocolAndShow stops submission here.
                if (new ProtocolHelper(getActivity()).checkProtocolAndShow(privacyBean, protocolCheckBox, "", "idcard_activity_type")) {
                    return;
                }

                submitAuth();
            }
        });

        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Keeps the choice in preferences under idcard_protocol_checked as 1 or 0.
                    SpUtils.getInstance(getActivity()).put("idcard_protocol_checked", 1);
                } else {
                    SpUtils.getInstance(getActivity()).put("idcard_protocol_checked", 0);
                }

                // Same enable rule as the upload handlers: both paths set and the box ticked. For
                // example, ticking the box with only the front path set leaves the button
                // disabled.
                saveButton.setEnabled(isChecked && !TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(backImagePath));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled captures and picks return here, before the busy dialog appears.
        if (resultCode != Activity.RESULT_OK) return;

        // Shown for every OK result. Each branch below either starts an upload, which takes the
        // dialog along, or dismisses it.
        DialogUtils.show(getActivity(), recognizeDialog);

        switch (requestCode) {
            case REQUEST_PHOTO_FRONT:
                if (null != data) {
                    // The detector returns the card image as bytes in the idcardimg_bitmap extra.
                    // They go out tagged SIDE_FRONT, which onEvent(UploadIdCardEvent) routes to
                    // uploadIdCardImage.
                    byte[] detectResult = data.getByteArrayExtra("idcardimg_bitmap");
                    compressAndUploadBytes(detectResult, IdcardFragment.SIDE_FRONT);
                } else {
                    DialogUtils.dismiss(getActivity(), recognizeDialog);
                }
                break;

            case REQUEST_PHOTO_BACK:
                if (null != data) {
                    byte[] detectResult = data.getByteArrayExtra("idcardimg_bitmap");
                    compressAndUploadBytes(detectResult, IdcardFragment.SIDE_BACK);
                } else {
                    DialogUtils.dismiss(getActivity(), recognizeDialog);
                }
                break;

            case REQUEST_GALLERY_FRONT:
                if (null != data) {
                    // In mode 2, gallery images take the WZ_* tag and go to uploadIdCardImageOcr;
                    // other modes use the plain tag. For example, ocrEnabled 2 gives tag 8, and
                    // ocrEnabled 0 gives tag 0.
                    int side = ProductJumper.ocrEnabled != 0 && ProductJumper.ocrEnabled == 2
                            ? IdcardFragment.WZ_FRONT_SIDE : IdcardFragment.SIDE_FRONT;
                    // readUriBytes returns null on any read error, and compressAndUploadBytes then
                    // dismisses the dialog.
                    byte[] bytes = readUriBytes(data.getData());
                    compressAndUploadBytes(bytes, side);
                } else {
                    DialogUtils.dismiss(getActivity(), recognizeDialog);
                }
                break;

            case REQUEST_GALLERY_BACK:
                if (null != data) {
                    int side = ProductJumper.ocrEnabled != 0 && ProductJumper.ocrEnabled == 2
                            ? IdcardFragment.WZ_BACK_SIDE : IdcardFragment.SIDE_BACK;
                    byte[] bytes = readUriBytes(data.getData());
                    compressAndUploadBytes(bytes, side);
                } else {
                    DialogUtils.dismiss(getActivity(), recognizeDialog);
                }
                break;

            case REQUEST_CAMERA_FRONT:
                // The camera wrote the photo to the file passed as EXTRA_OUTPUT, so data is not
                // read here; the WZ tag sends the result to uploadIdCardImageOcr.
                uploadSavedPhoto(IdcardFragment.WZ_FRONT_SIDE);
                break;

            case REQUEST_CAMERA_BACK:
                uploadSavedPhoto(IdcardFragment.WZ_BACK_SIDE);
                break;

            default:
                // Unknown request codes only close the busy dialog.
                DialogUtils.dismiss(getActivity(), recognizeDialog);
                break;
        }
    }

    /**
     * Reads the whole content stream into memory. A null uri or any exception gives null.
     */
    private byte[] readUriBytes(Uri uri) {
        byte[] bytes = null;
        if (null != uri) {
            try {
                ContentResolver resolver = getActivity().getContentResolver();
                InputStream inputStream = resolver.openInputStream(uri);
                // requireNonNull turns a null stream into an exception, which the catch below
                // handles, so the result is null rather than a crash.
                bytes = readStreamToBytes(Objects.requireNonNull(inputStream));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * Decodes the bytes only to learn the pixel size that ImageUtils.compress needs, then uploads
     * the compressed bytes on a worker thread. Null, empty, undecodable or uncompressible input
     * dismisses the busy dialog, and undecodable input also shows a retry toast.
     */
    private void compressAndUploadBytes(byte[] bytes, int type) {
        if (null != bytes && bytes.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (null == bitmap) {
                DialogUtils.dismiss(getActivity(), recognizeDialog);
                ToastUtils.show(getString(R.string.certification_error_try_again));
                return;
            }

            // The stored config gives the size, width and height limits; the decoded bitmap gives
            // the source width and height.
            byte[] newBytes = ImageUtils.compress(bytes, config.inhand_max_size, config.inhand_max_width, config.inhand_max_height, bitmap.getWidth(), bitmap.getHeight());
            if (null != newBytes && newBytes.length > 0) {
                // recognizeDialog is passed to OssUploader, and this method returns without
                // dismissing it.
                ThreadUtils.execute(() -> new OssUploader(getActivity(), recognizeDialog).uploadIdCard(newBytes, type));
                return;
            }
        }
        DialogUtils.dismiss(getActivity(), recognizeDialog);
    }

    /**
     * File variant used for WB OCR images: reads the file, compresses it with the same config
     * limits and uploads it through uploadWzIdCard. The SIDE_* tag used here matches what
     * onEvent(UploadWzIdCardEvent) checks.
     */
    private void compressAndUploadFile(String filePath, int type) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (null == bitmap) {
            ToastUtils.show(getString(R.string.certification_error_try_again));
            return;
        }

        // Read or compression errors are swallowed, and an empty result starts no upload.
        try {
            byte[] sourceBytes = ImageUtils.readFileBytes(filePath);
            byte[] resultBytes = ImageUtils.compress(sourceBytes, config.inhand_max_size, config.inhand_max_width, config.inhand_max_height, bitmap.getWidth(), bitmap.getHeight());
            if (null != resultBytes && resultBytes.length > 0) {
                ThreadUtils.execute(() -> new OssUploader(getActivity(), recognizeDialog).uploadWzIdCard(resultBytes, type));
            }
        } catch (Exception ignored) {
        }
    }

    //拍照里调用拍照上传
    private void uploadSavedPhoto(int side) {
        // Side 8 maps to FRONT_IMAGE_FILE; any other value maps to BACK_IMAGE_FILE.
        String fileName = side == IdcardFragment.WZ_FRONT_SIDE
                ? FRONT_IMAGE_FILE : IdcardFragment.BACK_IMAGE_FILE;

        String path = FileUtils.IMAGE_DIR + File.separator + fileName;
        // The full path is the public Pictures directory, then FileUtils.IMAGE_DIR, then the file
        // name.
        String idcardPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + path;

        if (!TextUtils.isEmpty(idcardPath)) {
            // Compresses straight from the file path. A null result means no usable image, so the
            // user is asked to retry.
            byte[] bytes = ImageUtils.compress(idcardPath, config.inhand_max_size, config.inhand_max_width, config.inhand_max_height);
            if (bytes != null) {
                DialogUtils.show(getActivity(), recognizeDialog);
                // The dialog is shown again and the bytes are uploaded with the WZ tag, so the
                // result reaches uploadIdCardImageOcr.
                ThreadUtils.execute(() -> new OssUploader(getActivity(), recognizeDialog).uploadIdCard(bytes, side));
            } else {
                DialogUtils.dismiss(getActivity(), recognizeDialog);
                ToastUtils.show(ResourceUtils.getString(R.string.certification_error_try_again));
            }
        }
    }

    /**
     * Copies the stream through a 1024-byte buffer until read returns -1, then closes it. A
     * 2500-byte stream takes reads of 1024, 1024 and 452 bytes. An exception propagates to the
     * caller before close is reached.
     */
    public static byte[] readStreamToBytes(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        inputStream.close();

        return outputStream.toByteArray();
    }

    // 选择拍照或相册的弹窗
    private void showPhotoPopup(boolean isFront) {
        // The content view is inflated without a parent, so the popup sets the size itself: full
        // width, wrapped height, focusable.
        if (popupWindow == null || dialogView == null) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.idcard_certification_dialog, null);
            popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
        }

        // Looked up on each show so the lambdas below can be rebound with the current isFront.
        TextView tvPhoto = dialogView.findViewById(R.id.tv_photo);
        TextView tvCamera = dialogView.findViewById(R.id.tv_camera);
        ImageView ivCancel = dialogView.findViewById(R.id.iv_cancel);

        // 拍照
        tvPhoto.setOnClickListener(v -> {
            pickSource = 0;//拍照
            popupWindow.dismiss();

            // Mode 0 goes through the license-checked detector and mode 2 through the system
            // camera. In any other mode this button only closes the popup and sends the tracking
            // event.
            if (ProductJumper.ocrEnabled == 0) {
                if (isFront) {
                    requestCameraAndDetect(REQUEST_PHOTO_FRONT);
                } else {
                    requestCameraAndDetect(REQUEST_PHOTO_BACK);
                }
            } else if (ProductJumper.ocrEnabled == 2) {
                if (isFront) {
                    requestCameraPermissionAndCapture(REQUEST_PHOTO_FRONT);
                } else {
                    requestCameraPermissionAndCapture(REQUEST_PHOTO_BACK);
                }
            }

            EventTracker.trackEvent("shim_OCR_clk");
        });

        // 从相册选择
        tvCamera.setOnClickListener(v -> {
            pickSource = 1;//相册
            popupWindow.dismiss();
            // The gallery needs storage read and write permission. A denial with rationale shows
            // the settings dialog; a plain denial does nothing.
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            permissionHelper.request(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (isFront) {
                        startGalleryPicker(REQUEST_GALLERY_FRONT);
                    } else {
                        startGalleryPicker(REQUEST_GALLERY_BACK);
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }

                @Override
                public void onShouldShowRationale(List<String> deniedPermissions) {
                    showPermissionDeniedDialog(R.string.write_permission);
                }
            });

            EventTracker.trackEvent("shim_local_clk");
        });

        // 取消
        ivCancel.setOnClickListener(v -> popupWindow.dismiss());

        // Shown at the bottom, anchored to the activity's root view.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void startGalleryPicker(int requestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The retake text and the preview image of each side share one handler.
     */
    @OnClick({R.id.tv_certification_people_again, R.id.iv_people_face, R.id.tv_certification_national_again, R.id.iv_national})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_certification_people_again:
            case R.id.iv_people_face:
                // Fast taps are ignored; otherwise the side is dispatched and the click is
                // recorded.
                if (!ClickUtils.isFastClick()) {
                    handleOcrTypeClick(SIDE_FRONT);
                    ClickRecorder.getInstance().record(getActivity());
                }
                break;

            case R.id.tv_certification_national_again:
            case R.id.iv_national:
                if (!ClickUtils.isFastClick()) {
                    handleOcrTypeClick(SIDE_BACK);
                    ClickRecorder.getInstance().record(getActivity());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Picks the capture path from the server-set mode and ocrType. loadAuthStatus sets both, so a
     * tap before it answers uses ocrType 0 and whatever ocrEnabled already holds. Unknown modes do
     * nothing.
     */
    private void handleOcrTypeClick(int side) {
        // 0 -- megvii; 1 -- wb; 2 -- system
        switch (ProductJumper.ocrEnabled) {
            case 0:
                if (side == SIDE_FRONT) {
                    if (ocrType == 0) {
                        requestCameraAndDetect(REQUEST_PHOTO_FRONT);
                    } else {
                        showPhotoPopup(true);
                    }
                } else {
                    if (ocrType == 0) {
                        requestCameraAndDetect(REQUEST_PHOTO_BACK);
                    } else {
                        showPhotoPopup(false);
                    }
                }
                break;

            case 1:
                //WbCloud OCR
                if (side == SIDE_FRONT) {
                    startWbOcr(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide);
                } else {
                    startWbOcr(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide);
                }
                break;

            case 2:
                //系统
                if (side == SIDE_FRONT) {
                    if (ocrType == 0) {
                        requestCameraPermissionAndCapture(REQUEST_PHOTO_FRONT);
                    } else {
                        showPhotoPopup(true);
                    }
                } else {
                    if (ocrType == 0) {
                        requestCameraPermissionAndCapture(REQUEST_PHOTO_BACK);
                    } else {
                        showPhotoPopup(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    //点击确定
    private void submitAuth() {
        // Both sides must be uploaded and the name field must be non-empty before anything is
        // sent.
        if (TextUtils.isEmpty(frontImagePath) || TextUtils.isEmpty(backImagePath)) {
            ToastUtils.show(ResourceUtils.getString(R.string.certification_id_perfect_card_picture_try_again));
            return;
        }

        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtils.show(ResourceUtils.getString(R.string.certification_id_name_id_card_empty));
            return;
        }

        EventTracker.trackEvent("shim_ok_clk");
        // An extra tracking event is sent when the user's name differs from the recognised one.
        if (!mEtName.getText().toString().equals(idCardName)) {
            EventTracker.trackEvent("shim_name_int");
        }

        // A new loading dialog is made for each submit. Non-final outcomes dismiss it here; final
        // ones hand it to navigateAfterAuth.
        AuthLoadingDialog loadingDialog = new AuthLoadingDialog(getActivity());
        loadingDialog.setIcon(R.drawable.authing_loading);
        loadingDialog.setTitle(ResourceUtils.getString(R.string.basic_auth_text));
        DialogUtils.show(getActivity(), loadingDialog);

        Map<String, String> map = new HashMap<>();
        // Only the name field goes into the request map.
        map.put("name", mEtName.getText().toString());
        viewModel.confirmAuth(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(new BaseObserver() {
                     @Override
                     public void onNext(Object response) {
                         handleAuthStatus((AuthStatusBean) response);
                     }

                     public void handleAuthStatus(AuthStatusBean result) {
                         // The base observer's onNext runs first; the response is then dropped if
                         // the activity is gone.
                         super.onNext(result);
                         if (!ActivityStateChecker.isAlive(getActivity())) return;

                         if (result != null && result.data != null) {
                             // Final success and final three-element failure both go to
                             // navigateAfterAuth. Other statuses keep this screen open, unless
                             // auth_status reports three-element success, which opens the
                             // live-check transit screen and closes this one.
                             if (result.data.user_status == AuthStatusBean.DataBean.USER_STATUS_FINAL_SUCCESS ||
                                     result.data.user_status == AuthStatusBean.DataBean.USER_STATUS_THREE_ELEMENT_FINAL_FAILURE) {
                                 navigateAfterAuth(getActivity(), backendId, statId, submitType, fromSource, loadingDialog, result.data.three_meta_fail_jump);
                             } else {
                                 DialogUtils.dismiss(getActivity(), loadingDialog);

                                 if (result.data.auth_status == AuthStatusBean.DataBean.AUTH_STATUS_THREE_ELEMENT_SUCCES) {
                                     if (TextUtils.equals("jqns", "lxj")) {
                                         OemLiveTransitActivity.start(getActivity(), backendId, statId, submitType, fromSource);
                                     } else {
                                         LiveTransitActivity.start(getActivity(), backendId, statId, submitType, fromSource);
                                     }

                                     getActivity().finish();
                                 }
                             }
                         } else {
                             DialogUtils.dismiss(getActivity(), loadingDialog);
                         }
                     }

                     @Override
                     public void onFailure(Throwable e, int errorCode, String msg) {
                         DialogUtils.dismiss(getActivity(), loadingDialog);
                     }
                 });
    }

    /**
     * Routes by fromSource. The two report sources open the report web page and close, api_list
     * goes through the delayed close, from_check_user_auth_status posts AuthFinishEvent(1) and
     * closes, and any other value opens product detail. If either id is empty in that last case,
     * the dialog is dismissed and the screen stays open.
     */
    private void navigateAfterAuth(Context context, String backendId, String statId, int submitType, String fromSource, AuthLoadingDialog loadingDialog, int threeMetaFailJump) {
        Activity activity = getActivity();
        // Returns without touching the dialog if the activity is already gone.
        if (!ActivityStateChecker.isAlive(activity)) return;

        if (TextUtils.equals("from_report", fromSource)) {
            DialogUtils.dismiss(context, loadingDialog);
            WebViewActivity.launchWithParam(context, "https://api.example/land/info/report_66",
                    ResourceUtils.getString(R.string.before_loan), "report");
            activity.finish();
        } else if (TextUtils.equals("from_report_buy", fromSource)) {
            DialogUtils.dismiss(context, loadingDialog);
            // The same page as from_report, but AuthFinishEvent(0) is posted first.
            EventBus.getDefault().post(new AuthFinishEvent(0));

            WebViewActivity.launchWithParam(context, "https://api.example/land/info/report_66",
                    ResourceUtils.getString(R.string.before_loan), "report");
            activity.finish();
        } else if (TextUtils.equals("api_list", fromSource)) {
            if (TextUtils.equals("jqns", "lxj")) {
                showOemLiveFailure(threeMetaFailJump);
            } else {
                showLoadingThenFinish(context, loadingDialog);
            }
        } else if (TextUtils.equals("from_check_user_auth_status", fromSource)) {
            // Listeners learn of the result through AuthFinishEvent(1) before this screen
            // closes.
            EventBus.getDefault().post(new AuthFinishEvent(1));
            DialogUtils.dismiss(context, loadingDialog);
            activity.finish();
        } else {
            DialogUtils.dismiss(context, loadingDialog);
            if (!TextUtils.isEmpty(backendId) && !TextUtils.isEmpty(statId)) {
                ApiProductDetailActivity.startWithSubmitType(getActivity(), backendId, statId, submitType);
                activity.finish();
            }
        }
    }

    /**
     * After 2000 ms, closes the activity if it is alive and posts AppEvent(1). It then opens the
     * audit-fail page when threeMetaFailJump is 0, or the recommendation page when it is 1; any
     * other value opens nothing.
     */
    private void showOemLiveFailure(int threeMetaFailJump) {
        ToastUtils.show(ResourceUtils.getString(R.string.oem_live_fail_notice));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityStateChecker.isAlive(getActivity())) getActivity().finish();
                EventBus.getDefault().post(new AppEvent(1));
                if (threeMetaFailJump == 0) {
                    // 展示审核失败页面
                    AuditFailActivity.start(getActivity(), backendId);
                } else if (threeMetaFailJump == 1) {
                    // 推广页
                    RecommendProductsActivity.start(getActivity());
                }
            }
        }, 2000);
    }

    /**
     * Waits config.auth_wait_time ms, or 1500 ms when that is 0 or the row is null. It then shows
     * the dialog with the in-progress text, posts AppEvent(1) and RefreshEvent(7), and closes the
     * screen 2000 ms later. With auth_wait_time 0, the screen closes about 3500 ms after the call.
     */
    private void showLoadingThenFinish(Context context, AuthLoadingDialog loadingDialog) {
        List<Config> configs = DaoManager.getInstance(context)
                                         .getDaoSession()
                                         .getConfigDao()
                                         .loadAll();
        Config config = configs.get(0);
        int delay = 1500;
        if (config != null && config.auth_wait_time != 0) {
            delay = config.auth_wait_time;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both delayed steps check the activity first, so a closed screen gets no dialog
                // or finish call.
                if (!ActivityStateChecker.isAlive(getActivity())) return;

                loadingDialog.setIcon(R.drawable.auth_loading);
                loadingDialog.setTitle(ResourceUtils.getString(R.string.basic_auth_txt));
                loadingDialog.setNotice(ResourceUtils.getString(R.string.basic_auth_notice_txt));
                loadingDialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityStateChecker.isAlive(getActivity())) {
                            DialogUtils.dismiss(context, loadingDialog);
                            getActivity().finish();
                        }
                    }
                }, 2000);

                EventBus.getDefault().post(new AppEvent(1));
                EventBus.getDefault().post(new RefreshEvent(7));
            }
        }, delay);
    }

    /**
     * Detector path: needs camera and storage read permission. It then sets the card type (1 for
     * the front request, 2 for the back) and portrait mode in the detector Configuration before
     * the license check starts the capture.
     */
    private void requestCameraAndDetect(int requestCode) {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        permissionHelper.request(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                DialogUtils.show(getActivity(), takePhotoDialog);
                if (requestCode == REQUEST_PHOTO_FRONT) {
                    Configuration.setCardType(getActivity(), 1);
                } else if (requestCode == REQUEST_PHOTO_BACK) {
                    Configuration.setCardType(getActivity(), 2);
                }

                Configuration.setIsVertical(getActivity(), true); // 是否竖屏

                startDetectWithLicense(requestCode);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermissions) {
                showPermissionDeniedDialog(R.string.certification_id_camera_permission_forbid);
            }
        });
    }

    /**
     * System camera path: needs camera and storage write permission because the photo is written
     * to a file. It uses a fresh PermissionRequester rather than the shared one.
     */
    private void requestCameraPermissionAndCapture(int requestCode) {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        new PermissionRequester(getActivity()).request(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                launchSystemCamera(requestCode);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermissions) {
                showPermissionDeniedDialog(R.string.certification_id_camera_permission_forbid);
            }
        });
    }

    /**
     * Creates the side's target file, passes its URI as EXTRA_OUTPUT when FileUtils returns one,
     * and starts the camera under REQUEST_CAMERA_*. Any exception, such as a failed file creation,
     * shows a retry toast.
     */
    private void launchSystemCamera(int requestCode) {
        //创建拍照存储的图片文件
        try {
            File file;
            if (requestCode == REQUEST_PHOTO_FRONT) {
                file = FileUtils.createFile(FRONT_IMAGE_FILE);
            } else {
                file = FileUtils.createFile(BACK_IMAGE_FILE);
            }
            //设置拍照类型参数传递
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (FileUtils.getUri(getActivity(), file) != null) {
                //设置文件的路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(getActivity(), file));

            }
            //开始拍照
            if (requestCode == REQUEST_PHOTO_FRONT) {
                //拍照正面
                startActivityForResult(intent, REQUEST_CAMERA_FRONT);

            } else {
                //拍照背面
                startActivityForResult(intent, REQUEST_CAMERA_BACK);

            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(ResourceUtils.getString(R.string.certification_error_try_again));
        }
    }

    /**
     * A positive expiry from checkCachedLicense starts the detector at once, with thresholds from
     * config.face_ocr, or 0.5 for each when that is absent. Otherwise the license is fetched on a
     * new thread, and takePhotoDialog stays up until that thread succeeds.
     */
    public void startDetectWithLicense(int type) {
        licenseManager = new IDCardQualityLicenseManager(getActivity());

        // Stays 0 if the check throws, which sends control to the network branch.
        long expTime = 0;
        try {
            expTime = licenseManager.checkCachedLicense();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (expTime > 0) {
            List<Config> configs = DaoManager.getInstance(AppContextHolder.getContext())
                                             .getDaoSession()
                                             .getConfigDao()
                                             .loadAll();
            Config config = configs.get(0);
            if (config.face_ocr != null) {
                IDCardDetectActivity.startActivity(IdcardFragment.this, config.face_ocr.ocr_is_idcard, config.face_ocr.ocr_in_bound, config.face_ocr.ocr_clear, type);
            } else {
                IDCardDetectActivity.startActivity(IdcardFragment.this, 0.5f, 0.5f, 0.5f, type);
            }

            // Dismissed only after the detector activity has been started.
            DialogUtils.dismiss(getActivity(), takePhotoDialog);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        takeLicenseFromNetwork(type);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Runs on the worker thread started by startDetectWithLicense and reuses its licenseManager.
     * Only when the cached license is positive after the fetch does it return to the UI thread to
     * start the detector.
     */
    private void takeLicenseFromNetwork(int type) {
        Manager manager = new Manager(getActivity());
        manager.registerLicenseManager(licenseManager);

        // 读取联网授权文件需要接网络，需异步进行。
        String uuid = Configuration.getUUID(getActivity());
        manager.takeLicenseFromNetwork(licenseManager.getContext(uuid));
        if (licenseManager.checkCachedLicense() > 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //在线授权成功
                    DialogUtils.dismiss(getActivity(), takePhotoDialog);
                    List<Config> configs = DaoManager.getInstance(AppContextHolder.getContext())
                                                     .getDaoSession()
                                                     .getConfigDao()
                                                     .loadAll();
                    Config config = configs.get(0);
                    if (config.face_ocr != null) {
                        IDCardDetectActivity.startActivity(IdcardFragment.this, config.face_ocr.ocr_is_idcard, config.face_ocr.ocr_in_bound, config.face_ocr.ocr_clear, type);
                    } else {
                        IDCardDetectActivity.startActivity(IdcardFragment.this, 0.5f, 0.5f, 0.5f, type);
                    }
                }
            });
        }
    }

    /**
     * Explains a refused permission. The first button opens the app's system settings; the second
     * only closes the dialog.
     */
    final void showPermissionDeniedDialog(int textId) {
        SureCancelDialog dialog = new SureCancelDialog(getActivity());
        dialog.setTitleText(ResourceUtils.getString(R.string.basic_warming_tip));
        dialog.setContentText(ResourceUtils.getString(textId));
        dialog.setButtonTextsAndColors(ResourceUtils.getString(R.string.basic_setting), ResourceUtils.getString(R.string.close),
                getActivity().getResources().getColor(R.color.noticetext), getActivity().getResources().getColor(R.color.textgray));
        dialog.setCancelListener(view -> DialogUtils.dismiss(getActivity(), dialog));
        dialog.setOkListener(view -> {
            DialogUtils.dismiss(getActivity(), dialog);
            AppSettingUtil.openAppSettings(getActivity());
        });

        DialogUtils.show(getActivity(), dialog);
    }

    /**
     * WB path: with camera permission, it fetches a signed OCR session from the server, and
     * IdcardOcrLauncher then runs the scan. Text results go into the fields above and the image
     * goes through compressAndUploadFile; a failed scan shows the failure view of the side that
     * was scanned.
     */
    private void startWbOcr(WbCloudOcrSDK.WBOCRTYPEMODE ocrMode) {
        String[] permissions = {Manifest.permission.CAMERA};
        permissionHelper.request(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                DialogUtils.show(getActivity(), recognizeDialog);
                new IdcardApi().getWzOcrSign().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                               .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                               .subscribe(new BaseObserver() {
                                   @Override
                                   public void onNext(Object response) {
                                       handleSignResult((WzOcrSignBean) response);
                                   }

                                   public void handleSignResult(WzOcrSignBean result) {
                                       super.onNext(result);
                                       if (!ActivityStateChecker.isAlive(getActivity())) return;

                                       if (result != null && result.data != null) {
                                           new IdcardOcrLauncher(getActivity()).startOcr(result, recognizeDialog, ocrMode, new IDCardActivity.OcrCallback() {
                                               @Override
                                               public void onBackResult(String name, String address, String nation, String idNo, String imagePath, String warning) {
                                                   compressAndUploadFile(imagePath, SIDE_FRONT);
                                                   idCardName = name;
                                                   IdcardFragment.this.address = address;
                                                   IdcardFragment.this.nation = nation;
                                                   idCardNumber = idNo;
                                                   frontWarning = warning;
                                               }

                                               @Override
                                               public void onFrontResult(String validDate, String authority, String imagePath, String warning) {
                                                   compressAndUploadFile(imagePath, SIDE_BACK);
                                                   IdcardFragment.this.validDate = validDate;
                                                   IdcardFragment.this.authority = authority;
                                                   backWarning = warning;
                                               }

                                               @Override
                                               public void onScanFailed() {
                                                   if (ocrMode == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) {
                                                       showFrontFailure();
                                                   } else {
                                                       showBackFailure();
                                                   }
                                               }
                                           });
                                       } else {
                                           // A response without data ends the attempt and closes
                                           // the busy dialog.
                                           DialogUtils.dismiss(getActivity(), recognizeDialog);
                                       }
                                   }

                                   @Override
                                   public void onFailure(Throwable e, int errorCode, String msg) {
                                       DialogUtils.dismiss(getActivity(), recognizeDialog);
                                   }
                               });
            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermissions) {
                showPermissionDeniedDialog(R.string.certification_id_camera_permission_forbid);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }
        });
    }

    /**
     * Sends one side's recognised text and image path, with ocr_type taken from pickSource. The
     * front sends name, idcard (the number), address, nation and idCard (the image path); the back
     * sends authority, validDate and idCard_back. Warnings are added only when non-empty, and the
     * response is not used.
     */
    private void submitOcrInfo(int side, String name, String nation, String address,
                               String idCardNo, String photo, String validDate,
                               String authority, String endPhoto, String warning, String scanWarning) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ocr_type", String.valueOf(pickSource));
        if (side == SIDE_FRONT) {
            map.put("name", name);
            map.put("idcard", idCardNo);
            map.put("address", address);
            map.put("nation", nation);
            map.put("idCard", photo);
            if (!TextUtils.isEmpty(warning)) map.put("frontWarning", warning);
        } else {
            map.put("authority", authority);
            map.put("validDate", validDate);
            map.put("idCard_back", endPhoto);
            if (!TextUtils.isEmpty(scanWarning)) map.put("backWarning", scanWarning);
        }

        new IdcardApi().submitWzOcr(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                       .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                       .subscribe(new BaseObserver() {
                           @Override
                           public void onNext(Object response) {
                               handleStatusResult((StatusBean) response);
                           }

                           public void handleStatusResult(StatusBean result) {
                               super.onNext(result);
                           }

                           @Override
                           public void onFailure(Throwable e, int errorCode, String msg) {
                           }
                       });
    }

    /**
     * Routes upload results by side tag. Tags 0 and 1 go to uploadIdCardImage and tags 8 and 9 to
     * uploadIdCardImageOcr, each with the matching REQUEST_PHOTO_* code. An empty path or any
     * other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadIdCardEvent event) {
        String  imagePath = event.getFilePath();
        int type = event.getSide();
        if (TextUtils.isEmpty(imagePath)) return;

        if (type == SIDE_FRONT) {
            uploadIdCardImage(REQUEST_PHOTO_FRONT, imagePath);
        } else if (type == SIDE_BACK) {
            uploadIdCardImage(REQUEST_PHOTO_BACK, imagePath);
        } else if (type == IdcardFragment.WZ_FRONT_SIDE) {
            uploadIdCardImageOcr(REQUEST_PHOTO_FRONT, imagePath);
        } else if (type == IdcardFragment.WZ_BACK_SIDE) {
            uploadIdCardImageOcr(REQUEST_PHOTO_BACK, imagePath);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProtocolEvent event) {
        // When this message arrives, submitAuth runs again and repeats its checks before sending
        // anything.
        if (event.getMessage().equals("refresh_idcard_sucess")) {
            submitAuth();
        }
    }

    /**
     * Handles a finished WB image upload: stores the path, shows the side with the text kept from
     * the scan callback, and reports that text through submitOcrInfo. The save button is
     * recomputed for any side value that gets past the empty-path check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadWzIdCardEvent event) {
        String  imagePath = event.getFilePath();
        int side = event.getSide();
        if (TextUtils.isEmpty(imagePath)) return;

        if (side == SIDE_FRONT) {
            frontImagePath = imagePath;
            showFrontInfo(idCardName, idCardNumber);
            submitOcrInfo(side, idCardName, nation, address, idCardNumber, imagePath, "", "", "", frontWarning, "");
        } else if (side == SIDE_BACK) {
            backImagePath = imagePath;
            showBackSuccess();
            submitOcrInfo(side, "", "", "", "", "", validDate, authority, imagePath, "", backWarning);
        }
        // save button status
        saveButton.setEnabled(!(TextUtils.isEmpty(frontImagePath) || TextUtils.isEmpty(backImagePath)) && protocolCheckBox.isChecked());
    }

    /**
     * Sends the uploaded image path to viewModel.uploadOcr, under id_card_front or id_card_back
     * according to the request code; handleUploadResult takes the response.
     */
    private void uploadIdCardImage(final int type, final String imagePath) {
        DialogUtils.show(getActivity(), recognizeDialog);
        Map<String, Object> map = new HashMap<>();
        if (type == REQUEST_PHOTO_FRONT) {
            map.put("id_card_front", imagePath);
        } else if (type == REQUEST_PHOTO_BACK) {
            map.put("id_card_back", imagePath);
        }

        map.put("ocr_type", String.valueOf(pickSource));
        viewModel.uploadOcr(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(new BaseObserver() {
                     @Override
                     public void onNext(Object response) {
                         handleUploadResponse((UploadIDcardBean) response);
                     }

                     public void handleUploadResponse(UploadIDcardBean result) {
                         super.onNext(result);
                         handleUploadResult(result, type, imagePath);
                     }

                     @Override
                     public void onFailure(Throwable e, int errorCode, String msg) {
                         DialogUtils.dismiss(getActivity(), recognizeDialog);
                     }
                 });
    }

    /**
     * Builds the same request as uploadIdCardImage but sends it through uploadAliOcr; it serves
     * the WZ_* uploads.
     */
    private void uploadIdCardImageOcr(final int type, final String imagePath) {
        DialogUtils.show(getActivity(), recognizeDialog);
        Map<String, Object> map = new HashMap<>();
        if (type == REQUEST_PHOTO_FRONT) {
            map.put("id_card_front", imagePath);
        } else if (type == REQUEST_PHOTO_BACK) {
            map.put("id_card_back", imagePath);
        }

        map.put("ocr_type", String.valueOf(pickSource));

        new IdcardApi().uploadAliOcr(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                       .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                       .subscribe(new BaseObserver() {
                           @Override
                           public void onNext(Object response) {
                               handleUploadResponse((UploadIDcardBean) response);
                           }

                           public void handleUploadResponse(UploadIDcardBean result) {
                               super.onNext(result);
                               handleUploadResult(result, type, imagePath);
                           }

                           @Override
                           public void onFailure(Throwable e, int errorCode, String msg) {
                               DialogUtils.dismiss(getActivity(), recognizeDialog);
                           }
                       });
    }

    /**
     * Ignores results once the activity is gone, then stores the path and updates that side. A
     * front response with null data changes nothing, while a back response is stored whatever its
     * data. For example, front code 1 with data sets frontImagePath and shows the name; code 0
     * shows the failure view, which clears the path again so the button stays disabled.
     */
    private void handleUploadResult(UploadIDcardBean result, int type, String imagePath) {
        if (!ActivityStateChecker.isAlive(getActivity())) return;

        DialogUtils.dismiss(getActivity(), recognizeDialog);
        if (result == null)
            return;

        if (type == REQUEST_PHOTO_FRONT && result.data != null) {
            idCardName = result.data.name;
            // Stored before handleFrontOcrResult, because showFrontInfo builds the preview URI
            // from this field.
            frontImagePath = imagePath;
            handleFrontOcrResult(result);
        } else if (type == REQUEST_PHOTO_BACK) {
            backImagePath = imagePath;
            handleBackResult(result);
        }

        saveButton.setEnabled(!(TextUtils.isEmpty(frontImagePath) || TextUtils.isEmpty(backImagePath)) && protocolCheckBox.isChecked());
    }

    private void handleFrontOcrResult(UploadIDcardBean result) {
        // The only front success is code 1 with non-null data.
        if (result.code == 1 && result.data != null) {
            showFrontInfo(result.data.name, result.data.id_card_no);
        } else {
            showFrontFailure();
        }
    }

    /**
     * Loads the preview from frontImagePath, which must already be set; the listener closes the
     * busy dialog when the image finishes or fails. An empty name or number leaves the current
     * text in place.
     */
    private void showFrontInfo(String name, String idCardNumber) {
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setControllerListener(createImageListener());

        AbstractDraweeController controller = builder.setUri(Uri.parse(frontImagePath)).build();
        mIvPeopleFace.setController(controller);
        mTvCertificationPeopleSuccess.setText(ResourceUtils.getString(R.string.certification_id_success));
        mIvCertificationPeopleResult.setImageResource(R.drawable.idcard_certification_success_icon);

        ViewUtils.setVisibility(View.VISIBLE, mLlInfoDetail, mLlCertificationPeople);
        ViewUtils.setVisibility(View.GONE, mRlTakePhotoNote, mCardViewPeople);
        if (!TextUtils.isEmpty(name)) {
            mEtName.setText(name);
            // Puts the cursor at the end of the text so the user can edit.
            mEtName.setSelection(mEtName.getText().length());
        }

        if (!TextUtils.isEmpty(idCardNumber)) {
            mIdNoTV.setText(idCardNumber);
        }
    }

    /**
     * Clears frontImagePath so the save button rule treats the front as missing, and empties the
     * name and number.
     */
    final void showFrontFailure() {
        frontImagePath = null;
        mIvPeopleFace.setImageResource(R.drawable.ic_idcard_front);
        mTvCertificationPeopleSuccess.setText(ResourceUtils.getString(R.string.certification_id_failure));
        mIvCertificationPeopleResult.setImageResource(R.drawable.idcard_certification_fail_icon);

        ViewUtils.setVisibility(View.VISIBLE, mLlCertificationPeople, mRlTakePhotoNote);
        ViewUtils.setVisibility(View.GONE, mCardViewPeople, mLlInfoDetail);
        mEtName.setText("");
        mIdNoTV.setText("");
    }

    /**
     * Used when an earlier attempt is redisplayed: the preview and details stay visible, but the
     * side is marked as different.
     */
    private void showFrontMismatch() {
        mTvCertificationPeopleSuccess.setText(ResourceUtils.getString(R.string.certification_id_different));
        mIvCertificationPeopleResult.setImageResource(R.drawable.idcard_certification_fail_icon);

        ViewUtils.setVisibility(View.VISIBLE, mLlCertificationPeople, mLlInfoDetail, mCardViewPeople);
        ViewUtils.setVisibility(View.GONE, mRlTakePhotoNote);
    }

    private void handleBackResult(UploadIDcardBean result) {
        // Back success depends only on code 1; the data is not checked.
        if (result.code == 1) {
            showBackSuccess();
        } else {
            showBackFailure();
        }
    }

    /**
     * Mirrors showFrontInfo for the back side, building the preview from backImagePath.
     */
    private void showBackSuccess() {
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setControllerListener(createImageListener());

        AbstractDraweeController controller = builder.setUri(Uri.parse(backImagePath)).build();
        mIvNational.setController(controller);
        mTvCertificationNationalSuccess.setText(ResourceUtils.getString(R.string.certification_id_success));
        mIvCertificationNationalResult.setImageResource(R.drawable.idcard_certification_success_icon);

        mLlCertificationNational.setVisibility(View.VISIBLE);
        ViewUtils.setVisibility(View.GONE, mRlTakePhotoNote, mCardViewNational);
    }

    private void showBackMismatch() {
        mTvCertificationNationalSuccess.setText(ResourceUtils.getString(R.string.certification_id_different));
        mIvCertificationNationalResult.setImageResource(R.drawable.idcard_certification_fail_icon);

        ViewUtils.setVisibility(View.VISIBLE, mLlCertificationNational, mCardViewNational, mLlInfoDetail);
        ViewUtils.setVisibility(View.GONE, mRlTakePhotoNote);
    }

    final void showBackFailure() {
        // Clears backImagePath so the save button rule treats the back as missing.
        backImagePath = null;
        mIvNational.setImageResource(R.drawable.ic_idcard_back);
        mTvCertificationNationalSuccess.setText(ResourceUtils.getString(R.string.certification_id_failure));
        mIvCertificationNationalResult.setImageResource(R.drawable.idcard_certification_fail_icon);

        ViewUtils.setVisibility(View.VISIBLE, mLlCertificationNational, mRlTakePhotoNote);
        ViewUtils.setVisibility(View.GONE, mCardViewNational, mLlInfoDetail);
    }

    /**
     * Fetches the auth status when the fragment is created. Besides updating the views, it sets
     * ocrType and the static ProductJumper.ocrEnabled and liveEnabled that later capture taps
     * read. Final success or final three-element failure shows the stored images read-only,
     * expired asks for a retake, and any other status leaves the input state.
     */
    private void loadAuthStatus() {
        DialogUtils.show(getActivity(), recognizeDialog);
        viewModel.getAuthStatus().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(new BaseObserver() {
                     @Override
                     public void onNext(Object response) {
                         handleAuthStatus((AuthStatusBean) response);
                     }

                     public void handleAuthStatus(AuthStatusBean result) {
                         super.onNext(result);

                         if (!ActivityStateChecker.isAlive(getActivity())) return;

                         DialogUtils.dismiss(getActivity(), recognizeDialog);
                         if (result != null && result.data != null) {
                             ocrType = result.data.ocr_type;
                             ProductJumper.ocrEnabled = result.data.ocr;
                             ProductJumper.liveEnabled = result.data.live;
                             // With liveFirstFailure, the status views are skipped and the earlier
                             // OCR result is loaded instead.
                             if (liveFirstFailure) {
                                 loadOcrInfo();
                             } else {
                                 if (result.data.user_status == AuthStatusBean.DataBean.USER_STATUS_FINAL_SUCCESS || result.data.user_status == AuthStatusBean.DataBean.USER_STATUS_THREE_ELEMENT_FINAL_FAILURE) {
                                     // In a final state the images and name cannot be edited, and
                                     // the capture rows and save button are hidden.
                                     ViewUtils.setEnabled(false, mIvPeopleFace, mIvNational, mEtName);

                                     ViewUtils.setVisibility(View.GONE, mLlCertificationPeople, mLlCertificationNational, saveButton,
                                             mRlTakePhotoNote, authNoteUp, authNoteDown, mTvConfirmInfoTip);

                                     showCardImages(result.data.id_card_front, result.data.id_card_back);
                                     fillNameAndIdNo(result.data.name, result.data.id_card_no);
                                 } else if (result.data.user_status == AuthStatusBean.DataBean.USER_STATUS_EXPIRED) {
                                     showExpired();
                                 } else {
                                     resetToInput();
                                 }
                             }
                         }
                     }

                     @Override
                     public void onFailure(Throwable e, int errorCode, String msg) {
                         DialogUtils.dismiss(getActivity(), recognizeDialog);
                     }
                 });
    }

    /**
     * Shows the earlier images, name and number, then marks both sides as different. The busy
     * dialog was already dismissed by loadAuthStatus; errors are ignored.
     */
    private void loadOcrInfo() {
        new IdcardApi().getOcrInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                       .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                       .subscribe(new BaseObserver() {
                           @Override
                           public void onNext(Object response) {
                               handleOcrInfo((OcrInfoBean) response);
                           }

                           public void handleOcrInfo(OcrInfoBean result) {
                               super.onNext(result);
                               if (!ActivityStateChecker.isAlive(getActivity())) return;

                               DialogUtils.dismiss(getActivity(), recognizeDialog);
                               if (result != null && result.data != null) {
                                   showCardImages(result.data.id_card_front, result.data.id_card_back);
                                   fillNameAndIdNo(result.data.name, result.data.id_card_no);
                                   showFrontMismatch();
                                   showBackMismatch();
                               }
                           }

                           @Override
                           public void onFailure(Throwable e, int errorCode, String msg) {
                           }
                       });
    }

    /**
     * Loads the p_id_card protocol and binds it into the privacy block. The stored bean is what
     * checkProtocolAndShow checks on save.
     */
    private void loadPrivacyProtocol() {
        viewModel.getProtocol("p_id_card").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(new BaseObserver() {
                     @Override
                     public void onNext(Object response) {
                         handlePrivacyBean((PrivacyBean) response);
                     }

                     public void handlePrivacyBean(PrivacyBean result) {
                         super.onNext(result);
                         if (ActivityStateChecker.isAlive(getActivity()) && result != null) {
                             privacyBean = result;
                             new ProtocolHelper(getActivity()).bindProtocolView(privacyBean, privacyLayout, "", "idcard_activity_type");
                         }
                     }

                     @Override
                     public void onFailure(Throwable e, int errorCode, String msg) {
                     }
                 });
    }

    /**
     * Hides the details and previews, and enables the capture images and the name field again.
     */
    public void resetToInput() {
        ViewUtils.setVisibility(View.GONE, mLlInfoDetail, mCardViewPeople, mCardViewNational);
        ViewUtils.setEnabled(true, mIvPeopleFace, mIvNational);
        ViewUtils.setEnabled(true, mEtName);
    }

    private void fillNameAndIdNo(String name, String idNo) {
        if (!TextUtils.isEmpty(name)) {
            mEtName.setText(name);
            mEtName.setSelection(mEtName.getText().length());
        }
        if (!TextUtils.isEmpty(idNo)) {
            mIdNoTV.setText(idNo);
        }
    }

    /**
     * The parameters shadow the fields with the same names, so the paths the save button checks
     * are not set here; these images come from the server response.
     */
    private void showCardImages(String frontImagePath, String backImagePath) {
        ViewUtils.setVisibility(View.VISIBLE, mCardViewPeople, mCardViewNational);
        if (!TextUtils.isEmpty(frontImagePath)) {
            mIvPeopleFace.setImageURI(Uri.parse(frontImagePath));

        }

        if (!TextUtils.isEmpty(backImagePath)) {
            mIvNational.setImageURI(Uri.parse(backImagePath));
        }

        mLlInfoDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the expired state on both sides with the expired placeholders and the save button
     * visible, and hides the previews, result rows and details.
     */
    private void showExpired() {
        ViewUtils.setEnabled(true, mIvPeopleFace, mIvNational);
        mTvCertificationNationalSuccess.setText(ResourceUtils.getString(R.string.certification_id_expired));
        mIvCertificationNationalResult.setImageResource(R.drawable.idcard_certification_fail_icon);

        mTvCertificationPeopleSuccess.setText(ResourceUtils.getString(R.string.certification_id_expired));
        mIvCertificationPeopleResult.setImageResource(R.drawable.idcard_certification_fail_icon);
        mIvPeopleFace.setImageResource(R.drawable.ic_idcard_expire_front);
        mIvNational.setImageResource(R.drawable.ic_idcard_expire_back);

        ViewUtils.setEnabled(true, mIvPeopleFace, mIvNational, mEtName);
        ViewUtils.setVisibility(View.VISIBLE, saveButton, mRlTakePhotoNote, authNoteUp, authNoteDown, mTvConfirmInfoTip);
        ViewUtils.setVisibility(View.GONE, mCardViewPeople, mCardViewNational, mLlCertificationPeople, mLlCertificationNational);

        mLlInfoDetail.setVisibility(View.GONE);
    }

    /**
     * Closes the busy dialog when Fresco finishes loading a preview or fails; intermediate images
     * do nothing.
     */
    private ControllerListener createImageListener() {
        return new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                onImageLoaded(id, (ImageInfo) imageInfo, animatable);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                onImagePartial(id, (ImageInfo) imageInfo);
            }

            public void onImageLoaded(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                DialogUtils.dismiss(getActivity(), recognizeDialog);
            }

            public void onImagePartial(String id, @Nullable ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                DialogUtils.dismiss(getActivity(), recognizeDialog);
            }
        };
    }
}
