/*
 * Order record that Android components pass as a Parcelable. writeToParcel flattens every field in
 * one fixed sequence, and the protected Parcel constructor reads them back in that same sequence;
 * CREATOR hands that constructor to the framework. Amounts are floats and flags travel as single
 * bytes. The nested card, repayment and early-settlement objects go through writeParcelable, and
 * the two contract lists through writeList. A parcel carries no field names, so adding or moving a
 * field means changing both methods the same way, or every later read shifts.
 */
package com.velrirex.daidai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.bean.api.CardsBean;
import com.velrirex.daidai.bean.api.RepayInfo;
import com.velrirex.daidai.bean.api.SettlementEarlyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApiOrder implements Parcelable {
    /**
     * These are the values of repay_type; an int field starts at 0, so an order whose repay_type
     * is never set counts as REPAY_TYPE_NATIVE.
     */
    public static final int REPAY_TYPE_NATIVE = 0;
    public static final int REPAY_TYPE_H5 = 1;

    public String link;
    public String logo;
    public int expired_time;
    public String created;
    public String id;
    public String uid;
    public int status;
    public String backend;
    public String stat_id;
    public String card;
    public boolean card_confirmed;
    public float avg_amount;
    public float approved_amount;
    public float total_principal;
    public float total_interest;
    public float total_repay;
    public float total_paid;
    public float total_overdue;
    public float total_fee;
    public String loan_time;//放款时间
    public CardsBean.Card card_info;
    public RepayInfo repay_info;

    public int repay_type;//默认原生

    public String customer_number;
    public String remark;
    public String signed_remark;
    public int freeze_time;
    public String freeze_remark;
    public String approved_expired;
    public String display;
    public List<Integer> contracts;
    public List<HashMap> contract;

    public String rest_amount;
    public String rest_amount_tip;

    public SettlementEarlyModel settlement_early;

    public int first_start_time;
    public int second_start_time;
    public int first_verify_sec;
    public int second_verify_sec;
    public String first_verify_time;
    public String second_verify_time;

    public boolean isReport;

    public ApiOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: each write pairs with the read at the same position
        // in the Parcel constructor, for example the eight float amounts from avg_amount to
        // total_fee must stay in this order on both sides.
        dest.writeString(this.link);
        dest.writeString(this.logo);
        dest.writeInt(this.expired_time);
        dest.writeString(this.created);
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeInt(this.status);
        dest.writeString(this.backend);
        dest.writeString(this.stat_id);
        dest.writeString(this.card);
        // The boolean goes in as one byte, 1 for true and 0 for false, and the reader turns it
        // back with != 0.
        dest.writeByte(this.card_confirmed ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.avg_amount);
        dest.writeFloat(this.approved_amount);
        dest.writeFloat(this.total_principal);
        dest.writeFloat(this.total_interest);
        dest.writeFloat(this.total_repay);
        dest.writeFloat(this.total_paid);
        dest.writeFloat(this.total_overdue);
        dest.writeFloat(this.total_fee);
        dest.writeString(this.loan_time);
        // A null card_info, repay_info or settlement_early is written as a null marker and reads
        // back as null.
        dest.writeParcelable(this.card_info, flags);
        dest.writeParcelable(this.repay_info, flags);
        dest.writeInt(this.repay_type);
        dest.writeString(this.customer_number);
        dest.writeString(this.remark);
        dest.writeString(this.signed_remark);
        dest.writeInt(this.freeze_time);
        dest.writeString(this.freeze_remark);
        dest.writeString(this.approved_expired);
        dest.writeString(this.display);
        // writeList tags each element with its type, so contracts travels as Integers and contract
        // as maps.
        dest.writeList(this.contracts);
        dest.writeList(this.contract);
        dest.writeString(this.rest_amount);
        dest.writeString(this.rest_amount_tip);
        dest.writeParcelable(this.settlement_early, flags);
        dest.writeInt(this.first_start_time);
        dest.writeInt(this.second_start_time);
        dest.writeInt(this.first_verify_sec);
        dest.writeInt(this.second_verify_sec);
        dest.writeString(this.first_verify_time);
        dest.writeString(this.second_verify_time);
        dest.writeByte(this.isReport ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; each readParcelable gets the
     * nested type's class loader so the framework can find that type's CREATOR.
     */
    protected ApiOrder(Parcel in) {
        this.link = in.readString();
        this.logo = in.readString();
        this.expired_time = in.readInt();
        this.created = in.readString();
        this.id = in.readString();
        this.uid = in.readString();
        this.status = in.readInt();
        this.backend = in.readString();
        this.stat_id = in.readString();
        this.card = in.readString();
        this.card_confirmed = in.readByte() != 0;
        this.avg_amount = in.readFloat();
        this.approved_amount = in.readFloat();
        this.total_principal = in.readFloat();
        this.total_interest = in.readFloat();
        this.total_repay = in.readFloat();
        this.total_paid = in.readFloat();
        this.total_overdue = in.readFloat();
        this.total_fee = in.readFloat();
        this.loan_time = in.readString();
        this.card_info = in.readParcelable(CardsBean.Card.class.getClassLoader());
        this.repay_info = in.readParcelable(RepayInfo.class.getClassLoader());
        this.repay_type = in.readInt();
        this.customer_number = in.readString();
        this.remark = in.readString();
        this.signed_remark = in.readString();
        this.freeze_time = in.readInt();
        this.freeze_remark = in.readString();
        this.approved_expired = in.readString();
        this.display = in.readString();
        // The lists are created first because readList fills an existing list rather than
        // returning one, so each field is always a list after unparceling.
        this.contracts = new ArrayList();
        in.readList(this.contracts, Integer.class.getClassLoader());
        this.contract = new ArrayList<>();
        in.readList(this.contract, HashMap.class.getClassLoader());
        this.rest_amount = in.readString();
        this.rest_amount_tip = in.readString();
        this.settlement_early = in.readParcelable(SettlementEarlyModel.class.getClassLoader());
        this.first_start_time = in.readInt();
        this.second_start_time = in.readInt();
        this.first_verify_sec = in.readInt();
        this.second_verify_sec = in.readInt();
        this.first_verify_time = in.readString();
        this.second_verify_time = in.readString();
        this.isReport = in.readByte() != 0;
    }

    /**
     * The framework looks up this static field by name when it rebuilds an ApiOrder from a Parcel,
     * for example from Intent extras.
     */
    public static final Creator<ApiOrder> CREATOR = new Creator<ApiOrder>() {
        @Override
        public ApiOrder createFromParcel(Parcel source) {
            return new ApiOrder(source);
        }

        @Override
        public ApiOrder[] newArray(int size) {
            return new ApiOrder[size];
        }
    };
}
