/*
 * Renders the whole list of loan messages as a single RecyclerView row, choosing one of three
 * data-bound layouts by how many messages there are. setItems copies the given beans into the
 * adapter's own list and refreshes. When the row is drawn, getItemViewType maps the message count
 * to a type, createHolder inflates the matching binding, and bindHolder gives that holder the
 * click listener and the full list. getItemCount is fixed at 1, so the position passed to binding
 * is always 0 and is never used to pick a bean.
 */
package com.velrirex.daidai.loan.home.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.soldatra.AppContextHolder;
import com.soldatra.bean.api.HomeLoanMsgBean;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.HomeAdapterMsgOneBinding;
import com.velrirex.daidai.databinding.HomeAdapterMsgThreeBinding;
import com.velrirex.daidai.databinding.HomeAdapterMsgTwoBinding;
import com.velrirex.daidai.loan.home.holder.BaseHolder;
import com.velrirex.daidai.loan.home.holder.HomeLoanMsgHolder;
import com.velrirex.daidai.loan.home.holder.HomeLoanMsgPairHolder;
import com.velrirex.daidai.loan.home.holder.HomeLoanMsgTripleHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的adapter，主要用于数据绑定和生成holder
 */
public class HomeLoanAdapter extends RecyclerView.Adapter {

    /**
     * Each type value equals the message count its layout is built for: 1, 2 or 3. Lists of 0
     * items and of more than 3 items also get TYPE_THREE.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;

    /**
     * The adapter owns this list. It is created on the first setItems call and refilled in place
     * afterwards, and it stays null until then.
     */
    private List<HomeLoanMsgBean.HomeLoanDataBean> items;

    private BaseHolder.OnLoanItemListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder is built by createHolder, which returns only
        // BaseHolder subclasses.
        bindHolder((BaseHolder<List<HomeLoanMsgBean.HomeLoanDataBean>>) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) createHolder(parent, viewType);
    }

    /**
     * The given list is copied rather than kept, so later changes to the caller's list do not
     * reach the adapter. data must not be null, because addAll would throw.
     */
    public void setItems(List<HomeLoanMsgBean.HomeLoanDataBean> data) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 设置列表点击监听
     *
     * @param listener
     */
    public void setListener(BaseHolder.OnLoanItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    public BaseHolder<List<HomeLoanMsgBean.HomeLoanDataBean>> createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder<List<HomeLoanMsgBean.HomeLoanDataBean>> holder = null;
        // Inflates with the application context from AppContextHolder instead of the parent's
        // context.
        LayoutInflater inflater = LayoutInflater.from(AppContextHolder.getContext());
        // Only the three values returned by getItemViewType reach this switch; any other value
        // would leave holder null.
        switch (viewType) {
            case TYPE_ONE:
                HomeAdapterMsgOneBinding oneBinding = DataBindingUtil.inflate(inflater, R.layout.home_adapter_msg_one, parent, false);
                holder = new HomeLoanMsgHolder(oneBinding.getRoot());
                break;
            case TYPE_TWO:
                HomeAdapterMsgTwoBinding twoBinding = DataBindingUtil.inflate(inflater, R.layout.home_adapter_msg_two, parent, false);
                holder = new HomeLoanMsgPairHolder(twoBinding.getRoot());
                break;
            case TYPE_THREE:
                HomeAdapterMsgThreeBinding threeBinding = DataBindingUtil.inflate(inflater, R.layout.home_adapter_msg_three, parent, false);
                holder = new HomeLoanMsgTripleHolder(threeBinding.getRoot());
                break;
        }
        return holder;
    }

    public void bindHolder(@NonNull BaseHolder<List<HomeLoanMsgBean.HomeLoanDataBean>> holder, int position) {
        // The listener is set again on every bind, so a recycled holder picks up the latest one
        // before it receives the data.
        holder.setListener(listener);
        holder.bind(items);
    }


    @Override
    public int getItemViewType(int position) {
        int result = TYPE_ONE;

        // For example, 2 messages give TYPE_TWO, and 5 messages fall to TYPE_THREE.
        if (items.size() == 1)
            result = TYPE_ONE;
        else if (items.size() == 2)
            result = TYPE_TWO;
        else
            result = TYPE_THREE;

        return result;
    }

    @Override
    public int getItemCount() {
        // One row holds every message, because each holder lays out the whole list at once.
        return 1;
    }
}
