/*
 * Wraps a list of PendingRepayModel items so the whole list can pass through a Parcel.
 */
package com.dorlaro.pendingrepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

import java.util.List;

/**
 * 待还款列表数据
 */
public class PendingRepayBean implements Parcelable, INoProGuard {

  public List<PendingRepayModel> data;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeTypedList writes the size, then each item through its own writeToParcel. The
    // constructor rebuilds the list with PendingRepayModel.CREATOR, and a null list is written as
    // a marker that reads back as null.
    dest.writeTypedList(this.data);
  }

  protected PendingRepayBean(Parcel in) {
    this.data = in.createTypedArrayList(PendingRepayModel.CREATOR);
  }

  public static final Creator<PendingRepayBean> CREATOR = new Creator<PendingRepayBean>() {
    @Override
    public PendingRepayBean createFromParcel(Parcel source) {
      return new PendingRepayBean(source);
    }

    @Override
    public PendingRepayBean[] newArray(int size) {
      return new PendingRepayBean[size];
    }
  };
}
