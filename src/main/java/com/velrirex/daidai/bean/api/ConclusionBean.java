/*
 * Carries loan amount limits, the term unit and selection, and two integer lists through a Parcel.
 * Six ints are written first and then the two lists, and the Parcel constructor reads them back in
 * the same order.
 */
package com.velrirex.daidai.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConclusionBean implements Parcelable {
    public int max_amount;//最大可借额度
    public int first_amount;//本次申请额度
    public int min_amount;//最小可借额度
    public int range_amount;//累计上调额度
    public int loan_unit;//单位天或月
    public int term_position;//贷款期限选择位置
    public List<Integer> loan_terms;//贷款期限数组
    public List<Integer> loan_per_terms;//日利率

    public ConclusionBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.max_amount);
        dest.writeInt(this.first_amount);
        dest.writeInt(this.min_amount);
        dest.writeInt(this.range_amount);
        dest.writeInt(this.loan_unit);
        dest.writeInt(this.term_position);
        // writeList tags each element with its type, so the Integer values are read back with
        // readList rather than with a typed-list call.
        dest.writeList(this.loan_terms);
        dest.writeList(this.loan_per_terms);
    }

    protected ConclusionBean(Parcel in) {
        this.max_amount = in.readInt();
        this.first_amount = in.readInt();
        this.min_amount = in.readInt();
        this.range_amount = in.readInt();
        this.loan_unit = in.readInt();
        this.term_position = in.readInt();
        // readList fills a list that the caller provides instead of creating one, so an empty
        // ArrayList is created before each read.
        this.loan_terms = new ArrayList<Integer>();
        // The Integer class loader is passed to resolve the element type that writeList recorded.
        in.readList(this.loan_terms, Integer.class.getClassLoader());
        this.loan_per_terms = new ArrayList<Integer>();
        in.readList(this.loan_per_terms, Integer.class.getClassLoader());
    }

    public static final Creator<ConclusionBean> CREATOR = new Creator<ConclusionBean>() {
        @Override
        public ConclusionBean createFromParcel(Parcel source) {
            return new ConclusionBean(source);
        }

        @Override
        public ConclusionBean[] newArray(int size) {
            return new ConclusionBean[size];
        }
    };
}
