/*
 * Binds the adapter's number-input row (code 1002) to a FirstLevel item. setData sets the binding
 * data, then wires focus styling of the divider and clear icon, and a clear-text button. It adds a
 * watcher that drops the error state as soon as the field holds text, an editor action that steps
 * focus downward, and a keyboard listener on the hosting Activity for when the keyboard hides.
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
import com.velrirex.daidai.databinding.ProfileNumberInputBinding;

import org.greenrobot.eventbus.EventBus;

public class NumberInputHolder extends BaseDetailHolder<UserDetailBean.FirstLevel> {
    private ProfileNumberInputBinding binding;
    private TextWatcher inputWatcher;

    public NumberInputHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void setData(final UserDetailBean.FirstLevel data) {
        super.setData(data);
        binding.setData(data);
        // Each bind starts with the icon hidden, since a recycled holder may have left it visible;
        // the focus listener below is what shows it.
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
        // The old watcher must go before the new one is added, or every rebind of this recycled
        // holder would leave one more watcher on the same field.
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
                // Only non-empty text acts: the title colour goes back to black and the error line
                // is hidden; emptying the field leaves the error state as it is.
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
                // Consuming the action with true stops further IME handling; focus moves to the
                // next view below when one is found.
                return true;
            }
        });

        // The cast requires the row to live in an Activity context; the listener is set again on
        // each bind.
        KeyboardUtils.setKeyboardListener((Activity) itemView.getContext(), new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // When the keyboard hides, the field loses focus, which also hides the clear icon
                // and resets the line colour. Then an IntHolder(0) event goes to the default
                // EventBus.
                binding.input.clearFocus();
                EventBus.getDefault().post(new IntHolder(0));
            }
        });
    }
}
