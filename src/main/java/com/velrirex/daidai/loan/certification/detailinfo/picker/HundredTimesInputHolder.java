/*
 * Wires the adapter's row for view-type code 1001 to a FirstLevel item. Each setData binds the
 * item, styles the divider and clear icon by focus, lets the icon empty the field, and swaps in a
 * fresh watcher that drops the error state once text appears. The editor action steps focus
 * downward, and a keyboard listener on the hosting Activity reacts when the keyboard hides.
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
import com.velrirex.daidai.databinding.ProfileHundredTimesInputBinding;

import org.greenrobot.eventbus.EventBus;

public class HundredTimesInputHolder extends BaseDetailHolder<UserDetailBean.FirstLevel> {
    private ProfileHundredTimesInputBinding binding;
    private TextWatcher inputWatcher;

    public HundredTimesInputHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void setData(UserDetailBean.FirstLevel data) {
        super.setData(data);
        binding.setData(data);
        // Hidden on each bind so a recycled holder starts without the icon; only focus makes it
        // visible again.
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
        // Removing the previous watcher before adding the new one keeps a single watcher on the
        // field across binds of a recycled holder.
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
                // Empty text changes nothing here, so clearing the field leaves any shown error in
                // place; any non-empty text restores the title colour and hides the error.
                if (!TextUtils.isEmpty(s)) {
                    binding.titleText.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                    binding.errorText.setVisibility(View.GONE);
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
                // true tells the IME the action was handled once focus has moved to the next view
                // below, if one exists.
                return true;
            }
        });
        // Registered again on every bind; the itemView context must be an Activity or the cast
        // fails.
        KeyboardUtils.setKeyboardListener((Activity) itemView.getContext(), new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Keyboard hidden: focus is cleared, so the focus listener hides the clear icon,
                // and an IntHolder(0) event is posted on the default EventBus.
                binding.input.clearFocus();
                EventBus.getDefault().post(new IntHolder(0));
            }
        });
    }
}
