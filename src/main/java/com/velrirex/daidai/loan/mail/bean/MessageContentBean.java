/*
 * Holds a list of message entries and lets it, and each entry, pass through an Android Parcel. The
 * outer bean writes its list with writeTypedList and reads it back with createTypedArrayList using
 * the nested CREATOR. A null list is written as a length of -1 and read back as null. Each entry
 * writes its ten fields in a fixed order and reads them back in that order.
 */
package com.velrirex.daidai.loan.mail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

import java.util.List;

/**
 * Des: 站内信所有数据
 */

public class MessageContentBean implements Parcelable, INoProGuard {

    public List<MessageContentDataBean> data;

    public MessageContentBean() {
    }

    protected MessageContentBean(Parcel in) {
        // The order here must mirror writeToParcel; a null list written there comes back as null.
        this.data = in.createTypedArrayList(MessageContentDataBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are contained, so no flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    public static final Parcelable.Creator<MessageContentBean> CREATOR = new Parcelable.Creator<MessageContentBean>() {
        @Override
        public MessageContentBean createFromParcel(Parcel source) {
            return new MessageContentBean(source);
        }

        @Override
        public MessageContentBean[] newArray(int size) {
            return new MessageContentBean[size];
        }
    };

    /**
     * Des: MessageContentDataBean 站内信内容数据
     */
    public static class MessageContentDataBean implements Parcelable, INoProGuard {
        public String msg_type;
        public String title;
        public String content;
        public String datatime;
        public String feedback;
        /**
         * The only int field; all others are strings.
         */
        public int loan_type;
        public String sys_link;
        public String ad_tip;
        public String sys_pic;
        public String loan_tip;

        public MessageContentDataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence is nine strings with one int in sixth place; the Parcel constructor
            // below must read exactly this order, so a new field needs adding in both places at
            // the same position.
            dest.writeString(this.msg_type);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.datatime);
            dest.writeString(this.feedback);
            dest.writeInt(this.loan_type);
            dest.writeString(this.sys_link);
            dest.writeString(this.ad_tip);
            dest.writeString(this.sys_pic);
            dest.writeString(this.loan_tip);
        }

        /**
         * Reads fields in the same order writeToParcel wrote them; a mismatch would shift every
         * later value into the wrong field.
         */
        protected MessageContentDataBean(Parcel in) {
            this.msg_type = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.datatime = in.readString();
            this.feedback = in.readString();
            this.loan_type = in.readInt();
            this.sys_link = in.readString();
            this.ad_tip = in.readString();
            this.sys_pic = in.readString();
            this.loan_tip = in.readString();
        }

        public static final Parcelable.Creator<MessageContentDataBean> CREATOR = new Parcelable.Creator<MessageContentDataBean>() {
            @Override
            public MessageContentDataBean createFromParcel(Parcel source) {
                return new MessageContentDataBean(source);
            }

            @Override
            public MessageContentDataBean[] newArray(int size) {
                return new MessageContentDataBean[size];
            }
        };
    }
}
