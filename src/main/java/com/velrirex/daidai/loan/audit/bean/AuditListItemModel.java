/*
 * One entry of the audit list, made Parcelable so it can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor carry the same twelve fields in the same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.velrirex.daidai.loan.audit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuditListItemModel implements Parcelable {
    public static int STATUS_FIRST_AUDIT = 1;
    public static int STATUS_SECOND_AUDIT = 2;

    /**
     * Android looks up this static CREATOR when unparcelling; newArray supplies correctly typed
     * arrays when a parcelled array of items is read.
     */
    public static final Parcelable.Creator<AuditListItemModel> CREATOR = new Creator<AuditListItemModel>() {
        @Override
        public AuditListItemModel createFromParcel(Parcel source) {
            return new AuditListItemModel(source);
        }

        @Override
        public AuditListItemModel[] newArray(int size) {
            return new AuditListItemModel[size];
        }
    };

    public int id;
    public int status;
    public int product_id;
    public String backend;
    public String display;
    public String logo;
    public int approved_amount;
    public String expired_time;
    public String remark;
    public String link;
    public String progress_tip;
    public String type_tip;

    /**
     * Parcel stores no field names, so the reads must match writeToParcel position by position;
     * swapping two int reads, such as id and status, would silently exchange their values.
     */
    protected AuditListItemModel(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        product_id = in.readInt();
        backend = in.readString();
        display = in.readString();
        logo = in.readString();
        approved_amount = in.readInt();
        expired_time = in.readString();
        remark = in.readString();
        link = in.readString();
        progress_tip = in.readString();
        type_tip = in.readString();
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeInt(product_id);
        dest.writeString(backend);
        dest.writeString(display);
        dest.writeString(logo);
        dest.writeInt(approved_amount);
        dest.writeString(expired_time);
        dest.writeString(remark);
        dest.writeString(link);
        dest.writeString(progress_tip);
        dest.writeString(type_tip);
    }
}
