/*
 * Holds a loan trial calculation result plus a message and moves it through a Parcel. TrialBean
 * writes its ResultBean with writeParcelable and then writes msg. ResultBean writes its scalar
 * fields, the OPT list, the alert text, the term position and the display flag, and finally the
 * repayment plan list, with each list element rebuilt by the element type's CREATOR. Each
 * writeToParcel must match its Parcel constructor field for field, and the write order in
 * ResultBean differs from the order in which its fields are declared.
 */
package com.velrirex.daidai.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TrialBean implements Parcelable {


    public ResultBean result;
    public String msg;

    public TrialBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // result is written first along with its class name, so the constructor must read it first
        // with ResultBean's class loader, and a null result comes back as null.
        dest.writeParcelable(this.result, flags);
        dest.writeString(this.msg);
    }

    protected TrialBean(Parcel in) {
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
        this.msg = in.readString();
    }

    public static final Creator<TrialBean> CREATOR = new Creator<TrialBean>() {
        @Override
        public TrialBean createFromParcel(Parcel source) {
            return new TrialBean(source);
        }

        @Override
        public TrialBean[] newArray(int size) {
            return new TrialBean[size];
        }
    };

    /**
     * Aggregates the totals, fee figures, option list and repayment plans of one trial, with all
     * amounts held as ints.
     */
    public static class ResultBean implements Parcelable {
        /**
         * loan_term : 28
         * loan_unit : 23
         * total_principal : 123
         * total_repay : 23423
         * actual_amount : 100000
         * total_fee : 100000
         * interest_rate : 0.03
         * service_fee : 100
         * other_fee : 0
         * loan_per_term : 1
         * repay_plans : [{"period_no":"1","repay_time":1559102222,"repay_amount":"2234.0400","repay_principal":"2114.3800","repay_interest":"119.6600","repay_other_fee":"0.0000","remark":""}]
         */

        public int loan_term;
        public int loan_unit;//单位 日月
        public int total_principal;//本金借款
        public int total_repay;
        public int actual_amount;//实际到账
        public int total_fee;//总手续费
        public int approved_amount;
        public int total_interest;//到期利息
        public String remark;
        public int other_fee;
        public int loan_per_term;//按月贷要显示的字段
        public List<PlansBean> repay_plans;
        public List<OPT> opt;
        public String alert;//提示信息
        public int term_position;
        public boolean plans_display;//true 展示还款计划表

        public ResultBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.loan_term);
            dest.writeInt(this.loan_unit);
            dest.writeInt(this.total_principal);
            dest.writeInt(this.total_repay);
            dest.writeInt(this.actual_amount);
            dest.writeInt(this.total_fee);
            dest.writeInt(this.approved_amount);
            dest.writeInt(this.total_interest);
            dest.writeString(this.remark);
            dest.writeInt(this.other_fee);
            dest.writeInt(this.loan_per_term);
            // opt is written here, before alert, rather than at its declared position, and the
            // constructor reads it at the same point.
            dest.writeTypedList(this.opt);
            dest.writeString(this.alert);
            dest.writeInt(this.term_position);
            // plans_display becomes one byte, 1 for true, and is read back as true when nonzero.
            dest.writeByte(this.plans_display ? (byte) 1 : (byte) 0);
            // repay_plans is the last value written even though it is declared before opt, so the
            // constructor reads it last as well.
            dest.writeTypedList(this.repay_plans);
        }

        protected ResultBean(Parcel in) {
            this.loan_term = in.readInt();
            this.loan_unit = in.readInt();
            this.total_principal = in.readInt();
            this.total_repay = in.readInt();
            this.actual_amount = in.readInt();
            this.total_fee = in.readInt();
            this.approved_amount = in.readInt();
            this.total_interest = in.readInt();
            this.remark = in.readString();
            this.other_fee = in.readInt();
            this.loan_per_term = in.readInt();
            // OPT.CREATOR rebuilds each option element, which pairs with writeTypedList on the
            // write side.
            this.opt = in.createTypedArrayList(OPT.CREATOR);
            this.alert = in.readString();
            this.term_position = in.readInt();
            this.plans_display = in.readByte() != 0;
            // createTypedArrayList allocates the list, so repay_plans needs no prior
            // initialisation.
            this.repay_plans = in.createTypedArrayList(PlansBean.CREATOR);
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        /**
         * One repayment period, parcelled in this order: a period string, five int values and a
         * remark string.
         */
        public static class PlansBean implements Parcelable {
            /**
             * period_no : 1
             * repay_time : 1559102222
             * repay_amount : 2234.0400
             * repay_principal : 2114.3800
             * repay_interest : 119.6600
             * repay_other_fee : 0.0000
             * remark :
             */

            public String period_no;
            public int repay_time;
            public int repay_amount;
            public int repay_principal;
            public int repay_interest;
            public int repay_other_fee;
            public String remark;

            public PlansBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.period_no);
                // The five int values sit between the two strings, so reads must follow the same
                // sequence or remark would be read from the wrong offset.
                dest.writeInt(this.repay_time);
                dest.writeInt(this.repay_amount);
                dest.writeInt(this.repay_principal);
                dest.writeInt(this.repay_interest);
                dest.writeInt(this.repay_other_fee);
                dest.writeString(this.remark);
            }

            /**
             * Reads period_no, the five ints and remark in exactly the order they were written.
             */
            protected PlansBean(Parcel in) {
                this.period_no = in.readString();
                this.repay_time = in.readInt();
                this.repay_amount = in.readInt();
                this.repay_principal = in.readInt();
                this.repay_interest = in.readInt();
                this.repay_other_fee = in.readInt();
                this.remark = in.readString();
            }

            public static final Creator<PlansBean> CREATOR = new Creator<PlansBean>() {
                @Override
                public PlansBean createFromParcel(Parcel source) {
                    return new PlansBean(source);
                }

                @Override
                public PlansBean[] newArray(int size) {
                    return new PlansBean[size];
                }
            };
        }
    }


}
