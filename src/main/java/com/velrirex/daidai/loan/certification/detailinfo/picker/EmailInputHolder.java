/*
 * Drives an email input row with a suggestion popup. setData binds the row, wires focus styling, a
 * clear button and an editor action that moves focus down, and swaps in a fresh text watcher.
 * While the field is focused and non-empty, each edit rebuilds four address suggestions from the
 * text before '@' and shows them in the popup. Picking one comes back through
 * itemClickListenerCallback, which fills the field, closes the popup and hides the keyboard.
 */
package com.velrirex.daidai.loan.certification.detailinfo.picker;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.KeyboardHelper;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.UserDetailBean;
import com.velrirex.daidai.databinding.ProfileEmailInputBinding;
import com.velrirex.daidai.widget.basepopup.ProfileEmailPopWindow;

import java.util.ArrayList;
import java.util.List;

public class EmailInputHolder extends BaseDetailHolder<UserDetailBean.FirstLevel> implements ProfileEmailPopWindow.ItemClickListenerCallback {
    private ProfileEmailInputBinding binding;
    private Context context;
    public ProfileEmailPopWindow popWindow;
    /**
     * Reused on every rebuild: cleared and refilled rather than replaced.
     */
    private List<String> suggestions = new ArrayList<>();
    private TextWatcher inputWatcher;

    public EmailInputHolder(View itemView, Context context) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        this.context = context;
        // One popup per holder, built from the context cast to Activity, so a non-Activity context
        // fails here; registering this holder as callback routes a picked suggestion to
        // itemClickListenerCallback.
        popWindow = new ProfileEmailPopWindow((Activity) this.context);
        popWindow.setItemClickListenerCallback(this);
    }

    @Override
    public void setData(UserDetailBean.FirstLevel data) {
        super.setData(data);
        binding.setData(data);
        binding.clearIcon.setVisibility(View.INVISIBLE);
        binding.input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.divider.setBackground(hasFocus ? ResourceUtils.getDrawable(R.color.profile_line_focus) : ResourceUtils.getDrawable(R.color.profile_line_default));
                binding.clearIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
        binding.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.input.setText("");
            }
        });
        // setData runs on every bind of a recycled holder, so the previous watcher is removed
        // before a new one is added; otherwise each bind would stack another watcher on the same
        // field.
        binding.input.removeTextChangedListener(inputWatcher);
        inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field closes the popup. Non-empty text reopens it only while the
                // field is focused, and also restores the title colour and hides the error text.
                if (TextUtils.isEmpty(s)) {
                    if (popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                } else {
                    if (binding.input.isFocused())
                        showSuggestions();
                    if (!TextUtils.isEmpty(s)) {
                        binding.titleText.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                        binding.errorText.setVisibility(View.GONE);
                    }
                }
            }
        };
        binding.input.addTextChangedListener(inputWatcher);

        binding.input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                View nextView = v.focusSearch(View.FOCUS_DOWN);
                if (null != nextView) {
                    nextView.requestFocus(View.FOCUS_DOWN);
                }
                return true;
            }
        });
    }

    private void showSuggestions() {
        // The list is refreshed on every call, but the popup is positioned and shown only when not
        // already showing, with the input's on-screen top passed to calculatePopWindowPos.
        popWindow.setData(buildSuggestions(binding.input.getText().toString()));
        if (!popWindow.isShowing()) {
            Rect rect = new Rect();
            binding.input.getGlobalVisibleRect(rect);
            int[] xy = popWindow.calculatePopWindowPos(binding.input, popWindow.getContentView(), rect.top);
            popWindow.showAtLocation(binding.input, Gravity.TOP | Gravity.START, xy[0], xy[1]);
        }
    }

    private List<String> buildSuggestions(String email) {
        if (email.contains("@"))
            email = email.substring(0, email.indexOf("@"));
        if (null == suggestions)
            suggestions = new ArrayList<>();
        suggestions.clear();
        suggestions.add(email + "@qq.com");
        suggestions.add(email + "@163.com");
        suggestions.add(email + "@126.com");
        suggestions.add(email + "@139.com");
        return suggestions;
    }

    @Override
    public void itemClickListenerCallback(String data) {
        // setText fires the watcher first, which refreshes the popup's list while it is still
        // showing; the dismiss below then closes it, after the cursor is put at the end of the
        // chosen address.
        binding.input.setText(data);
        binding.input.setSelection(binding.input.getText().length());
        popWindow.dismiss();
        KeyboardHelper.getInstance().hideSoftInput(context);
    }
}
