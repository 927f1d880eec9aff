/*
 * Backs the default text-input row that ProfileDetailAdapter uses for any code it does not list.
 * On each setData it binds the FirstLevel item via setFirstLevel, ties the line colour and clear
 * icon to focus, and lets the icon empty the field. It replaces its text watcher with one that
 * clears the error display once text exists, makes the editor action move focus down, and
 * registers a keyboard listener on the host Activity.
 */
package com.velrirex.daidai.loan.certification.detailinfo.picker;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.soldatra.holder.IntHolder;
import com.soldatra.utils.KeyboardUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.UserDetailBean;
import com.velrirex.daidai.databinding.ProfileDetailItemInputTextBinding;

import org.greenrobot.eventbus.EventBus;

public class TextInputHolder extends BaseDetailHolder<UserDetailBean.FirstLevel> {
    private ProfileDetailItemInputTextBinding binding;
    private TextWatcher textWatcher;

    public TextInputHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void setData(UserDetailBean.FirstLevel data) {
        super.setData(data);
        binding.setFirstLevel(data);
        // Reset to invisible on each bind; a recycled holder could otherwise show it on an
        // unfocused field.
        binding.ivClear.setVisibility(View.INVISIBLE);
        binding.contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                binding.lineView.setBackground(b ? ResourceUtils.getDrawable(R.color.profile_line_focus) : ResourceUtils.getDrawable(R.color.profile_line_default));
                binding.ivClear.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            }
        });
        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.contentEdit.setText("");
            }
        });
        // Dropping the previous watcher first keeps a single watcher on contentEdit no matter how
        // often this holder is rebound.
        binding.contentEdit.removeTextChangedListener(textWatcher);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text restores the black title colour and hides errorText; empty text
                // leaves both unchanged.
                if (!TextUtils.isEmpty(s)) {
                    binding.titleText.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                    binding.errorText.setVisibility(View.GONE);
                }
            }
        };
        binding.contentEdit.addTextChangedListener(textWatcher);

        binding.contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                View nextView = v.focusSearch(View.FOCUS_DOWN);
                if (null != nextView) {
                    nextView.requestFocus(View.FOCUS_DOWN);
                }
                // Returns true so the action counts as handled; focus goes to the next view found
                // below, and stays put if none is found.
                return true;
            }
        });
        // itemView's context is cast to Activity, so this row must be shown inside an Activity;
        // the call is repeated on every bind.
        KeyboardUtils.setKeyboardListener((Activity) itemView.getContext(), new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // On keyboard hide, contentEdit loses focus, which hides the clear icon and resets
                // the line. Then an IntHolder(0) event is posted on the default EventBus.
                binding.contentEdit.clearFocus();
                EventBus.getDefault().post(new IntHolder(0));
            }
        });
    }
}
