/*
 * Parcelable membership record holding a level and a privilege image reference, written and read
 * as an int and then a string.
 */
package com.velrirex.daidai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

public class MemberBean implements Parcelable, INoProGuard {

    /**
     * These are the values of level, 0 to 3; an unset level is 0, which means NORMAL_USER.
     */
    public static final int NORMAL_USER = 0;
    public static final int NORMAL_VIP = 1;
    public static final int SENIOR_VIP = 2;
    public static final int SUPER_VIP = 3;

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
        dest.writeInt(this.level);
        dest.writeString(this.privilege_img);
    }

    /**
     * Reads level before privilege_img, matching the order writeToParcel used.
     */
    protected MemberBean(Parcel in) {
        this.level = in.readInt();
        this.privilege_img = in.readString();
    }

    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel source) {
            return new MemberBean(source);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };
}
