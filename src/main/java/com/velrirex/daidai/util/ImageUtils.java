package com.velrirex.daidai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Photo compression for uploads: the image is scaled down to fit maxWidth x maxHeight (pixels),
 * then saved as a JPEG whose quality drops until it is at most maxSize KB.
 */
public class ImageUtils {

    public static byte[] compress(byte[] source, int maxSize, int maxWidth, int maxHeight, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length);
        return bitmap == null ? null : toJpeg(fit(bitmap, maxWidth, maxHeight), maxSize);
    }

    /** Compresses the image file at path; null when it is missing or not an image. */
    public static byte[] compress(String path, int maxSize, int maxWidth, int maxHeight) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : toJpeg(fit(bitmap, maxWidth, maxHeight), maxSize);
    }

    /** The bytes behind a content Uri, e.g. a picked image; null when they cannot be read. */
    public static byte[] readBytes(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return readAll(in);
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }

    public static byte[] readFileBytes(String path) throws IOException {
        try (InputStream in = new FileInputStream(new File(path))) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Bitmap fit(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    private static byte[] toJpeg(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSize * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
