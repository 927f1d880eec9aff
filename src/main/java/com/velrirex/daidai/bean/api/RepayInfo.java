/*
 * A Parcelable with no state: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so CREATOR rebuilds an empty instance.
 */
package com.velrirex.daidai.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

public class RepayInfo implements Parcelable {

    public RepayInfo() {
    }

    protected RepayInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RepayInfo> CREATOR = new Creator<RepayInfo>() {
        @Override
        public RepayInfo createFromParcel(Parcel in) {
            // Goes through the protected Parcel constructor, which reads no fields.
            return new RepayInfo(in);
        }

        @Override
        public RepayInfo[] newArray(int size) {
            return new RepayInfo[size];
        }
    };
}
