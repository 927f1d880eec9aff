/*
 * Holds the response to an order signing step: a message, the order status, the next step code and
 * a number string. These are parcelled in that order and read back in the same order.
 */
package com.velrirex.daidai.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

public class NewApiSignBean implements Parcelable {
    /**
     * These two constants carry the values 0 and 1 that the next_step field comment describes.
     */
    public static final int CONFIRM_ORDER_SUCCESS = 0;
    public static final int NEED_VERIFY_CODE = 1;
    public String msg;
    public int order_status;//订单状态
    public int next_step; //后续操作方式 1 --输入验证码 0 --订单提交成功
    public String number; //放款分期 期数

    public NewApiSignBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        // order_status and next_step are both ints and sit between the two strings, so the read
        // order must match exactly.
        dest.writeInt(this.order_status);
        dest.writeInt(this.next_step);
        dest.writeString(this.number);
    }

    protected NewApiSignBean(Parcel in) {
        this.msg = in.readString();
        this.order_status = in.readInt();
        this.next_step = in.readInt();
        this.number = in.readString();
    }

    public static final Creator<NewApiSignBean> CREATOR = new Creator<NewApiSignBean>() {
        @Override
        public NewApiSignBean createFromParcel(Parcel source) {
            return new NewApiSignBean(source);
        }

        @Override
        public NewApiSignBean[] newArray(int size) {
            return new NewApiSignBean[size];
        }
    };
}
