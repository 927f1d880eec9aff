/*
 * Pager adapter over a fixed list of prebuilt banner views. Each page gets a click listener when
 * it is instantiated; the listener maps the page position onto the product list and hands that
 * product to ProductJumper.
 */
package com.velrirex.daidai.loan.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.loan.jump.ProductJumper;

import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {
    private List<View> views;
    private Context context;
    private List<PdHomeBean.DataBeanX.DataBean> products;
    public BannerPagerAdapter2(Context context, List<View> list,List<PdHomeBean.DataBeanX.DataBean> products) {
         this.views = list;
         this.products = products;
         this.context = context;
     }

    @Override
    public int getCount() {
             return views.size();
         }

     @Override
     public boolean isViewFromObject(View arg0, Object arg1) {
         return arg0 == arg1;
     }

     @Override
     public void destroyItem(ViewGroup container, int position, Object object) {
         // Removes the same view that instantiateItem added for this position.
         container.removeView(views.get(position));
     }

     @Override
     public Object instantiateItem(ViewGroup container, final int position) {
         views.get(position).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The position wraps around the product list, so with 5 views and 3 products,
                 // page 4 opens product 1.
                 PdHomeBean.DataBeanX.DataBean product = products.get(position % products.size());
                 new ProductJumper(context).dispatchProductClick(product);
             }
         });
         container.addView(views.get(position));
         // The view itself is the page key, which is why isViewFromObject compares by identity.
         return views.get(position);
     }
 }
