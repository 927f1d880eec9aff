package com.soldatra.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtils {

    /** The app's folder under the public Pictures directory. */
    public static final String IMAGE_DIR = File.separator + "daidai";

    /** The file of that name in IMAGE_DIR, its folder made when missing. */
    public static File createFile(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIR);
        dir.mkdirs();
        return new File(dir, name);
    }

    /** A Uri another app (the camera) can write the file through. */
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
