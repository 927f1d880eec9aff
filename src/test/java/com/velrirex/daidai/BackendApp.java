package com.velrirex.daidai;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.soldatra.http.HelpHttpManager;
import com.soldatra.http.TestHttpManager;
import com.soldatra.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;

import loanbackend.LoanBackend;

/**
 * The app as the tests start it: MyApp, pointed first at the backend replacement on loopback, on a
 * host that gives it what a device would (a native library folder, ARouter's route index).
 */
public class BackendApp extends MyApp {
    public static final LoanBackend BACKEND = startBackend();

    private static LoanBackend startBackend() {
        try {
            LoanBackend backend = new LoanBackend().start(0);
            // Tests sign in many times a minute; a test of the resend rule sets its own interval.
            backend.smsIntervalMillis = 0;
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        SpUtils settings = SpUtils.getInstance(this);
        settings.put(HelpHttpManager.HELP_URL_KEY, BACKEND.baseUrl());
        settings.put(TestHttpManager.TEST_URL_KEY, BACKEND.baseUrl());
        // Fresco's native loader reads this folder; Robolectric leaves it unset.
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        recordRouteIndex();
        super.onCreate();
    }

    /**
     * ARouter finds its generated route classes by scanning the app's dex files, which the JVM has
     * not got; on a device it keeps what it found under these keys, and reads them back while the
     * app version stays the same. The same classes are listed here from the class path.
     */
    private void recordRouteIndex() {
        try {
            File routes = new File(getClassLoader().getResource("com/alibaba/android/arouter/routes").toURI());
            Set<String> names = new HashSet<>();
            for (String file : routes.list()) {
                if (file.endsWith(".class")) {
                    names.add("com.alibaba.android.arouter.routes." + file.substring(0, file.length() - 6));
                }
            }
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", names)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (URISyntaxException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
