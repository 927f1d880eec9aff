/*
 * Stores a membership level and a privilege image string, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the two fields in
 * one fixed order, level then privilege_img. CREATOR is the hook the platform uses to rebuild
 * instances from a Parcel.
 */
package com.rallaria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

public class MemberBean implements Parcelable, INoProGuard {
    public static final int NORMAL_USER = 0;
    public static final int NORMAL_VIP = 1;
    public static final int SENIOR_VIP = 2;
    public static final int SUPER_VIP = 3;

    /**
     * 0：普通用户
     * 1：普通vip
     * 2：高级vip
     * 3：超级vip
     */
    public int level;
    public String privilege_img;

    public MemberBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeString(privilege_img);
    }

    /**
     * The reads must follow the write order exactly, or the int and string would be read from the
     * wrong positions.
     */
    protected MemberBean(Parcel in) {
        level = in.readInt();
        privilege_img = in.readString();
    }

    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel in) {
            return new MemberBean(in);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };
}
