/*
 * Holds a report's purchase, membership and discount state and moves it through a Parcel one field
 * at a time. The Parcel constructor, called by CREATOR, reads the twelve values with the same
 * types and in the same order that writeToParcel writes them. Adding, removing or reordering a
 * field therefore means changing both methods together.
 */
package com.velrirex.daidai.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportBean implements Parcelable {
    public static final int NORMAL_VIP_PRIVILEGE_USED = 1;
    public static final int NORMAL_VIP_PRIVILEGE_NOT_USED = 0;
    public int status;//报告状态  0:未购买 1:已购买  4:制作中
    public int show_refund_message;//1 显示提示
    public boolean need_auth_name;//true 需要填写身份证姓名
    public int vip_level;//vip  0: 未开通 2: 高级  99: 店长
    public int created_report;//0 没有购买高级报告 1 购买过高级报告
    public int show_discount;//是否正在显示报告折扣
    public String name;//折扣名字
    public String right_id;//折扣ID
    public float amount;//折扣金额
    public int sex;//性别 0男 1 女
    public int used_privilege;//0 为使用 1 使用中 2已使用
    public boolean refuse_create_now;//true 不允许立即制作报告

    public ReportBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.show_refund_message);
        // The boolean travels as one byte, 1 for true and 0 for false, and the constructor turns
        // any nonzero byte back into true.
        dest.writeByte(this.need_auth_name ? (byte) 1 : (byte) 0);
        dest.writeInt(this.vip_level);
        dest.writeInt(this.created_report);
        dest.writeInt(this.show_discount);
        dest.writeString(this.name);
        dest.writeString(this.right_id);
        // amount is the only float in the sequence, so the constructor must call readFloat at this
        // same position or every later value would be read at the wrong offset.
        dest.writeFloat(this.amount);
        dest.writeInt(this.sex);
        dest.writeInt(this.used_privilege);
        dest.writeByte(this.refuse_create_now ? (byte) 1 : (byte) 0);
    }

    protected ReportBean(Parcel in) {
        this.status = in.readInt();
        this.show_refund_message = in.readInt();
        this.need_auth_name = in.readByte() != 0;
        this.vip_level = in.readInt();
        this.created_report = in.readInt();
        this.show_discount = in.readInt();
        this.name = in.readString();
        this.right_id = in.readString();
        this.amount = in.readFloat();
        this.sex = in.readInt();
        this.used_privilege = in.readInt();
        this.refuse_create_now = in.readByte() != 0;
    }

    public static final Creator<ReportBean> CREATOR = new Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel source) {
            return new ReportBean(source);
        }

        @Override
        public ReportBean[] newArray(int size) {
            return new ReportBean[size];
        }
    };
}
