/*
 * One installment of a repayment plan: its term, amount, status code and overdue state, made
 * Parcelable so a list of these can travel inside PendingRepayModel. WholeRepaymentPlanActivity
 * compares status against the STATUS_ constants to decide which buttons to enable. writeToParcel
 * and the Parcel constructor share one field order, so a new field must go into the same slot in
 * both.
 */
package com.dorlaro.pendingrepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

/**
 * 待还款计划子项数据model
 */

public class PendingPlanModel implements Parcelable, INoProGuard {

  /**
   * repay_plans
   * {
   * is_overdue: false,
   * status: 0,
   * term: "2",
   * remark: "算法策略二备注文案",
   * repay_amount: 100,
   * repay_fail: "系统繁忙，请稍后重试",
   * overdue_days: 0
   * term_name: 第一期（代偿）
   * repay_time: 1531247115127,
   * }
   */
  /**
   * 0  不可还款
   * 1  可马上还款
   * 2  还款中
   * 3  还款失败
   */
  public static final int STATUS_UNREACH_REPAY = 0;
  /**
   * In WholeRepaymentPlanActivity, the pay button is enabled only if some plan is
   * STATUS_REACH_REPAY or STATUS_REPAY_FAIL. The settle button is disabled only when every plan is
   * STATUS_REPAYING.
   */
  public static final int STATUS_REACH_REPAY = 1;
  public static final int STATUS_REPAYING = 2;
  public static final int STATUS_REPAY_FAIL = 3;

  public String term_name;
  public String term;
  public int status;
  public boolean is_overdue;
  public int repay_time;
  public int repay_amount;
  public String repay_fail;
  public String remark;
  /**
   * 逾期天数
   */
  public int overdue_days;
  //是否展示待还款页
  public boolean is_should_show_pending_page;
  //是否展示举报
  public boolean isReport;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.term_name);
    dest.writeString(this.term);
    dest.writeInt(this.status);
    // Each boolean goes out as a single byte, 1 or 0, and is read back as true for any nonzero
    // byte. The three flags keep their positions in the sequence.
    dest.writeByte(this.is_overdue ? (byte) 1 : (byte) 0);
    dest.writeInt(this.repay_time);
    dest.writeInt(this.repay_amount);
    dest.writeString(this.repay_fail);
    dest.writeString(this.remark);
    dest.writeInt(this.overdue_days);
    dest.writeByte(this.is_should_show_pending_page ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isReport ? (byte) 1 : (byte) 0);
  }

  protected PendingPlanModel(Parcel in) {
    this.term_name = in.readString();
    this.term = in.readString();
    this.status = in.readInt();
    this.is_overdue = in.readByte() != 0;
    this.repay_time = in.readInt();
    this.repay_amount = in.readInt();
    this.repay_fail = in.readString();
    this.remark = in.readString();
    this.overdue_days = in.readInt();
    this.is_should_show_pending_page = in.readByte() != 0;
    this.isReport = in.readByte() != 0;
  }

  public static final Parcelable.Creator<PendingPlanModel> CREATOR = new Parcelable.Creator<PendingPlanModel>() {
    @Override
    public PendingPlanModel createFromParcel(Parcel source) {
      return new PendingPlanModel(source);
    }

    @Override
    public PendingPlanModel[] newArray(int size) {
      return new PendingPlanModel[size];
    }
  };
}
