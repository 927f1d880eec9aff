/*
 * Runs the profile screen: it shows the avatar and nickname, opens nickname editing and the about
 * page, confirms logout, and changes the avatar. The avatar path is a chain of activity results.
 * The chooser popup starts either the gallery (request 1) or the camera writing camera.png
 * (request 2). Both results go to a crop intent writing touxiang.png (request 3), whose output is
 * decoded and uploaded on a background thread. An UploadIdCardEvent with side 3, received on the
 * main thread, then sends its file path to the profile API. The profile is reloaded on every
 * resume, and EventBus registration spans onCreate to onDestroy.
 */
package com.velrirex.daidai.loan.my;

import android.Manifest;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.http.BaseObserver;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Profile;
import com.velrirex.daidai.databinding.ActivityMeBinding;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.event.UploadIdCardEvent;
import com.velrirex.daidai.loan.logoff.LogOffManager;
import com.velrirex.daidai.util.AppSettingUtil;
import com.velrirex.daidai.util.BitmapEncoder;
import com.velrirex.daidai.util.OssUploader;
import com.velrirex.daidai.util.PermissionCallback;
import com.velrirex.daidai.util.PermissionRequester;
import com.velrirex.daidai.widget.basepopup.DialogPopup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeActivity extends BaseActivity implements View.OnClickListener {

    ActivityMeBinding binding;
    MeViewModel viewModel;
    MeRepository apiService;

    /**
     * Holds the last profile from either the load in onResume or an avatar update, and is
     * overwritten even when that response is null.
     */
    Profile profile;

    /**
     * Kept as a field so its own button callbacks can dismiss it.
     */
    DialogPopup logoutDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_me);
        viewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        apiService = new MeRepository();
        initViews();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // This reloads on every resume, so avatar and nickname are refreshed when coming back from
        // other screens, including the nickname screen started from onClick. An empty avatar_url
        // or nickname leaves the current view untouched instead of blanking it.
        viewModel.getProfile(apiService).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Profile>() {
            @Override
            public void onNext(Profile t) {
                super.onNext(t);
                profile = t;
                if(profile == null){
                    return;
                }

                if (!TextUtils.isEmpty(t.avatar_url)) {
                    binding.avatarImage.setImageURI(t.avatar_url);
                }
                if (!TextUtils.isEmpty(t.nickname)) {
                    binding.nicknameText.setText(t.nickname);
                }


            }

            // A failed load leaves whatever the views last showed.
            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {
            }
        });
    }

    void initViews(){
        TextView titleText = findViewById(R.id.headtitleplus_titleText);
        ImageView backImage = findViewById(R.id.headtitleplus_backimage);

        titleText.setText("个人资料");
        backImage.setOnClickListener(this);
        binding.layout1.setOnClickListener(this);
        binding.layout2.setOnClickListener(this);
        binding.btnLoginOut.setOnClickListener(this);
        binding.layoutAbout.setOnClickListener(this);

        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // unregisters so the bus stops holding this activity.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headtitleplus_backimage:
                finish();
                break;

            case R.id.btn_login_out:
                showLogoutDialog();
                break;

            case R.id.layout1://头像选择框
                showAvatarChooser();
                break;
            case R.id.layout2://选择昵称
                Intent intent = new Intent(this, NickNameActivity.class);
                // The current nickname, trimmed, is passed under the NickName extra.
                intent.putExtra("NickName", binding.nicknameText.getText().toString().trim());
                startActivity(intent);
                break;

            case R.id.layout_about:
                startActivity(new Intent(MeActivity.this, AboutWeActivity.class));
                break;

        }
    }

    /**
     * The leftcall callback dismisses and then logs the user out through LogOffManager; the
     * rightcall callback only dismisses.
     */
    void showLogoutDialog(){

         logoutDialog = new DialogPopup(this, ResourceUtils.getString(R.string.confirm_exit)
                ,"确认"
                ,"取消", new DialogPopup.Callback() {
            @Override
            public void leftcall() {
                MeActivity.this.logoutDialog.dismiss();
                new LogOffManager(MeActivity.this).logOutUser();
            }

            @Override
            public void rightcall() {
                MeActivity.this.logoutDialog.dismiss();

            }
        });

        logoutDialog.showPopupWindow();
    }


    public void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }



    /**
     * Sends url as the single field avatar_url of a profile update, and dismisses the given
     * progress dialog on both success and failure. On success the returned profile replaces the
     * field and the views, a toast is shown, and a RefreshEvent is posted for other subscribers. A
     * null profile stops right after the dialog is dismissed, with no toast.
     */
    public void uploadAvatarUrl(String url, final ProgressDialog dllog){

        HashMap<String,String> hashMap = new HashMap<>();

        hashMap.put("avatar_url",url);

        viewModel.updateProfile(apiService,hashMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Profile>() {
            @Override
            public void onNext(Profile t) {
                super.onNext(t);
                DialogUtils.dismiss(MeActivity.this, dllog);
                profile = t;

                if(profile == null){
                    return;
                }

                if (!TextUtils.isEmpty(t.avatar_url)) {
                    binding.avatarImage.setImageURI(Uri.parse(t.avatar_url));
                }
                if (!TextUtils.isEmpty(t.nickname)) {
                    binding.nicknameText.setText(t.nickname);
                }
                ToastUtils.show(ResourceUtils.getString(R.string.upload_success));
                EventBus.getDefault().post(new RefreshEvent(ResourceUtils.getString(R.string.basic_me_change_avatar_success)));

            }

            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {
                DialogUtils.dismiss(MeActivity.this, dllog);
                ToastUtils.show(ResourceUtils.getString(R.string.upload_fail));
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, which the ProgressDialog and view updates
     * need, even though the upload ran on a background thread. The new dialog replaces the
     * uploadDialog field and is handed to uploadAvatarUrl, which dismisses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadIdCardEvent event) {
        // Does nothing once the activity is no longer alive, so no dialog is attached to a
        // finishing activity, and for the ID-card pictures (OssUploader's what 3 is the avatar).
        if (!ActivityStateChecker.isAlive(this) || event.getSide() != 3) return;
        uploadDialog = new ProgressDialog(this);
        uploadDialog.setMessage("头像上传中，请稍后");
        DialogUtils.show(this, uploadDialog);
        uploadAvatarUrl(event.getFilePath(), uploadDialog);
    }

    public PopupWindow popupWindow;

    void showAvatarChooser() {
        View view = LayoutInflater.from(MeActivity.this).inflate(R.layout.choose_avatar_dialog, null);
        TextView cameraText = (TextView) view.findViewById(R.id.tv_camera);
        TextView photoText = (TextView) view.findViewById(R.id.tv_photo);
        TextView text_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // The popup fills the window and is focusable, so it takes input while shown; the mostly
        // transparent black background set below dims the screen behind the choice panel.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));

        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);


        cameraText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

               new PermissionRequester(MeActivity.this).request(new String[]{
                       Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                   @Override
                   public void onGranted() {
                       // createPictureFile reuses Pictures/nbinpic/camera.png, so each capture
                       // overwrites the last one, and request code 2 in onActivityResult rebuilds
                       // this same path to find the photo. If the file cannot be created, no
                       // camera is started.
                       File out = null;
                       try {
                           out = createPictureFile("camera.png");
                       } catch (IOException e) {
                           e.printStackTrace();
                           return;
                       }
                       Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                       // The camera writes the full image to this Uri rather than returning it in
                       // the result intent; getFileUri gives a FileProvider content Uri on API 24
                       // and up.
                       intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(MeActivity.this, out));
                       startActivityForResult(intent, 2);
                   }

                   @Override
                   public void onShouldShowRationale(List<String> permissions) {
                       // The gallery branch below reuses this same rationale dialog.
                       showCameraPermissionRationale();
                   }

                   @Override
                   public void onDenied(List<String> permissions) {

                   }
               });

                // The popup closes as soon as the request is made, without waiting for the
                // permission outcome.
                popupWindow.dismiss();
            }
        });

        photoText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new PermissionRequester(MeActivity.this).request(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    // pickImage starts the gallery with request code 1.
                                    pickImage();
                                }

                                @Override
                                public void onShouldShowRationale(List<String> permissions) {
                                        showCameraPermissionRationale();
                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                }

                });
                popupWindow.dismiss();
            }
        });

        text_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public ProgressDialog uploadDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled camera, gallery or crop step ends the chain with nothing uploaded.
        if (resultCode == RESULT_CANCELED) {
            //这里会判断如果resultCode==0的话，直接返回
            //什么都不上传
        } else {

            // For a gallery result, the chosen content Uri goes straight to cropping.
            if (requestCode == 1) {
                //在最上面startActivityForResult(Intent, 1)；开启图库时指定了requestCode=1
                cropPicture(data.getData());//裁剪图片
            }
            // For a camera result, the photo is read back from the file given as EXTRA_OUTPUT, so
            // this path must match the one createPictureFile builds.
            if (requestCode == 2) {
                //在最上面startActivityForResult(Intent, 2)；开启相机时指定了requestCode=2
                String sdcardPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath();


                String fileName = sdcardPath + "/nbinpic/" + "camera.png";

                File file = new File(fileName);

                Uri fileUri = getFileUri(MeActivity.this, file);

                cropPicture(fileUri);//裁剪图片
            }
            // For a crop result, touxiang.png, the file cropPicture named as its output, is opened
            // through getFileUri's Uri, decoded and handed to uploadBitmap. An exception while
            // opening or decoding is only logged and skips the upload, and the stream is closed in
            // every case.
            if (requestCode == 3) {
                String sdcardPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath();
                String fileName = sdcardPath + "/nbinpic/" + "touxiang.png";

                File file = new File(fileName);

                Uri fileUri = getFileUri(MeActivity.this, file);

                ContentResolver cr = MeActivity.this.getContentResolver();

                InputStream in = null;
                try {
                    in = cr.openInputStream(fileUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    uploadBitmap(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }



    /**
     * Runs the upload on a new thread that prepares its own Looper and posts the work to a Handler
     * bound to it.
     */
    public void uploadBitmap(final Bitmap bitmap) {


        Runnable uploadRun = new Runnable() {
            @Override
            public void run() {

                // The ProgressDialog built here is created on the upload thread, which is why that
                // thread needs the Looper prepared below.
                OssUploader ossUtil = new OssUploader(MeActivity.this, new ProgressDialog(MeActivity.this));

                // BitmapEncoder's Base64 text is decoded straight back into raw bytes for the
                // uploader.
                byte[] pretreatmentImage = Base64.decode(BitmapEncoder.encodeToBase64(bitmap), Base64.DEFAULT);

                // 3 is the side value onEvent accepts, so only events carrying it start the avatar
                // profile update.
                ossUtil.uploadIdCard(pretreatmentImage, 3);


            }
        };

        //定义线程
        Thread upThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //Looper.prepare() 和 Looper.loop() 必不可少
                Looper.prepare();

                // new Handler() binds to the Looper prepared just above, so uploadRun runs on this
                // thread once loop starts.
                new Handler().post(uploadRun);
                Looper.loop();
            }
        });

        upThread.start();

    }


    /**
     * Set by cropPicture to the crop's output file.
     */
    public File avatarFile ;
    /**
     * Creates Pictures/nbinpic and the named file when missing, and returns the file; an existing
     * file is reused without being emptied. An IOException from createNewFile reaches the caller,
     * which then abandons the capture or crop.
     */
    private File createPictureFile(String filename) throws IOException {
        String sdcardPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File filepath = new File(sdcardPath + "/nbinpic");
        if (!filepath.exists()) {
            filepath.mkdirs();
        }
        File file=new File(sdcardPath + "/nbinpic",filename);
        if(!file.exists()){
            file.createNewFile();
        }
        return file;
    }

    /**
     * Throws NullPointerException for a null context or file. On API 24 and up the FileProvider
     * authority is the package name plus .fileprovider, which has to match the provider declared
     * for the app; below that a plain file Uri is returned.
     */
    public  static Uri getFileUri(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), AppUtils.getPackageName() + ".fileprovider", file);
        }else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Shared by both chooser branches: the first button closes the dialog and opens the app's
     * settings page, and the second only closes it.
     */
    private void showCameraPermissionRationale() {
        final SureCancelDialog dialog = new SureCancelDialog(MeActivity.this);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("检测到您已关闭相机权限，请在手机设置中修改成‘允许’，否则将影响您的借款申请");
        dialog.setButtonTextsAndColors("去设置", "关闭", getResources().getColor(R.color.noticetext), getResources().getColor(R.color.textgray));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AppSettingUtil.openAppSettings(MeActivity.this);
            }
        });
        dialog.show();
    }


    /**
     * 裁剪图片
     * 裁剪指定图片
     */
    public void cropPicture(Uri data) {

        try {
            // touxiang.png is created or reused here so the crop has a target; request code 3
            // later reads the same path.
            avatarFile = createPictureFile("touxiang.png");
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Asks for a 1:1 crop scaled to 300 by 300 pixels, written to outputUri instead of being
        // returned in the intent; the result comes back as request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");

        File outputImage = avatarFile;

        Uri outputUri = Uri.fromFile(outputImage);
        intent.setDataAndType(data,"image/*");//设置Uri及类型
        intent.putExtra("crop", "true");//设置可裁剪
        intent.putExtra("aspectX", 1);//X方向上的比例
        intent.putExtra("aspectY", 1);//Y方向上的比例
        intent.putExtra("outputX", 300);//裁剪区的X方向宽
        intent.putExtra("outputY", 300);//裁剪区的Y方向宽
        intent.putExtra("scale", true);//是否保留比例
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);//将裁剪好的图保存在Uri中
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection，去除人脸识别方框
        startActivityForResult(intent, 3);
    }
    /**
     * 从图库获取图片
     */
    public void pickImage() {

        // The picked image's content Uri comes back in onActivityResult under request 1.
        Intent intent = new Intent();
        intent.setType("image/*");//选择图片
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }

}
