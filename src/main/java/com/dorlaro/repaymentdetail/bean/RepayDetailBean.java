/*
 * Wraps one repayment detail record in a Parcelable so it can travel in an Intent or Bundle. The
 * outer bean parcels only its nested DataBean, which writes its fields one by one. Reading back
 * works only if the constructors read the fields in exactly the order writeToParcel wrote them,
 * because a Parcel carries no field names.
 */
package com.dorlaro.repaymentdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RepayDetailBean implements Parcelable, INoProGuard {

    public static final Creator<RepayDetailBean> CREATOR = new Creator<RepayDetailBean>() {
        @Override
        public RepayDetailBean createFromParcel(Parcel in) {
            return new RepayDetailBean(in);
        }

        @Override
        public RepayDetailBean[] newArray(int size) {
            return new RepayDetailBean[size];
        }
    };


    public DataBean data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public RepayDetailBean() {
    }

    protected RepayDetailBean(Parcel in) {
        // Uses DataBean's class loader so the nested object can be rebuilt; a null data written by
        // writeParcelable reads back as null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static class DataBean implements Parcelable, INoProGuard {
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String name;
        public String logo;
        public String term_name;
        public String all_term;
        public String term;
        /**
         * Times and amounts are ints parcelled with writeInt, unlike the term fields above, which
         * are strings.
         */
        public int repay_time;
        public int all_amount;
        public int repay_amount;
        public String remark;
        public int loan_time;
        /**
         * Each contract entry is a raw HashMap sent through writeList and readList, so its keys
         * and values must be types a Parcel can write.
         */
        public List<HashMap> contract;

        public String repayment_msg;
        public String overdue_days_tip;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.logo);
            dest.writeString(this.term_name);
            dest.writeString(this.all_term);
            dest.writeString(this.term);
            dest.writeInt(this.repay_time);
            dest.writeInt(this.all_amount);
            dest.writeInt(this.repay_amount);
            dest.writeString(this.remark);
            dest.writeInt(this.loan_time);
            dest.writeList(this.contract);
            dest.writeString(this.repayment_msg);
            dest.writeString(this.overdue_days_tip);
        }

        public DataBean() {
        }

        /**
         * Reads in the same sequence writeToParcel writes: five strings, three ints, a string, an
         * int, the list, then two strings. Moving a step on either side shifts every later value.
         */
        protected DataBean(Parcel in) {
            this.name = in.readString();
            this.logo = in.readString();
            this.term_name = in.readString();
            this.all_term = in.readString();
            this.term = in.readString();
            this.repay_time = in.readInt();
            this.all_amount = in.readInt();
            this.repay_amount = in.readInt();
            this.remark = in.readString();
            this.loan_time = in.readInt();
            // readList adds into an existing list rather than returning one, so the list has to be
            // created first.
            this.contract = new ArrayList<HashMap>();
            in.readList(this.contract, HashMap.class.getClassLoader());
            this.repayment_msg = in.readString();
            this.overdue_days_tip = in.readString();
        }
    }
}
