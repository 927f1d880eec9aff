/*
 * Carries the home screen's loan strip as nested Parcelables. The outer bean holds a repayment
 * image and one HomeLoanDataBean per status group, and each group holds its AuditListItemModel
 * entries. Writing recurses through writeTypedList at each level. The Parcel constructors rebuild
 * the tree by handing each level's CREATOR to createTypedArrayList, so every read order has to
 * mirror its write order.
 */
package com.soldatra.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrirex.daidai.loan.audit.bean.AuditListItemModel;

import java.util.List;

/** The home strip of the user's loans by status (213 overdue, 402 in review, 509 funded ...). */
public class HomeLoanMsgBean implements Parcelable {
    public String repay_image;
    public List<HomeLoanDataBean> data;

    /**
     * One status group: its status code, how many loans it counts, an amount kept as text, whether
     * to show a badge point, and the loans themselves.
     */
    public static class HomeLoanDataBean implements Parcelable {
        public int status;
        public int count;
        public String decimal_amount;
        public boolean is_show_point;
        public List<AuditListItemModel> data;

        public HomeLoanDataBean() {
        }

        /**
         * is_show_point travels as a byte (1 true, 0 false); the nested list is read last because
         * it is written last.
         */
        protected HomeLoanDataBean(Parcel in) {
            status = in.readInt();
            count = in.readInt();
            decimal_amount = in.readString();
            is_show_point = in.readByte() != 0;
            data = in.createTypedArrayList(AuditListItemModel.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeInt(count);
            dest.writeString(decimal_amount);
            dest.writeByte(is_show_point ? (byte) 1 : (byte) 0);
            dest.writeTypedList(data);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HomeLoanDataBean> CREATOR = new Creator<HomeLoanDataBean>() {
            @Override
            public HomeLoanDataBean createFromParcel(Parcel in) {
                return new HomeLoanDataBean(in);
            }

            @Override
            public HomeLoanDataBean[] newArray(int size) {
                return new HomeLoanDataBean[size];
            }
        };
    }

    public HomeLoanMsgBean() {
    }

    protected HomeLoanMsgBean(Parcel in) {
        repay_image = in.readString();
        // Gives null when a null data list was written.
        data = in.createTypedArrayList(HomeLoanDataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(repay_image);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeLoanMsgBean> CREATOR = new Creator<HomeLoanMsgBean>() {
        @Override
        public HomeLoanMsgBean createFromParcel(Parcel in) {
            return new HomeLoanMsgBean(in);
        }

        @Override
        public HomeLoanMsgBean[] newArray(int size) {
            return new HomeLoanMsgBean[size];
        }
    };
}
