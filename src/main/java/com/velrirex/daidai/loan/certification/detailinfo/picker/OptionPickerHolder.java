/*
 * Binds a single-choice row whose choices come from the bound level's options list. Tapping the
 * row hides the keyboard and, when options exist, opens a one-wheel picker titled with
 * level.title. The chosen string is written to contentText, whose watcher then resets the title
 * colour and hides the error.
 */
package com.velrirex.daidai.loan.certification.detailinfo.picker;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.UserDetailBean;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionBinding;

public  class OptionPickerHolder extends BaseDetailHolder<UserDetailBean.FirstLevel> {
    public ProfileDetailItemOptionBinding binding;
    private TextWatcher contentWatcher;
    public OptionPickerHolder(View itemView) {
        super(itemView);
        binding= DataBindingUtil.getBinding(itemView);
    }

    @Override
    public void setData(UserDetailBean.FirstLevel level) {
        super.setData( level);
        // A null level stops after the base call, leaving the bindings and listeners from any
        // earlier setData in place.
        if (level == null) {
            return;
        }
        binding.setFirstLevel(level);
        // The listener captures this level, and each setData replaces it, so a tap always uses the
        // most recently bound level.
        binding.rootLayout.setOnClickListener(v -> {
            Context context = binding.getRoot().getContext();
            // The cast requires the row's context to be an Activity; the keyboard is hidden only
            // when some view holds focus.
            View peek = ((Activity) context).getCurrentFocus();
            if (peek != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(peek.getWindowToken(), 0); //强制隐藏键盘
            }
            // Without options there is nothing to pick, so the tap ends after hiding the keyboard.
            if(level.options==null){
                return;
            }
            com.bigkoo.pickerview.view.OptionsPickerView pvOptions =
                    new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {

                        // The picker has one level, so only options1 is used, as an index straight
                        // into level.options.
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            binding.contentText.setText(level.options.get(options1));
                        }
                    })
                            .setTitleText(level.title)
                            .setDividerColor(Color.BLACK)
                            .setTextColorCenter(Color.BLACK)
                            .setContentTextSize(20)
                            .build();
            pvOptions.setPicker(level.options);
            pvOptions.show();
        });

        // Dropping the previous watcher first keeps one watcher on contentText across repeated
        // setData calls.
        binding.contentText.removeTextChangedListener(contentWatcher);
        contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    binding.titleText.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                    binding.errorText.setVisibility(View.GONE);
                }
            }
        };
        binding.contentText.addTextChangedListener(contentWatcher);

    }
}
