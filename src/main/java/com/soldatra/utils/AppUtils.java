package com.soldatra.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.soldatra.AppContextHolder;
import com.soldatra.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtils {

    public static String getPackageName() {
        return AppContextHolder.getContext().getPackageName();
    }

    /** The manifest's versionName, "" when it has none. */
    public static String getVersionName() {
        Context context = AppContextHolder.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers: -1 when local is older than remote, 1
     * when newer, 0 when equal ("6.6.2" against "6.10" gives -1).
     */
    public static int compareVersion(String local, String remote) {
        String[] a = local.split("\\.");
        String[] b = remote.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    /** A name as typed into the address book, reduced to its letters and digits. */
    public static String sanitize(String name) {
        return name.replaceAll("[^\\p{L}\\p{N}]", "");
    }

    /** The Config stored before the first INIT answer (res/raw/default_config_soldatra.json). */
    public static String getDefaultConfigJson(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.default_config_soldatra)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "{}";
        }
    }
}
