/*
 * Abstract base for the app's activities. It applies white status-bar styling, reports each
 * screen's start and end to Umeng analytics, pins the font scale to its default, plays slide
 * transitions when one activity starts another or finishes, and offers a shared loading dialog and
 * keyboard hiding. isImmersiveEnabled gates the status-bar work in onCreate, onResume,
 * onConfigurationChanged and onDestroy, so a subclass that returns false skips all of it. The
 * Fragmentation ISupportActivity methods get minimal bodies.
 */
package com.soldatra.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soldatra.R;
import com.soldatra.dialog.LoadingDialog;
import com.soldatra.util.bar.DeviceUtils;
import com.soldatra.util.bar.StatusBarHelper;
import com.soldatra.utils.DialogUtils;
import com.soldatra.widget.window.WindowHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;

public abstract class BaseActivity extends FragmentActivity implements ISupportActivity {

    /**
     * Fetched lazily by hideSoftInput and cleared in onDestroy.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Created on the first showLoadingDialog call and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before setEnabled on the same activity.
        WindowHelper.init(this);
        WindowHelper.setEnabled(this, true);
        if (isImmersiveEnabled()) {
            setStatusBarWhite();
        }
        // Called from the onCreate of every subclass.
        PushAgent.getInstance(this).onAppStart();
    }

    protected void setStatusBarWhite() {
        // Dark status-bar icons on a white bar keep the icons readable.
        StatusBarHelper.with(this).statusBarDarkFont(true).statusBarColor(R.color.basic_white).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计Activity
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Re-applies the status-bar style only on devices DeviceUtils flags, and only for
        // immersive screens.
        if (DeviceUtils.needsStatusBarReset()) {
            if (isImmersiveEnabled()) {
                StatusBarHelper.with(this).init();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same simple class name as onPageStart in onResume, so each page start and end
        // pair up.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public Resources getResources() {
        // Every call replaces the configuration with defaults, so fontScale goes back to 1 and
        // text ignores the system font-size setting; a system scale of 1.3, for example, is undone
        // here.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the default configuration when the new one carries a scaled font, before the
        // superclass handles the change.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
        if (isImmersiveEnabled()) {
            StatusBarHelper.with(this).init();
        }
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return new SupportActivityDelegate(this);
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return new FragmentAnimator();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    @Override
    public me.yokeyword.fragmentation.ExtraTransaction extraTransaction() {
        return null;
    }

    @Override
    public void onBackPressedSupport() {

    }

    @Override
    public void setFragmentAnimator(FragmentAnimator animator) {

    }

    /**
     * Subclasses override this to return false and opt out of status-bar styling.
     */
    protected boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void finish() {
        // The transition override has to follow finish directly to replace the default close
        // animation.
        super.finish();
        animateExit();
        hideSoftInput();
    }

    /**
     * Hides the keyboard from the focused view; with no focused view nothing happens.
     * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
     */
    public void hideSoftInput() {
        View view = getCurrentFocus();
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Only this overload plays the slide-in animation, which must come right after the start
        // call.
        super.startActivity(intent);
        animateEnter();
    }

    protected void animateEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    protected void animateExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public void showLoadingDialog() {
        if (null == loadingDialog)
            loadingDialog = new LoadingDialog(this);
        DialogUtils.show(this, loadingDialog);
    }

    public void dismissLoadingDialog() {
        // Passes the field as is, which is null if showLoadingDialog never ran.
        DialogUtils.dismiss(this, loadingDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached manager; a later hideSoftInput fetches it again.
        inputMethodManager = null;

        // Matches the status-bar setup done under the same check.
        if (isImmersiveEnabled()) {
            StatusBarHelper.with(this).destroy();
        }
    }
}
