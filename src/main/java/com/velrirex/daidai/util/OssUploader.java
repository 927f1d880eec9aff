/*
 * Uploads image bytes to an OSS bucket and reports the results. Each upload method creates a
 * client whose requests are signed by posting the string to sign to the backend's
 * thirdservice/osssign endpoint. It then builds an object key from the user id in the first stored
 * Config plus a seconds value or a random number, and puts the bytes synchronously. Every method
 * except the live-image upload then posts an EventBus event with the base URL plus the key.
 * Failures show a toast and the passed-in progress dialog is dismissed after the put. The signing
 * call and the put block, so these methods must run off the main thread.
 */
package com.velrirex.daidai.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.event.UploadDetailShareEvent;
import com.velrirex.daidai.event.UploadIdCardEvent;
import com.velrirex.daidai.event.UploadWzIdCardEvent;
import com.velrirex.daidai.greendao.DaoManager;

import java.io.IOException;
import java.util.Date;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OssUploader {
    /**
     * Every put targets this single bucket; only the key differs between image kinds.
     */
    private static final String BUCKET_NAME = "platplat";

    private Context context;
    private OSS oss;
    private String userId;
    private ProgressDialog progressDialog;
    /**
     * Supplies the number in signature keys, which carry no seconds value.
     */
    Random random = new Random();

    //ali oss class define start
    private static String lastObjectKey = "";
    public static final MediaType JSON_TYPE
            = MediaType.parse("application/json; charset=utf-8");
    //ali oss class define end

    public OssUploader(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
        // Reads the first Config row at construction, fixing the user id for this instance's
        // lifetime; with an empty table get(0) throws IndexOutOfBoundsException, so a config must
        // be stored first.
        Config config = DaoManager.getInstance(context).getDaoSession().getConfigDao().loadAll().get(0);
        userId = config.getUser_id();
    }

    private String buildIdImageKey() {
        // For user 42 this yields "users/42/<seconds>/id_image.jpeg", where the middle part comes
        // from toEpochSeconds.
        lastObjectKey = "users/" + userId + "/" + toEpochSeconds(new Date()) + "/id_image.jpeg";
        return lastObjectKey;
    }
    private String buildIdImageBackKey() {
        lastObjectKey = "user/" + userId + "/" + toEpochSeconds(new Date()) + "/id_image_back.jpeg";
        return lastObjectKey;
    }
    private String buildIdInHandKey(){
        lastObjectKey = "kuaidai/user/id_image_in_hand/" + userId + "/" + toEpochSeconds(new Date()) + "/idCard_in_hand.jpeg";
        return lastObjectKey;
    }
    private String buildAvatarKey(){
        lastObjectKey = "kuaidai/user/avatar/" + userId + "/" + toEpochSeconds(new Date()) + "/avatar.jpeg";
        return lastObjectKey;
    }
    private String buildSignKey(){
        // nextInt gives 0 to 9999999, so the name is an eight-digit number from 10000000 to
        // 19999999, e.g. a draw of 5 gives "10000005.jpeg".
        lastObjectKey = "kuaidai/user/sign/" + userId + "/" + (10000000+random.nextInt(10000000)) + ".jpeg";
        return lastObjectKey;
    }
    private String buildWzIdImageKey() {
        lastObjectKey = "users/" + userId + "/" + toEpochSeconds(new Date()) + "/wzid_image.jpg";
        return lastObjectKey;
    }
    private String buildWzIdBackKey() {
        lastObjectKey = "user/" + userId + "/" + toEpochSeconds(new Date()) + "/wzid_image_back.jpg";
        return lastObjectKey;
    }

    private String buildAliIdCardKey() {
        lastObjectKey = "users/" + userId + "/" + toEpochSeconds(new Date()) + "/ali_idcard.jpg";
        return lastObjectKey;
    }
    private String buildAliIdCardBackKey() {
        lastObjectKey = "user/" + userId + "/" + toEpochSeconds(new Date()) + "/ali_idcard_back.jpg";
        return lastObjectKey;
    }
    private String buildWzLiveKey(){
        lastObjectKey = "user/" + userId + "/" + toEpochSeconds(new Date()) + "/wzlive.jpg";
        return lastObjectKey;
    }

    /** Objects live on the backend (HelpHttpManager's setting), the bucket bound to its name: an object's path is its key. */
    public String getLastUploadUrl(){
        return HelpHttpManager.helpBaseUrl + lastObjectKey;
    }
    private String buildDetailShareKey() {
        lastObjectKey = "users/" + userId + "/" + toEpochSeconds(new Date()) + "/detail_share.jpg";
        return lastObjectKey;
    }
    /**
     * Maps what to a key: 0 front, 1 back, 2 in-hand, 3 avatar, 7 signature, 8 and 9 the
     * ali_idcard front and back. Any other value leaves the key empty and the method returns
     * before the try, so the dialog is not dismissed.
     */
    public void uploadIdCard(final byte[] img,int what) {
        // A fresh client per call, so each upload creates a new signing provider.
        oss = createOssClient();
        String Key = "";
        if(what==0)
            Key = buildIdImageKey();
        else if(what==1)
            Key = buildIdImageBackKey();
        else if(what==2)
            Key = buildIdInHandKey();
        else if(what==3)
            Key = buildAvatarKey();
        else if(what == 7)
            Key = buildSignKey();
        else if(what==8)
            Key = buildAliIdCardKey();
        else if(what==9)
            Key = buildAliIdCardBackKey();

        if(TextUtils.isEmpty(Key))
            return;
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, Key, img);
        try {
            oss.putObject(put);
            // The event carries the URL (base URL plus key), the original bytes and the what code,
            // so subscribers can tell which slot finished.
            UploadIdCardEvent event = new UploadIdCardEvent(HelpHttpManager.helpBaseUrl + Key,img,what);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            ToastUtils.show(ResourceUtils.getString(R.string.ali_oss_fail));
        } finally {
            // Runs after the put whether it succeeded or threw.
            DialogUtils.dismiss(context, progressDialog);
        }
    }

    /**
     * The endpoint given to OSSClient is the same base URL used for the signing call and for the
     * URLs in events.
     */
    OSS createOssClient() {
        OSSCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                OkHttpClient localOkHttpClient = new OkHttpClient();
                String requestUrl = HelpHttpManager.helpBaseUrl + "thirdservice/osssign";
                RequestBody body = RequestBody.create(JSON_TYPE, content);
                Request request = new Request.Builder()
                        .url(requestUrl)
                        .addHeader("Content-Type", "text/plain")
                        .post(body)
                        .build();
                try {
                    Response response = localOkHttpClient.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw  new IOException("Unexpected code " + response);
                    }
                    return response.body().string();
                } catch (IOException e) {
                    DialogUtils.dismiss(context, progressDialog);
                    ToastUtils.show(ResourceUtils.getString(R.string.ali_oss_fail));
                }
                return null;
            }
        };
        return new OSSClient(context, HelpHttpManager.helpBaseUrl, credentialProvider);
    }
    /**
     * Only what 0 and 1 are mapped, to the wzid front and back keys; unlike uploadIdCard, the
     * event carries the URL and code but not the bytes.
     */
    public void uploadWzIdCard(final byte[] img,int what) {
        oss = createOssClient();
        String Key = null;
        if(what == 0)
            Key = buildWzIdImageKey();
        else if(what == 1)
            Key = buildWzIdBackKey();
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, Key, img);
        try {
            oss.putObject(put);
            UploadWzIdCardEvent event = new UploadWzIdCardEvent(HelpHttpManager.helpBaseUrl + Key,what);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            ToastUtils.show(ResourceUtils.getString(R.string.ali_oss_fail));
        } finally {
            DialogUtils.dismiss(context, progressDialog);
        }
    }

    public void uploadDetailShare(final byte[] img) {
        oss = createOssClient();
        String Key = buildDetailShareKey();
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, Key, img);
        try {
            oss.putObject(put);
            UploadDetailShareEvent event = new UploadDetailShareEvent(HelpHttpManager.helpBaseUrl + Key );
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            ToastUtils.show(ResourceUtils.getString(R.string.ali_oss_fail));
        } finally {
            DialogUtils.dismiss(context, progressDialog);
        }
    }
    /**
     * Posts no event; the resulting URL is reachable only through getLastUploadUrl, because
     * buildWzLiveKey stores its key there.
     */
    public void uploadLiveImage(final byte[] img){
        oss = createOssClient();

        String Key = buildWzLiveKey();
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, Key, img);
        try {
            oss.putObject(put);

        } catch (Exception e) {
            ToastUtils.show(ResourceUtils.getString(R.string.ali_oss_fail));
        } finally {
            DialogUtils.dismiss(context, progressDialog);
        }
    }


    /**
     * Divides milliseconds by 1000 and parses the decimal text back into an int; a null date gives
     * 0. Example: 1234567 ms becomes "1234" and then 1234.
     */
    public static int toEpochSeconds(Date d) {
        if (d == null) {
            return 0;
        } else {
            return Integer.valueOf(String.valueOf(d.getTime() / 1000));
        }
    }
}
