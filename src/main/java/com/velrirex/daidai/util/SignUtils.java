/*
 * sign() builds the sorted "k=v&" text, appends the key made from appSignature() through digest()
 * and hex(), and hashes it all as MD5 in lowercase hex. It reads the context from
 * AppContextHolder, which must be set first. The key is recomputed on every call.
 */
package com.velrirex.daidai.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.soldatra.AppContextHolder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: MD5 of "k1=v1&k2=v2...&key=<SHA-1 of the app's signing certificate>",
 * the keys in ascending order. The certificate is public, so the signature shows that the
 * parameters arrived unchanged, not that the genuine app sent them.
 */
public class SignUtils {

    public static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // The TreeMap sorts keys in case-sensitive String order, so "B" comes before "a": {b=2,
        // a=1} gives "a=1&b=2&key=...". A null value is written as "null", and a null key makes
        // the TreeMap throw NullPointerException.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(hex(digest("SHA-1", appSignature(AppContextHolder.getContext()))));
        return hex(digest("MD5", text.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] appSignature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signer counts. No signatures or an unknown package gives an empty
            // array, which still gets hashed into the key.
            return signatures != null && signatures.length > 0 ? signatures[0].toByteArray() : new byte[0];
        } catch (PackageManager.NameNotFoundException e) {
            return new byte[0];
        }
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and SHA-1, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // A negative byte prints as unsigned: -1 gives "ff" and 10 gives "0a". MD5 yields 32
            // characters and SHA-1 yields 40.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
