/*
 * Carries a product list payload between Android components by flattening it into a Parcel and
 * rebuilding it. writeToParcel writes the typed list data, then the string list dd, then the
 * nested DaiAdBean, and the Parcel constructor reached through CREATOR reads them back in exactly
 * that order.
 */
package com.velrirex.daidai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.bean.PdHomeBean;

import java.util.List;

public class ProductListBean implements Parcelable {
    public List<PdHomeBean.DataBeanX.DataBean> data;
    public List<String> dd;
    public DaiAdBean dai_ad;

    public ProductListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
        dest.writeStringList(this.dd);
        dest.writeParcelable(this.dai_ad, flags);
    }

    protected ProductListBean(Parcel in) {
        // Rebuilds each element with the element type's own CREATOR, which pairs with
        // writeTypedList on the write side.
        this.data = in.createTypedArrayList(PdHomeBean.DataBeanX.DataBean.CREATOR);
        this.dd = in.createStringArrayList();
        this.dai_ad = in.readParcelable(DaiAdBean.class.getClassLoader());
    }

    public static final Creator<ProductListBean> CREATOR = new Creator<ProductListBean>() {
        @Override
        public ProductListBean createFromParcel(Parcel source) {
            return new ProductListBean(source);
        }

        @Override
        public ProductListBean[] newArray(int size) {
            return new ProductListBean[size];
        }
    };
}
