/*
 * Carries one product's details and passes them through an Android Parcel. A DataBean holds
 * strings, numbers, booleans, string lists, a list of recommended products, and nested privacy and
 * member objects. The outer class only wraps DataBean with writeParcelable/readParcelable.
 * DataBean writes its many fields in a fixed sequence and its Parcel constructor reads them in
 * that same sequence, so the two methods must always be changed together. Nested objects rely on
 * their own Parcelable code: recommends goes through its element CREATOR, while privacy_protocol
 * and vip_info go through readParcelable with their class loaders.
 */
package com.velrirex.daidai.loan.detail.h5.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.bean.MemberBean;

import java.util.List;

public class ProductDetailBean implements Parcelable, INoProGuard {


    public DataBean data;

    public ProductDetailBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the data field is parcelled, and a null data round-trips as null.
        dest.writeParcelable(this.data, flags);
    }

    protected ProductDetailBean(Parcel in) {
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductDetailBean> CREATOR = new Parcelable.Creator<ProductDetailBean>() {
        @Override
        public ProductDetailBean createFromParcel(Parcel source) {
            return new ProductDetailBean(source);
        }

        @Override
        public ProductDetailBean[] newArray(int size) {
            return new ProductDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Its public fields are read and written directly. Primitive fields stay 0 or false when no
     * value is ever assigned.
     */
    public static class DataBean implements Parcelable, INoProGuard {


        public static final int NO_TOAST = 1;
        // report_status 的取值: 1 为已获取报告, 0 为未获取报告
        public static final int REPORT_BUYED = 1;
        public static final int REPORT_NOT_BUYED = 0;

        public int type;
        public int no_toast;
        public String id;
        public String stat_type;
        public String link;
        public String name;
        public String customer_number;
        /**
         * These rates are doubles, while annualized_rate, per_period_rate, onetime_fee and
         * interest_rate are floats. Each is written and read with the matching double or float
         * call, and mixing the two would misalign the parcel.
         */
        public double interest_rate_min_month;
        public double interest_rate_min_day;
        public String term;
        public int amount_max;
        public int amount_min;
        public int apply_count;
        public String hit_id;
        /**
         * These booleans travel through the parcel as one byte each, 1 for true and 0 for false.
         */
        public boolean is_retain;
        public boolean preload;
        public boolean is_jupei;
        public int period_max;
        public int period_min;
        /**
         * Both string lists go through writeStringList/createStringArrayList, which keep a null
         * list as null and an empty list as empty.
         */
        public List<String> term_arr;
        public List<String> condition;
        public List<PdHomeBean.DataBeanX.DataBean> recommends;
        public double actual_amount_rate;
        public float annualized_rate;
        public float per_period_rate;
        public float onetime_fee;
        public PrivacyBean privacy_protocol;
        public MemberBean vip_info;
        public int limit_rate;
        public String product_company;
        public String product_source;
        public String logo;
        public String fee_calculation_remark;
        public String loan_time;
        public String avg_pass_remark;
        public String loop_remark;
        public String advance_repay_remark;
        public String other_fee_remark;
        public int report_score;
        public boolean need_idname;
        /**
         * Expected to hold REPORT_BUYED or REPORT_NOT_BUYED, but nothing in this class checks the
         * value.
         */
        public int report_status;
        public int apply_count_month;
        public int interest_rate_type;
        public float interest_rate;

        public DataBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order fixes the parcel layout, and the constructor must read the same type
            // at each position. For example, the 8th value is interest_rate_min_month as a double.
            dest.writeInt(this.type);
            dest.writeInt(this.no_toast);
            dest.writeString(this.id);
            dest.writeString(this.stat_type);
            dest.writeString(this.link);
            dest.writeString(this.name);
            dest.writeString(this.customer_number);
            dest.writeDouble(this.interest_rate_min_month);
            dest.writeDouble(this.interest_rate_min_day);
            dest.writeString(this.term);
            dest.writeInt(this.amount_max);
            dest.writeInt(this.amount_min);
            dest.writeInt(this.apply_count);
            dest.writeString(this.hit_id);
            // term_arr and condition are written right after hit_id, ahead of the booleans, which
            // is not their declaration order. The constructor follows this parcel order, not the
            // declaration order.
            dest.writeStringList(this.term_arr);
            dest.writeStringList(this.condition);
            dest.writeByte(this.is_retain ? (byte) 1 : (byte) 0);
            dest.writeByte(this.preload ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_jupei ? (byte) 1 : (byte) 0);
            dest.writeInt(this.period_max);
            dest.writeInt(this.period_min);
            // recommends is written as a typed list, so each element uses its own writeToParcel. A
            // null list is written as -1 and comes back as null.
            dest.writeTypedList(this.recommends);
            dest.writeDouble(this.actual_amount_rate);
            dest.writeFloat(this.annualized_rate);
            dest.writeFloat(this.per_period_rate);
            dest.writeFloat(this.onetime_fee);
            // writeParcelable records each object's class name, so privacy_protocol and vip_info
            // may be null and are restored as null.
            dest.writeParcelable(this.privacy_protocol, flags);
            dest.writeParcelable(this.vip_info, flags);
            dest.writeInt(this.limit_rate);
            dest.writeString(this.product_company);
            dest.writeString(this.product_source);
            dest.writeString(this.logo);
            dest.writeString(this.fee_calculation_remark);
            dest.writeString(this.loan_time);
            dest.writeString(this.avg_pass_remark);
            dest.writeString(this.loop_remark);
            dest.writeString(this.advance_repay_remark);
            dest.writeString(this.other_fee_remark);
            dest.writeInt(this.report_score);
            dest.writeByte(this.need_idname ? (byte) 1 : (byte) 0);
            dest.writeInt(this.report_status);
            dest.writeInt(this.apply_count_month);
            dest.writeInt(this.interest_rate_type);
            dest.writeFloat(this.interest_rate);
        }

        /**
         * Reads mirror writeToParcel value by value. Reading one value too few or too many
         * corrupts every field after it.
         */
        protected DataBean(Parcel in) {
            this.type = in.readInt();
            this.no_toast = in.readInt();
            this.id = in.readString();
            this.stat_type = in.readString();
            this.link = in.readString();
            this.name = in.readString();
            this.customer_number = in.readString();
            this.interest_rate_min_month = in.readDouble();
            this.interest_rate_min_day = in.readDouble();
            this.term = in.readString();
            this.amount_max = in.readInt();
            this.amount_min = in.readInt();
            this.apply_count = in.readInt();
            this.hit_id = in.readString();
            this.term_arr = in.createStringArrayList();
            this.condition = in.createStringArrayList();
            // Any non-zero byte counts as true, matching the 1/0 written in writeToParcel.
            this.is_retain = in.readByte() != 0;
            this.preload = in.readByte() != 0;
            this.is_jupei = in.readByte() != 0;
            this.period_max = in.readInt();
            this.period_min = in.readInt();
            // The element CREATOR rebuilds each recommendation as that exact class.
            this.recommends = in.createTypedArrayList(PdHomeBean.DataBeanX.DataBean.CREATOR);
            this.actual_amount_rate = in.readDouble();
            this.annualized_rate = in.readFloat();
            this.per_period_rate = in.readFloat();
            this.onetime_fee = in.readFloat();
            // Each loader belongs to the field's declared type; readParcelable uses it to find the
            // CREATOR named in the parcel.
            this.privacy_protocol = in.readParcelable(PrivacyBean.class.getClassLoader());
            this.vip_info = in.readParcelable(MemberBean.class.getClassLoader());
            this.limit_rate = in.readInt();
            this.product_company = in.readString();
            this.product_source = in.readString();
            this.logo = in.readString();
            this.fee_calculation_remark = in.readString();
            this.loan_time = in.readString();
            this.avg_pass_remark = in.readString();
            this.loop_remark = in.readString();
            this.advance_repay_remark = in.readString();
            this.other_fee_remark = in.readString();
            this.report_score = in.readInt();
            this.need_idname = in.readByte() != 0;
            this.report_status = in.readInt();
            this.apply_count_month = in.readInt();
            this.interest_rate_type = in.readInt();
            this.interest_rate = in.readFloat();
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
