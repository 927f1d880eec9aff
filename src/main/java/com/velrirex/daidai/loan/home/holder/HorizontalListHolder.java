/*
 * Binds one home-page section. With no products it hides the title and clears the list. Otherwise
 * it sizes the banner strip from the section params, shows or hides the section title, and fills a
 * list with a ProductListAdapter. That adapter is built from the products and a description taken
 * from the first stored Config row.
 */
package com.velrirex.daidai.loan.home.holder;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.soldatra.AppContextHolder;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.utils.DensityUtils;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.databinding.JieHotBinding;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.home.adapter.ProductListAdapter;

import java.util.List;

public class HorizontalListHolder extends RecyclerView.ViewHolder {

    private JieHotBinding binding;

    public HorizontalListHolder(View view) {
        super(view);
        // The binding is null when the view was not inflated through data binding; bind then does
        // nothing.
        binding = DataBindingUtil.getBinding(view);
    }

    public void bind(List<PdHomeBean.DataBeanX.DataBean> products, PdHomeBean.DataBeanX.ParamsDictBean bean) {
        if (binding == null) return;
        // A null or empty list clears the title and list, then returns.
        if (products == null || products.isEmpty()) {
            binding.loanTitle.setVisibility(View.GONE);
            binding.listView.setAdapter(null);
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.tvBanner.getLayoutParams();
        // bean.up is read as dp and converted to pixels for the banner height.
        layoutParams.height = DensityUtils.dp2px(binding.getRoot().getContext(), bean.up);
        binding.tvBanner.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(bean.section_title)) {
            binding.loanTitle.setVisibility(View.VISIBLE);
            binding.loanTitle.setText(bean.section_title);
        } else {
            binding.loanTitle.setVisibility(View.GONE);
        }
        String desc = null;
        try {
            // Reads the first Config row. An empty table or any database failure is caught and
            // leaves desc null, which is passed to the adapter as it is.
            Config config = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getConfigDao().loadAll().get(0);
            desc = config.apply_full_desc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProductListAdapter adapter = new ProductListAdapter(binding.getRoot().getContext(), products,
                "dai", desc);
        // LinearLayoutManager defaults to vertical, so the products stack top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setAdapter(adapter);
    }
}
