/*
 * RxJava observer base for HTTP calls that reduces any error to a code, a message and an optional
 * link, then hands them to overridable callbacks that do nothing by default. When the device is
 * offline the code is -2 and the message comes from a string resource. When it is online, an
 * HttpException keeps its status and its error body is read as JSON for msg, refresh and link;
 * other errors stay at -1. Each error reaches exactly one of onFailure or onFailureWithLink,
 * chosen by whether a non-empty link was read.
 */
package com.soldatra.http;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldatra.R;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {
    public static final int UNKNOWN_ERROR_CODE = -1;
    public static final int NETWORK_ERROR_CODE = -2;
    public static final int BAD_REQUEST_CODE = 400;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        
    }

    @Override
    public void onError(Throwable e) {
        String message = "";
        String link = "";
        int code = UNKNOWN_ERROR_CODE;
        // Connectivity is tested before the exception type, so an HttpException that arrives while
        // the device reports no connection is still reported as -2.
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) { // 有网络
            //服务器错误
            if (e instanceof HttpException) {
                try {
                    HttpException httpException = (HttpException) e;
                    code = httpException.code();
                    ResponseBody errorBody = httpException.response().errorBody();
                    if (errorBody != null) {
                        // An OkHttp response body can be consumed only once, so after this read
                        // the error body is empty for any later reader.
                        String errorText = errorBody.string();
                        if (!TextUtils.isEmpty(errorText)) {
                            JsonObject object = new JsonParser().parse(errorText).getAsJsonObject();
                            if (object.get("msg") != null) {
                                message = object.get("msg").getAsString();
                                // A 400 with a non-empty msg is toasted here, and the same text is
                                // still passed to the failure callback, so a subclass that also
                                // shows msg displays it twice.
                                if (!TextUtils.isEmpty(message) && code == BAD_REQUEST_CODE) {
                                    ToastUtils.show(message);
                                }
                            }
                            if (object.get("refresh") != null) {
                                int refresh = object.get("refresh").getAsInt();
                                //等于1时需要刷新
                                if (refresh == 1) {
                                    onRefreshRequired();
                                }
                            }
                            
                            if (object.get("link") != null) {
                                link = object.get("link").getAsString();
                            }
                        }
                    }
                } catch (Exception e2) {
                    // Any read or parse failure, such as a body that is not a JSON object, is only
                    // logged; the status code and any message read so far are kept, and a link
                    // after the failure point is not read.
                    e2.printStackTrace();
                }
            } else {
                //未知错误
                code = UNKNOWN_ERROR_CODE;
            }
        } else { // 没网络
            code = NETWORK_ERROR_CODE;
            message = ResourceUtils.getString(R.string.basic_network_error);
        }
        // Example: a 500 with body {"msg":"x","link":"y"} calls onFailureWithLink(e, 500, "x",
        // "y"); the same body without link calls onFailure(e, 500, "x").
        if (TextUtils.isEmpty(link)) {
            onFailure(e, code, message);
        } else {
            onFailureWithLink(e, code, message, link);
        }
    }
    
    /**
     * 错误信息中 refresh 等于1时回调
     */
    public void onRefreshRequired() {
    }
    
    /**
     * code : -1 未知错误
     * <p>
     * -2 网络错误
     * <p>
     * 其他为服务器返回的HTTP状态码
     */
    public void onFailure(Throwable e, int code, String msg) {
    
    }
    
    public void onFailureWithLink(Throwable e, int code, String msg, String link) {
    
    }
    
    @Override
    public void onComplete() {

    }
}
