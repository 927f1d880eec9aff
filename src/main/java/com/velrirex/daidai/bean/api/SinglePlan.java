package com.velrirex.daidai.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单期还款详情
 */
public class SinglePlan implements Parcelable {
    //可还款
    public static final String STATUS_ENABLE_REPAY = "1";
    //逾期还款
    public static final String STATUS_ENABLE_REPAY_OVERDUE = "3";
    //还款中
    public static final String STATUS_REPAYING = "4";
    //代扣失败
    public static final String STATUS_FAILURE = "5";

    public String fails_msg;
    public String period_no;//期号
    /**
     * status is a String, so compare it with the STATUS_ constants using equals, not ==. Those
     * constants match codes 1, 3, 4 and 5 in this list.
     */
    public String status;//还款状态 -2：已结清 -1：待还款 0： 逾期 1 可还款 2 已还款 3 逾期可还款 4 还款中 5 代扣失败 999 已还款逾期
    public String due_time;//还款时间
    public String can_repay_time;//可还款时间
    public String amount;//还款金额
    public String paid_amount;//已还款金额
    public String overdue_fee;//逾期费
    public String success_time;//还款成功时间
    public String remark;//备注

    public SinglePlan() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings are written in the order period_no through remark, then fails_msg. The Parcel
        // constructor must read them in exactly that sequence.
        dest.writeString(this.period_no);
        dest.writeString(this.status);
        dest.writeString(this.due_time);
        dest.writeString(this.can_repay_time);
        dest.writeString(this.amount);
        dest.writeString(this.paid_amount);
        dest.writeString(this.overdue_fee);
        dest.writeString(this.success_time);
        dest.writeString(this.remark);
        dest.writeString(this.fails_msg);
    }

    protected SinglePlan(Parcel in) {
        this.period_no = in.readString();
        this.status = in.readString();
        this.due_time = in.readString();
        this.can_repay_time = in.readString();
        this.amount = in.readString();
        this.paid_amount = in.readString();
        this.overdue_fee = in.readString();
        this.success_time = in.readString();
        this.remark = in.readString();
        this.fails_msg = in.readString();
    }

    public static final Creator<SinglePlan> CREATOR = new Creator<SinglePlan>() {
        @Override
        public SinglePlan createFromParcel(Parcel source) {
            return new SinglePlan(source);
        }

        @Override
        public SinglePlan[] newArray(int size) {
            return new SinglePlan[size];
        }
    };
}
