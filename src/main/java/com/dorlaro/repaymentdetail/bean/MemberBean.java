/*
 * Holds a membership level and a privilege image path and writes both into a Parcel so the object
 * can pass between Android components. writeToParcel and the Parcel constructor must keep the same
 * field order: the int first, then the string.
 */
package com.dorlaro.repaymentdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

public class MemberBean implements Parcelable , INoProGuard {
    //    1 普通会员 2 高级会员 3豪华会员
    public static final int NORMAL_USER = 0;//非会员
    public static final int NORMAL_VIP = 1;//普通会员
    public static final int SENIOR_VIP = 2;//高级会员
    public static final int SUPER_VIP = 3;//豪华会员


    /**
     * Compared against the four constants above, but nothing here checks that a value read from a
     * Parcel is one of them.
     */
    public int level;
    public String privilege_img;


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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeString(this.privilege_img);
    }

    public MemberBean() {
    }

    protected MemberBean(Parcel in) {
        this.level = in.readInt();
        this.privilege_img = in.readString();
    }

}
