/*
 * Holds the refusal banner response, a product list and VIP info, and moves between Android
 * components as a Parcelable.
 */
package com.velrirex.daidai.loan.reviewauth.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.VipInfoBean;

import java.util.List;

public class ReviewAuthBannerBean implements Parcelable {


    public List<PdHomeBean.DataBeanX.DataBean> data;
    public VipInfoBean vip_info;

    public ReviewAuthBannerBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, data then vip_info, must match the read order in the Parcel
        // constructor, or each field is read from the wrong position.
        dest.writeTypedList(this.data);
        dest.writeParcelable(this.vip_info, flags);
    }

    protected ReviewAuthBannerBean(Parcel in) {
        // createTypedArrayList rebuilds each product through DataBean.CREATOR.
        this.data = in.createTypedArrayList(PdHomeBean.DataBeanX.DataBean.CREATOR);
        this.vip_info = in.readParcelable(VipInfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ReviewAuthBannerBean> CREATOR = new Parcelable.Creator<ReviewAuthBannerBean>() {
        @Override
        public ReviewAuthBannerBean createFromParcel(Parcel source) {
            return new ReviewAuthBannerBean(source);
        }

        @Override
        public ReviewAuthBannerBean[] newArray(int size) {
            return new ReviewAuthBannerBean[size];
        }
    };
}
