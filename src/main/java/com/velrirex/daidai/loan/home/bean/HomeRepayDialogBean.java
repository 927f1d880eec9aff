/*
 * Parcelable wrapper that carries a list of home product entries between Android components. The
 * list is written with writeTypedList and rebuilt through the element type's CREATOR, so the order
 * of the entries is kept.
 */
package com.velrirex.daidai.loan.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;
import com.soldatra.bean.PdHomeBean;

import java.util.List;

public class HomeRepayDialogBean implements Parcelable , INoProGuard {

    public List<PdHomeBean.DataBeanX.DataBean> data;


    public HomeRepayDialogBean() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as the -1 length marker. createTypedArrayList turns that marker
        // back into null, so a null list is restored as null rather than as an empty list.
        dest.writeTypedList(this.data);
    }

    protected HomeRepayDialogBean(Parcel in) {
        this.data = in.createTypedArrayList(PdHomeBean.DataBeanX.DataBean.CREATOR);
    }

    public static final Parcelable.Creator<HomeRepayDialogBean> CREATOR = new Parcelable.Creator<HomeRepayDialogBean>() {
        @Override
        public HomeRepayDialogBean createFromParcel(Parcel source) {
            return new HomeRepayDialogBean(source);
        }

        @Override
        public HomeRepayDialogBean[] newArray(int size) {
            return new HomeRepayDialogBean[size];
        }
    };
}
