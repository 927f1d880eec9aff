/*
 * OkHttp interceptor that, while the global canEncrypt switch is on, handles only URLs containing
 * devicedata. A GET to such a URL gets an enid header holding the stored aes_id, and the response
 * goes through decryptResponse. That method buffers the whole body and leaves empty, compressed or
 * binary bodies alone. It decrypts only when the response carries an enid header, replacing the
 * body with the plaintext of its en_data field as UTF-8 JSON. Every other request, and every
 * request while the switch is off, passes through unchanged; exceptions are rethrown as
 * IOException.
 */
package com.soldatra.http;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.soldatra.AppContextHolder;
import com.soldatra.utils.CryptoUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.SpUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 加解密拦截器
 */
public class EncryptInterceptor implements Interceptor {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final Charset UTF_8 = StandardCharsets.UTF_8;
    private static final String ENID_HEADER = "enid";
    private static final String GET_METHOD = "GET";
    private static final String POST_METHOD = "POST";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        try {
            LogUtils.d("Loan.sCanEncrypt=" + AppContextHolder.canEncrypt);

            // The flag is read on each call, so changing it affects the next request without
            // rebuilding the client.
            if (!AppContextHolder.canEncrypt) {//加密开关：true开，false关
                return chain.proceed(request);
            }
            // A substring test on the whole URL, so the three devicedata/ paths in ApiPaths match,
            // and so would any other URL containing the word in its path or query.
            if (request.url().toString().contains("devicedata")) {//只对devicedata接口加密
                // Only GET gains a header; a POST to these URLs is sent with its body as is.
                response = chain.proceed(addEnidHeader(request));//加解密
                response = decryptResponse(response);
            } else {
                return chain.proceed(request);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // intercept declares only IOException, so JSON, crypto and other errors are wrapped
            // and the caller sees an ordinary failed call.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }

        return response;
    }


    /**
     * 给Response解密
     */
    private Response decryptResponse(Response response) throws Exception {
        if (!HttpHeaders.hasBody(response)) {
            LogUtils.d("无body<-- END HTTP");
            return response;
        } else if (isEncodedBody(response.headers())) {
            LogUtils.d("<-- END HTTP (encoded body omitted)");
            return response;
        }

        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        long contentLength = responseBody.contentLength();

        BufferedSource source = responseBody.source();
        // Buffers the whole body in memory without consuming it, so the original response remains
        // readable when it is returned unchanged.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.getBuffer();

        if (!isPlaintext(buffer)) {
            LogUtils.d("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
            return response;
        }
        // Example: a 200 with body {"en_data":"..."} and an enid header is decrypted, while the
        // same body without that header is returned as received; an unknown length of -1 also
        // passes this check.
        if (contentLength != 0 && !TextUtils.isEmpty(response.header(ENID_HEADER))) {
            String body = buffer.clone().readString(UTF_8);
            EnDataBean enDataBean = new Gson().fromJson(body, EnDataBean.class);
            // If the JSON lacks en_data, getBytes throws a NullPointerException, which intercept
            // turns into an IOException.
            String decryptData = CryptoUtils.decrypt(enDataBean.en_data.getBytes(), SpUtils.getInstance(AppContextHolder.getContext()).get("aes_key", ""));
            LogUtils.d("decryptData=" + decryptData);
            if (!TextUtils.isEmpty(decryptData)) {
                ResponseBody newResponseBody = ResponseBody.create(JSON_MEDIA_TYPE, decryptData);
                return response.newBuilder().body(newResponseBody).build();
            }
        }
        return response;
    }

    /**
     * 给Request加密
     */
    private Request encryptRequest(Request request) throws Exception {
        // GET gets only the enid header. A POST is rewritten only when its body is a FormBody
        // whose bytes look like text, becoming an en_data JSON body plus the header. Any other
        // method or body is returned unchanged.
        if (TextUtils.equals(request.method(), GET_METHOD)) {
            request = request.newBuilder().addHeader(ENID_HEADER, SpUtils.getInstance(AppContextHolder.getContext()).get("aes_id", "")).build();
        } else if (TextUtils.equals(request.method(), POST_METHOD)) {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                if (!isPlaintext(buffer) || !(request.body() instanceof FormBody)) {
                    LogUtils.d("not isPlaintext || not FormBody");
                } else {
                    requestBody = encryptFormBody(request.body());
                    request = request
                            .newBuilder()
                            .post(requestBody)
                            .addHeader(ENID_HEADER, SpUtils.getInstance(AppContextHolder.getContext()).get("aes_id", ""))
                            .build();
                }
            }
        }
        return request;
    }

    /**
     * GET请求添加enid请求头，其他请求原样返回
     */
    private Request addEnidHeader(Request request) {
        if (TextUtils.equals(request.method(), GET_METHOD)) {
            request = request.newBuilder().addHeader(ENID_HEADER, SpUtils.getInstance(AppContextHolder.getContext()).get("aes_id", "")).build();
        }
        return request;
    }


    /**
     * 加密FormBody
     */
    private RequestBody encryptFormBody(RequestBody oldBody) {
        FormBody oldFormBody = (FormBody) oldBody;
        // A HashMap keeps one value per name, so repeated fields collapse and their order is lost;
        // for example a=1&a=2 becomes {"a":"2"}.
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < oldFormBody.size(); i++) {
            params.put(oldFormBody.name(i), oldFormBody.value(i));
            LogUtils.d("key=" + oldFormBody.name(i) + "    value=" + oldFormBody.value(i));
        }

        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        LogUtils.d("加密前=" + jsonStr);
        String aesKey = SpUtils.getInstance(AppContextHolder.getContext()).get("aes_key", "");
        // The ciphertext is Base64-encoded with DEFAULT flags, which break long output into lines,
        // before being wrapped as {"en_data": ...}.
        byte[] data = CryptoUtils.encrypt(jsonStr.getBytes(), aesKey);
        String encryptedData = new String(Base64.encode(data, Base64.DEFAULT));
        LogUtils.d("加密后=" + encryptedData);
        EnDataBean enDataBean = new EnDataBean(encryptedData);
        return RequestBody.create(JSON_MEDIA_TYPE, gson.toJson(enDataBean));
    }

    /**
     * 只复制buffer最多前64个字节，读取其中前16个码点，
     * 若含有非空白的控制字符则认为不可读
     */
    static private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Example: a 10-byte buffer copies all 10 bytes; a 1 MB body copies 64, and at most 16
            // code points of those are checked.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Returns true if response headers contain a "Content-Encoding" other than identity or gzip.
     */
    private static boolean isEncodedBody(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null &&
                !contentEncoding.equalsIgnoreCase("identity") &&
                !contentEncoding.equalsIgnoreCase("gzip");
    }


}
