/*
 * Describes a popup for the pending-repayment page and makes it Parcelable, so it can be carried
 * inside PendingRepayModel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.dorlaro.pendingrepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待还款页弹窗
 */
public class DialogInfo implements Parcelable {

  //"dialog_info": {
  //    "dialog_type":1,
  //    "content":"",//弹窗内容
  //    "tip":"APP后台审核中"//预备标签
  //},
  public static final int DIALOG_TYPE_WEICHAT = 0;
  public static final int DIALOG_TYPE_DOWNLOAD = 1;
  /**
   * 弹窗类型：0-微信公众号展示   1-下载APP展示
   */
  public int dialog_type;
  public String content;
  public String tip;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order is dialog_type, then tip, then content. The constructor must read in this
    // same order, or tip and content would swap.
    dest.writeInt(this.dialog_type);
    dest.writeString(this.tip);
    dest.writeString(this.content);
  }

  protected DialogInfo(Parcel in) {
    this.dialog_type = in.readInt();
    this.tip = in.readString();
    this.content = in.readString();
  }

  public static final Parcelable.Creator<DialogInfo> CREATOR = new Creator<DialogInfo>() {
    @Override
    public DialogInfo createFromParcel(Parcel source) {
      return new DialogInfo(source);
    }

    @Override
    public DialogInfo[] newArray(int size) {
      return new DialogInfo[size];
    }
  };
}
