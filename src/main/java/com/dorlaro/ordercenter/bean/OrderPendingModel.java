/*
 * Carries one pending order between screens as a Parcelable. The protected constructor reads the
 * fields in exactly the order writeToParcel writes them. CREATOR rebuilds single instances and
 * arrays from a Parcel. The four int constants name the status values the order adapters compare
 * against.
 */
package com.dorlaro.ordercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

/**
 * function: 待处理订单
 */

public class OrderPendingModel implements Parcelable, INoProGuard
{
    /**
     * Uses a raw Creator, so createFromParcel and newArray return Object and delegate to the typed
     * helpers below.
     */
    public static final Creator<OrderPendingModel> CREATOR = new Creator()
    {
        @Override
        public Object createFromParcel(Parcel source)
        {
            return readModel(source);
        }

        @Override
        public Object[] newArray(int size)
        {
            return newModelArray(size);
        }

        public OrderPendingModel readModel(Parcel source)
        {
            return new OrderPendingModel(source);
        }

        public OrderPendingModel[] newModelArray(int size)
        {
            return new OrderPendingModel[size];
        }
    };

    // 待补充资料
    public static final int ORDER_SUPPLEMENT = 0;
    // 待初审
    public static final int ORDER_FIRST_SUBMIT = 1;
    // 待复审
    public static final int ORDER_SECOND_SUBMIT = 2;
    // 待提现
    public static final int ORDER_WITHDRAW = 3;

    public int id;
    /**
     * Compared by the list adapters against the constants ORDER_SUPPLEMENT through ORDER_WITHDRAW,
     * values 0 to 3.
     */
    public int status;
    public int product_id;
    public String backend;
    public String display;
    public String logo;
    public int approved_amount;
    public String remark;
    public String link;

    /**
     * The read order must match writeToParcel field for field. A new field has to be added at the
     * same place in both methods, or later values land in the wrong fields.
     */
    protected OrderPendingModel(Parcel in)
    {
        id = in.readInt();
        status = in.readInt();
        product_id = in.readInt();
        backend = in.readString();
        display = in.readString();
        logo = in.readString();
        approved_amount = in.readInt();
        remark = in.readString();
        link = in.readString();
    }

    public OrderPendingModel()
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeInt(product_id);
        dest.writeString(backend);
        dest.writeString(display);
        dest.writeString(logo);
        dest.writeInt(approved_amount);
        dest.writeString(remark);
        dest.writeString(link);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
