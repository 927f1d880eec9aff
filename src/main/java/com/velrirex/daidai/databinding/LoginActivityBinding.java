/*
 * Gives typed access to thirteen views of the login layout, found once by id when the binding is
 * built and exposed as public final fields. No variable or expression is bound, so the only state
 * is the dirty flag, set by invalidateAll and cleared by executeBindings. Instances come either
 * from inflate or from bind, which first checks the layout tag of an existing tree.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldatra.widget.TimerButton;
import com.velrirex.daidai.R;

/**
 * Binding for login_activity: the code login and the password login panels.
 */
public class LoginActivityBinding extends ViewDataBinding {
    /**
     * Thirteen ids mapped to slots 1 to 13 in the order of the public fields.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.sms_login_layout, 2);
        sViewsWithIds.put(R.id.send_num_txt, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.login_sms_timerbtn, 5);
        sViewsWithIds.put(R.id.voice_code_txt, 6);
        sViewsWithIds.put(R.id.btn_login_sms, 7);
        sViewsWithIds.put(R.id.login_pwd_txt, 8);
        sViewsWithIds.put(R.id.pwd_login_layout, 9);
        sViewsWithIds.put(R.id.send_num_txt1, 10);
        sViewsWithIds.put(R.id.et_pwd, 11);
        sViewsWithIds.put(R.id.btn_login_pwd, 12);
        sViewsWithIds.put(R.id.login_sms_btn, 13);
    }

    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final LinearLayout smsLoginLayout;
    @NonNull
    public final TextView sendNumTxt;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final TimerButton loginSmsTimerbtn;
    @NonNull
    public final TextView voiceCodeTxt;
    @NonNull
    public final Button btnLoginSms;
    @NonNull
    public final TextView loginPwdTxt;
    @NonNull
    public final LinearLayout pwdLoginLayout;
    @NonNull
    public final TextView sendNumTxt1;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final Button btnLoginPwd;
    @NonNull
    public final TextView loginSmsBtn;
    /**
     * Starts with all bits set; the constructor's invalidateAll reduces it to 0x1 and the first
     * pass clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public LoginActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 14 is the thirteen id slots plus slot 0, which this class leaves unread.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, null, sViewsWithIds);
        this.backBtn = (ImageView) bindings[1];
        this.smsLoginLayout = (LinearLayout) bindings[2];
        this.sendNumTxt = (TextView) bindings[3];
        this.etCode = (EditText) bindings[4];
        // The cast follows the ids table: slot 5 holds the view with id login_sms_timerbtn, and it
        // has to be a TimerButton or the constructor throws ClassCastException.
        this.loginSmsTimerbtn = (TimerButton) bindings[5];
        this.voiceCodeTxt = (TextView) bindings[6];
        this.btnLoginSms = (Button) bindings[7];
        this.loginPwdTxt = (TextView) bindings[8];
        this.pwdLoginLayout = (LinearLayout) bindings[9];
        this.sendNumTxt1 = (TextView) bindings[10];
        this.etPwd = (EditText) bindings[11];
        this.btnLoginPwd = (Button) bindings[12];
        this.loginSmsBtn = (TextView) bindings[13];
        setRootTag(root);
        // Done last, after every field is set, so the pass it schedules sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable without keeping it.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has no views to update, so clearing the flag is its whole work;
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.login_activity, root, attachToRoot);
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View view) {
        // Only a root carrying the tag for login_activity is accepted; other views throw with
        // their actual tag in the message.
        if (!"layout/login_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginActivityBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
