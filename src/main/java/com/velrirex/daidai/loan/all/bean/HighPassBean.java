/*
 * Parcelable holder for a report purchase flag and a list of products. writeToParcel writes the
 * int and then the typed list, and the Parcel constructor must read them back in that same order.
 */
package com.velrirex.daidai.loan.all.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.bean.PdHomeBean;

import java.util.List;

public class HighPassBean implements Parcelable {

  /**
   * 0 没有购买报告，1 已购买报告
   */

  public int    report_status;
  /**
   * The two values report_status takes: not bought and bought.
   */
  public static final int REPORT_NO_BOUGHT= 0;
  public static final int REPORT_BOUGHT   = 1;

  public List<PdHomeBean.DataBeanX.DataBean> data;

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.report_status);
    dest.writeTypedList(this.data);
  }

  public HighPassBean() {
  }

  protected HighPassBean(Parcel in) {
    this.report_status = in.readInt();
    // Rebuilt with DataBean.CREATOR; a list written as null comes back as null.
    this.data = in.createTypedArrayList(PdHomeBean.DataBeanX.DataBean.CREATOR);
  }

  public static final Parcelable.Creator<HighPassBean> CREATOR = new Parcelable.Creator<HighPassBean>() {
    @Override public HighPassBean createFromParcel(Parcel source) {
      return new HighPassBean(source);
    }

    @Override public HighPassBean[] newArray(int size) {
      return new HighPassBean[size];
    }
  };
}
