/*
 * Carries the early settlement option state through a Parcel: whether it is supported, its status
 * code and the service charge.
 */
package com.velrirex.daidai.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

public class SettlementEarlyModel implements Parcelable {
    public boolean is_support;//true 展示提前结清按钮
    public int status;//未处理重试 1  申请成功 2   还款中 3
    public String service_charge;//手续费

    /**
     * Only this Parcel constructor is declared, so outside this package and its subclasses
     * instances come from CREATOR.
     */
    protected SettlementEarlyModel(Parcel in) {
        is_support = in.readByte() != 0;
        status = in.readInt();
        service_charge = in.readString();
    }

    public static final Creator<SettlementEarlyModel> CREATOR = new Creator<SettlementEarlyModel>() {
        @Override
        public SettlementEarlyModel createFromParcel(Parcel in) {
            return new SettlementEarlyModel(in);
        }

        @Override
        public SettlementEarlyModel[] newArray(int size) {
            return new SettlementEarlyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // is_support goes in as one byte, 1 or 0, which matches the nonzero test in the
        // constructor.
        dest.writeByte((byte) (is_support ? 1 : 0));
        dest.writeInt(status);
        dest.writeString(service_charge);
    }
}
