/*
 * Feeds a RecyclerView from a list of UserDetailBean.FirstLevel rows, one form field per row.
 * getItemViewType derives a numeric code for each row, and onCreateViewHolder passes that code to
 * createItemHolder, which inflates a data-binding layout and wraps it in the matching
 * BaseDetailHolder subclass. onBindViewHolder then hands the row at that position to the holder's
 * setData. The list is shared by reference, and the adapter exposes the popup of the last email
 * holder it created.
 */
package com.velrirex.daidai.loan.certification.detailinfo.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.UserDetailBean;
import com.velrirex.daidai.databinding.ProfileDetailItemDividerBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemInputTextBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionAreaBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionDateBinding;
import com.velrirex.daidai.databinding.ProfileEmailInputBinding;
import com.velrirex.daidai.databinding.ProfileHundredTimesInputBinding;
import com.velrirex.daidai.databinding.ProfileNumberInputBinding;
import com.velrirex.daidai.loan.certification.detailinfo.picker.BaseDetailHolder;
import com.velrirex.daidai.loan.certification.detailinfo.picker.CityPickerHolder;
import com.velrirex.daidai.loan.certification.detailinfo.picker.DatePickerHolder;
import com.velrirex.daidai.loan.certification.detailinfo.picker.DividerHolder;
import com.velrirex.daidai.loan.certification.detailinfo.picker.EmailInputHolder;
import com.velrirex.daidai.loan.certification.detailinfo.picker.HundredTimesInputHolder;
import com.velrirex.daidai.loan.certification.detailinfo.picker.NumberInputHolder;
import com.velrirex.daidai.loan.certification.detailinfo.picker.OptionPickerHolder;
import com.velrirex.daidai.loan.certification.detailinfo.picker.TextInputHolder;
import com.velrirex.daidai.widget.basepopup.ProfileEmailPopWindow;

import java.util.List;

public class ProfileDetailAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, not copied; getItemCount and bindItemHolder read it at call time, so the
     * caller must notify the adapter after changing it.
     */
    private List<UserDetailBean.FirstLevel> levels;
    /**
     * Null until a row with code 1003 gets a holder; each later email holder overwrites it, so it
     * refers to the popup of the most recently created one.
     */
    public ProfileEmailPopWindow emailPopWindow;

    public ProfileDetailAdapter(Context context, List<UserDetailBean.FirstLevel> levels) {
        this.context = context;
        this.levels = levels;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Codes 1001, 1002, 1003, 2000, 3000, 4000 and -1 each get their own layout and holder; any
     * other code falls to the text-input default, so every code yields a holder.
     */
    public BaseDetailHolder<UserDetailBean.FirstLevel> createItemHolder(ViewGroup parent, int viewType) {
        BaseDetailHolder<UserDetailBean.FirstLevel> holder;
        switch (viewType) {
            case 1001:
                ProfileHundredTimesInputBinding hundredTimesInputBinding = DataBindingUtil.inflate(inflater, R.layout.profile_detail_item_input_hundred_times, parent, false);
                holder = new HundredTimesInputHolder(hundredTimesInputBinding.getRoot());
                break;
            case 1002:
                // 数字输入框
                ProfileNumberInputBinding numberInputBinding = DataBindingUtil.inflate(inflater, R.layout.profile_detail_item_input_number, parent, false);
                holder = new NumberInputHolder(numberInputBinding.getRoot());
                break;
            case 1003:
                // 邮箱输入框
                ProfileEmailInputBinding mailInputBinding = DataBindingUtil.inflate(inflater, R.layout.profile_detail_item_input_email, parent, false);
                // The email holder casts this context to Activity, so the adapter needs an
                // Activity context once a 1003 row appears.
                holder = new EmailInputHolder(mailInputBinding.getRoot(), context);
                emailPopWindow = ((EmailInputHolder) holder).popWindow;
                break;
            case 2000:
                // 选择器
                ProfileDetailItemOptionBinding optionBinding = DataBindingUtil.inflate(inflater, R.layout.profile_detail_item_option, parent, false);
                holder = new OptionPickerHolder(optionBinding.getRoot());
                break;
            case 3000:
                // 地区选择
                ProfileDetailItemOptionAreaBinding areaBinding = DataBindingUtil.inflate(inflater, R.layout.profile_detail_item_option_area, parent, false);
                holder = new CityPickerHolder(areaBinding.getRoot());
                break;
            case 4000:
                // 日期选择
                ProfileDetailItemOptionDateBinding dateBinding = DataBindingUtil.inflate(inflater, R.layout.profile_detail_item_option_date, parent, false);
                holder = new DatePickerHolder(dateBinding.getRoot(), context);
                break;
            case -1:
                // 横线
                ProfileDetailItemDividerBinding dividerBinding = DataBindingUtil.inflate(inflater, R.layout.profile_detail_item_divider, parent, false);
                holder = new DividerHolder(dividerBinding.getRoot());
                break;
            default:
                // 文本输入框
                ProfileDetailItemInputTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.profile_detail_item_input_text, parent, false);
                holder = new TextInputHolder(binding.getRoot());
                break;
        }
        return holder;
    }

    public void bindItemHolder(BaseDetailHolder<UserDetailBean.FirstLevel> holder, int position) {
        // Only assigns the row; each holder's setData override does its own view wiring.
        holder.setData(levels.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // item_style is the code unless it equals 1000, in which case type is used. Example:
        // item_style 2000 gives 2000 and the option-picker holder; item_style 1000 with type 1003
        // gives 1003 and the email holder; a type that createItemHolder does not list ends in the
        // text-input default.
        if (levels.get(position).item_style != 1000) {
            return levels.get(position).item_style;
        } else {
            return levels.get(position).type;
        }
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder builds every holder and each of its branches
        // returns a BaseDetailHolder subclass.
        bindItemHolder((BaseDetailHolder<UserDetailBean.FirstLevel>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
