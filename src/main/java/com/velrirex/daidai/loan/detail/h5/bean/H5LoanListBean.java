/*
 * Holds a response with a status code, a message and a data block that carries a list of repayment
 * entries, and moves that whole tree through an Android Parcel. Each of the three nested levels
 * writes its fields in a fixed order, and its protected Parcel constructor reads them back in that
 * same order. The outer levels hand the inner ones off through writeParcelable/readParcelable and
 * writeTypedList/createTypedArrayList. Each level's CREATOR is what the platform calls to rebuild
 * it.
 */
package com.velrirex.daidai.loan.detail.h5.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

import java.util.List;

public class H5LoanListBean implements Parcelable, INoProGuard {


    public int code;
    public String msg;
    public H5LoanListDataBean data;

    public H5LoanListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // writeParcelable stores the object's class name before its fields, so a null data is
        // written as null and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected H5LoanListBean(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        // readParcelable uses the nested class's loader to locate the H5LoanListDataBean CREATOR
        // named in the parcel.
        this.data = in.readParcelable(H5LoanListDataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<H5LoanListBean> CREATOR = new Parcelable.Creator<H5LoanListBean>() {
        @Override
        public H5LoanListBean createFromParcel(Parcel source) {
            return new H5LoanListBean(source);
        }

        @Override
        public H5LoanListBean[] newArray(int size) {
            return new H5LoanListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class H5LoanListDataBean implements Parcelable,INoProGuard{

        public int total_share;
        public int can_share;
        public List<H5LoanListReplyInfoBean> repay_info;

        public H5LoanListDataBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total_share);
            dest.writeInt(this.can_share);
            // writeTypedList writes the element count and then each entry; a null list is written
            // as count -1, which createTypedArrayList turns back into null.
            dest.writeTypedList(this.repay_info);
        }

        /**
         * Reads must follow writeToParcel exactly: two ints, then the typed list. Swapping any two
         * lines would shift every later value.
         */
        protected H5LoanListDataBean(Parcel in) {
            this.total_share = in.readInt();
            this.can_share = in.readInt();
            this.repay_info = in.createTypedArrayList(H5LoanListReplyInfoBean.CREATOR);
        }

        public static final Parcelable.Creator<H5LoanListDataBean> CREATOR = new Parcelable.Creator<H5LoanListDataBean>() {
            @Override
            public H5LoanListDataBean createFromParcel(Parcel source) {
                return new H5LoanListDataBean(source);
            }

            @Override
            public H5LoanListDataBean[] newArray(int size) {
                return new H5LoanListDataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public static class H5LoanListReplyInfoBean implements Parcelable,INoProGuard {

            public String name;
            public int amount;
            public String address;
            public int wait_time;
            public String time;
            public int sex;

            public H5LoanListReplyInfoBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeInt(this.amount);
                dest.writeString(this.address);
                dest.writeInt(this.wait_time);
                dest.writeString(this.time);
                dest.writeInt(this.sex);
            }

            /**
             * The order mirrors writeToParcel: string, int, string, int, string, int. A new field
             * has to go in at the same position in both methods.
             */
            protected H5LoanListReplyInfoBean(Parcel in) {
                this.name = in.readString();
                this.amount = in.readInt();
                this.address = in.readString();
                this.wait_time = in.readInt();
                this.time = in.readString();
                this.sex = in.readInt();
            }

            public static final Parcelable.Creator<H5LoanListReplyInfoBean> CREATOR = new Parcelable.Creator<H5LoanListReplyInfoBean>() {
                @Override
                public H5LoanListReplyInfoBean createFromParcel(Parcel source) {
                    return new H5LoanListReplyInfoBean(source);
                }

                @Override
                public H5LoanListReplyInfoBean[] newArray(int size) {
                    return new H5LoanListReplyInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
