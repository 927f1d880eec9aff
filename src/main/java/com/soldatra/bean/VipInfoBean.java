/*
 * Parcelable holder of one membership level, which travels through a parcel as a single int.
 */
package com.soldatra.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipInfoBean implements Parcelable {

    /**
     * Also the value level holds after the no-argument constructor, since an int field starts at
     * 0.
     */
    public static final int VIP_LEVEL_NONMEMBER = 0;
    public int level;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VipInfoBean> CREATOR = new Creator<VipInfoBean>() {
        public VipInfoBean createFromParcel(Parcel in) {
            return new VipInfoBean(in);
        }

        public VipInfoBean[] newArray(int size) {
            return new VipInfoBean[size];
        }
    };
    public VipInfoBean(){}
    protected VipInfoBean(Parcel in) {
        level = in.readInt();
    }
}
