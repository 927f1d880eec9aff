/*
 * Holds a loan trial calculation: approved amount, term, totals for principal, interest, fees and
 * repayment, the amount actually received, messages, an OPT list and a per-period repayment plan.
 * writeToParcel and the Parcel constructor must handle fields in exactly the same sequence, which
 * differs from the declaration order. The nested PlansBean describes one repayment period and is
 * parceled the same way.
 */
package com.rallaria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 试算结果
 */
public class TrialResultBean implements Parcelable, INoProGuard {
    //批的额度	approved_amount
    public int approved_amount;

    //贷款期限	loan_term
    public int loan_term;

    //总本金
    public int total_principal;

    //总利息：total_interest
    public int total_interest;

    //总费用：total_fee
    public int total_fee;

    //其他费用：other_fee
    public int other_fee;

    //还款总额：total_repay
    public int total_repay;

    //实际到账金额
    public int actual_amount;

    //提示语
    public String alert;

    //备注，提示，
    public String remark;

    //是否显示还款计划
    public boolean plans_display;

    /**
     * Parceled as a typed list of OPT. Each element keeps k, v and tip.
     */
    public List<OPT> opt;

    //还款计划
    public List<PlansBean> repay_plans;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is loan_term, total_principal, total_repay, actual_amount, total_fee,
        // other_fee, approved_amount, total_interest. The constructor reads in that exact order,
        // so adding or moving a field means editing both together, or every later value shifts.
        dest.writeInt(this.loan_term);
        dest.writeInt(this.total_principal);
        dest.writeInt(this.total_repay);
        dest.writeInt(this.actual_amount);
        dest.writeInt(this.total_fee);
        dest.writeInt(this.other_fee);
        dest.writeInt(this.approved_amount);
        dest.writeInt(this.total_interest);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.plans_display ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
        // writeTypedList writes each OPT's fields without a class name, so the reader must supply
        // OPT.CREATOR.
        dest.writeTypedList(this.opt);
        dest.writeString(this.alert);
        // writeList stores each element as a generic value tagged with its class name, which is
        // why the reader passes a class loader that can find PlansBean.
        dest.writeList(this.repay_plans);
    }


    public static class PlansBean implements Parcelable, INoProGuard {
        //期数
        public String period_no;

        //还款时间
        public int repay_time;

        //本期应还金额
        public int repay_amount;

        public int repay_principal;//本金

        //分摊利息
        public int repay_interest;

        public int repay_other_fee;//其他费用

        public String remark;//备注

        /**
         * Fields are read in declaration order, the same order writeToParcel below uses.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.period_no);
            dest.writeInt(this.repay_time);
            dest.writeInt(this.repay_amount);
            dest.writeInt(this.repay_principal);
            dest.writeInt(this.repay_interest);
            dest.writeInt(this.repay_other_fee);
            dest.writeString(this.remark);
        }

        public static final Creator<PlansBean> CREATOR = new Creator<PlansBean>() {
            @Override
            public PlansBean createFromParcel(Parcel in) {
                return new PlansBean(in);
            }

            @Override
            public PlansBean[] newArray(int size) {
                return new PlansBean[size];
            }
        };

    }

    public TrialResultBean() {
    }

    protected TrialResultBean(Parcel in) {
        this.loan_term = in.readInt();
        this.total_principal = in.readInt();
        this.total_repay = in.readInt();
        this.actual_amount = in.readInt();
        this.total_fee = in.readInt();
        this.other_fee = in.readInt();
        this.approved_amount = in.readInt();
        this.total_interest = in.readInt();

        this.plans_display = in.readByte() != 0;
        this.remark = in.readString();
        // A null opt list that was written as a typed list comes back null here.
        this.opt = in.createTypedArrayList(OPT.CREATOR);
        this.alert = in.readString();
        // The list is created before readList fills it, so repay_plans is never null after
        // unparceling, and a null list that was written earlier reads back as empty.
        this.repay_plans = new ArrayList<>();
        in.readList(this.repay_plans, PlansBean.class.getClassLoader());
    }

    public static final Creator<TrialResultBean> CREATOR = new Creator<TrialResultBean>() {
        public TrialResultBean createFromParcel(Parcel source) {
            return new TrialResultBean(source);
        }

        public TrialResultBean[] newArray(int size) {
            return new TrialResultBean[size];
        }
    };
}
