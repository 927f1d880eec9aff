/*
 * A parcelable holder for a user's identity-card record: numeric ids and flags, text fields, and a
 * nested PrivacyBean. writeToParcel flattens the fields in a fixed order. The protected
 * constructor reads them back in that same order. CREATOR lets Android rebuild instances, and
 * arrays of them, from a Parcel.
 */
package com.velrirex.daidai.loan.certification.idcard.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;
import com.soldatra.protocol.bean.PrivacyBean;

public class IDCardBean implements Parcelable, INoProGuard {

    public int user_id;
    public String name;
    public String id_card_no;
    public String id_card_front;
    public String id_card_back;
    public int valid;
    public boolean is_verified;
    public String issued_by;
    public String race;
    public String address;
    public int id_card_confirmed;
    public String id_card_in_hand;
    public String valid_date;
    public PrivacyBean privacy_protocol;

    public IDCardBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly, since a Parcel has no field names. Swapping
     * two reads on either side would silently shift values into the wrong fields.
     */
    protected IDCardBean(Parcel in) {
        this.user_id = in.readInt();
        this.name = in.readString();
        this.id_card_no = in.readString();
        this.id_card_front = in.readString();
        this.id_card_back = in.readString();
        this.valid = in.readInt();
        // Any nonzero byte decodes as true. This matches the 1/0 byte written for is_verified.
        this.is_verified = in.readByte() != 0;
        this.issued_by = in.readString();
        this.race = in.readString();
        this.address = in.readString();
        this.id_card_confirmed = in.readInt();
        this.id_card_in_hand = in.readString();
        this.valid_date = in.readString();
        // The nested PrivacyBean is rebuilt with its own class's loader so the Parcel can find its
        // creator.
        this.privacy_protocol = in.readParcelable(PrivacyBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields are file descriptors needing special
        // marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.user_id);
        dest.writeString(this.name);
        dest.writeString(this.id_card_no);
        dest.writeString(this.id_card_front);
        dest.writeString(this.id_card_back);
        dest.writeInt(this.valid);
        // A Parcel here stores the boolean as a byte: 1 for true, 0 for false.
        dest.writeByte(this.is_verified ? (byte) 1 : (byte) 0);
        dest.writeString(this.issued_by);
        dest.writeString(this.race);
        dest.writeString(this.address);
        dest.writeInt(this.id_card_confirmed);
        dest.writeString(this.id_card_in_hand);
        dest.writeString(this.valid_date);
        // The caller's flags are passed through to the nested parcelable unchanged.
        dest.writeParcelable(this.privacy_protocol, flags);
    }

    /**
     * Android looks up this static field by name to recreate objects from a Parcel.
     */
    public static final Creator<IDCardBean> CREATOR = new Creator<IDCardBean>() {
        @Override
        public IDCardBean createFromParcel(Parcel source) {
            return new IDCardBean(source);
        }

        @Override
        public IDCardBean[] newArray(int size) {
            return new IDCardBean[size];
        }
    };
}
