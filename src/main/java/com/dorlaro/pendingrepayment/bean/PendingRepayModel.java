/*
 * One loan's pending-repayment summary: product, amounts in hundredths, overdue count, the list of
 * plan installments and an optional popup. Constants choose where detail and "more" taps lead. It
 * is Parcelable so WholeRepaymentPlanActivity can receive it as an Intent extra; nested
 * PendingPlanModel items and DialogInfo go through their own Parcelable code. writeToParcel and
 * the Parcel constructor must list the fields in the same order.
 */
package com.dorlaro.pendingrepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

import java.util.List;

/**
 * 待还款数据model
 */
public class PendingRepayModel implements Parcelable, INoProGuard {

  /**
   * 查看更多跳转类型
   */
  public static final int MORE_JUMP_TYPE_H5 = 0;
  public static final int MORE_JUMP_TYPE_WHOLE_PLAN = 1;

  /**
   * 详情跳转类型
   */
  public static final int REPAY_TYPE_NATIVE_REPAY_PLAN = 0;
  /**
   * WholeRepaymentPlanActivity opens the native detail page only for REPAY_TYPE_NATIVE_REPAY_PLAN.
   * Both H5 types, and any other value, take the repay-request path instead.
   */
  public static final int REPAY_TYPE_H5_REPAY_PLAN = 1;
  public static final int REPAY_TYPE_H5_LOAN_AMOUNT = 2;

  /**
   * "产品名称": "",
   * "产品logo": "",
   * "借款时间": 1531247115127
   * "下次还款期数": "1",
   * "剩余还款期数": 2,
   * "剩余还款金额（单位：分）": 555500,
   * "剩余还款金额tip":"",
   * "逾期期数":0
   * repay_type: int  0-原生APP待还款详情页 1-H5还款提醒页（仅支持还款） 2-h5借款详情页（支持还款和申请重借）
   * "repay_plans": [],
   * product_id: int  产品id
   * order_id: string 订单id
   * is_support_settle: bool  是否支持一次性还清
   * msg_fail: String 待还款详情页提示文案
   * more_jump_type: int  0-h5页面展示，1-待还款详情页中一次性还款页
   * dialog_info: DialogInfo  弹窗
   * actual_amount: int 实际到账金额（单位：分）
   * "backend_id": "1"
   */

  public String name;
  public String logo;
  public int loan_time;
  public String next_repay_term;
  /**
   * The activity divides this by 100.0 for display, so 555500 shows as "5555.00".
   */
  public int rest_amount;
  public int overdue_count;
  public String rest_amount_tip;  //剩余还款金额tip:"原价1239.00元，违约金限时全免555.50元",
  public boolean is_support_settle;  //是否支持一次性还清
  public String msg_fail; //待还款详情页提示文案
  public int product_id;  //产品id
  public DialogInfo dialog_info;  //弹窗
  public int actual_amount; //实际到账金额（单位：分）

  public String backend_id;

  /**
   * 订单id
   */
  public String order_id;

  //详情跳转类型
  public int repay_type;

  //0-h5页面  1-全部还款计划页
  public int more_jump_type;

  //是否展示举报
  public boolean isReport;

  //#待还款计划数组
  public List<PendingPlanModel> repay_plans;


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeString(this.logo);
    dest.writeInt(this.loan_time);
    // The write order differs from the declaration order: repay_type, more_jump_type and
    // backend_id follow loan_time here. The constructor follows this write order, so a new field
    // must be added at the same position in both methods.
    dest.writeInt(this.repay_type);
    dest.writeInt(this.more_jump_type);
    dest.writeString(this.backend_id);
    dest.writeInt(this.rest_amount);
    dest.writeInt(this.overdue_count);
    dest.writeString(this.rest_amount_tip);
    dest.writeString(this.next_repay_term);
    dest.writeByte(this.is_support_settle ? (byte) 1 : (byte) 0);
    dest.writeString(this.msg_fail);
    dest.writeInt(this.product_id);
    dest.writeInt(this.actual_amount);
    dest.writeString(this.order_id);
    // repay_plans is read back with PendingPlanModel.CREATOR, and a null list stays null.
    dest.writeTypedList(this.repay_plans);
    dest.writeParcelable(this.dialog_info, flags);
    dest.writeByte(this.isReport ? (byte) 1 : (byte) 0);
  }

  public PendingRepayModel() {
  }

  protected PendingRepayModel(Parcel in) {
    this.name = in.readString();
    this.logo = in.readString();
    this.loan_time = in.readInt();
    this.repay_type = in.readInt();
    this.more_jump_type = in.readInt();
    this.backend_id = in.readString();
    this.rest_amount = in.readInt();
    this.overdue_count = in.readInt();
    this.rest_amount_tip = in.readString();
    this.next_repay_term = in.readString();
    this.is_support_settle = in.readByte() != 0;
    this.msg_fail = in.readString();
    this.product_id = in.readInt();
    this.actual_amount = in.readInt();
    this.order_id = in.readString();
    this.repay_plans = in.createTypedArrayList(PendingPlanModel.CREATOR);
    // readParcelable loads the class named in the stream, so DialogInfo's class loader is supplied
    // here. A null dialog_info written by writeParcelable comes back as null.
    this.dialog_info = in.readParcelable(DialogInfo.class.getClassLoader());
    this.isReport = in.readByte() != 0;
  }

  public static final Parcelable.Creator<PendingRepayModel> CREATOR = new Parcelable.Creator<PendingRepayModel>() {
    @Override
    public PendingRepayModel createFromParcel(Parcel source) {
      return new PendingRepayModel(source);
    }

    @Override
    public PendingRepayModel[] newArray(int size) {
      return new PendingRepayModel[size];
    }
  };
}
