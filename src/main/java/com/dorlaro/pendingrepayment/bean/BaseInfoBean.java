/*
 * Holds a result code, message, card value and confirmed flag so it can cross Android components
 * as a Parcel. writeToParcel and the Parcel constructor must keep the same field order, which
 * CREATOR relies on to rebuild the object.
 */
package com.dorlaro.pendingrepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待还款数据bean
 */
public class BaseInfoBean implements Parcelable {

  /**
   * code正确的时候为0，错误的时候带上错误码;
   * msg
   * {code=3, msg=请先上传身份证,card=}
   */
  public int code;
  public String msg;
  public boolean confirmed;
  public String card;


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.code);
    dest.writeString(this.msg);
    // The boolean travels as one byte, 1 for true and 0 for false. The reader treats any nonzero
    // byte as true.
    dest.writeByte(this.confirmed ? (byte) 1 : (byte) 0);
    dest.writeString(this.card);
  }

  public BaseInfoBean() {
  }

  protected BaseInfoBean(Parcel in) {
    this.code = in.readInt();
    this.msg = in.readString();
    this.confirmed = in.readByte() != 0;
    this.card = in.readString();
  }

  public static final Parcelable.Creator<BaseInfoBean> CREATOR = new Parcelable.Creator<BaseInfoBean>() {
    @Override
    public BaseInfoBean createFromParcel(Parcel source) {
      return new BaseInfoBean(source);
    }

    @Override
    public BaseInfoBean[] newArray(int size) {
      return new BaseInfoBean[size];
    }
  };
}
