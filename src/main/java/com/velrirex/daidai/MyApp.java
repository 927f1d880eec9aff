/*
 * Application class that sets up the app's global services. A static block registers default
 * header and footer factories for SmartRefreshLayout when the class loads. attachBaseContext
 * installs MultiDex. onCreate then stores the singleton and runs the init calls one after another:
 * image loading, database, HTTP client, SDKs, the two stat reporters, routing and RPSDK.
 */
package com.velrirex.daidai;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.security.rp.RPSDK;
import com.soldatra.AppContextHolder;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.stats.ErrorStatReporter;
import com.soldatra.stats.RouterStatReporter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.http.HttpClientInit;
import com.velrirex.daidai.sdk.SdkInitializer;
import com.velrirex.daidai.widget.refreshview.CashHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MyApp extends Application {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Used for any refresh layout that has no header of its own; it sets the layout's
            // primary colors to colorPrimary and white, then returns the custom CashHeader.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new CashHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Used for layouts without their own footer; returns the classic footer with an 18
            // title text size.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setTextSizeTitle(18.0F);
            }
        });
    }

    /**
     * Only assigned in onCreate, so getInstance returns null until the framework has created the
     * application.
     */
    private static MyApp instance;

    @Deprecated
    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call below, so getInstance is already non-null while those
        // calls run.
        instance = this;

        AppContextHolder.init(this);
        ActivityStateChecker.register(this);

        initFresco();
        DaoManager.init(this);
        HttpClientInit.initHttpClient(this);
        SdkInitializer.initialize();
        RouterStatReporter.start();
        ErrorStatReporter.start();
        initRouter();
        initRpSdk();
    }

    private void initRpSdk() {
        RPSDK.initialize(this);
    }

    private void initRouter() {
        ARouter.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The framework calls this before onCreate, and MultiDex.install has to run this early so
        // that classes in secondary dex files can be loaded on older devices before other code
        // needs them; AppContextHolder.init is called here and again in onCreate with the same
        // application.
        super.attachBaseContext(base);
        AppContextHolder.init(this);
        MultiDex.install(this);
    }

    private void initFresco() {
        // Downsampling, plus resize and rotate for network images, lets decoding shrink bitmaps.
        // RGB_565 uses 2 bytes per pixel and has no alpha, against 4 for ARGB_8888: a 1080x1920
        // image takes about 4.1 MB instead of 8.3 MB.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(getApplicationContext())
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .build();
        Fresco.initialize(this, config);
    }
}
