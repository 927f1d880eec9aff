/*
 * Carries the agreement settings between components as a Parcelable. The Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them, uid first and
 * show_protocol_dialog last. Adding, removing or reordering a field on one side only shifts every
 * later value into the wrong field.
 */
package com.soldatra.protocol.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** The agreements of a screen and how the backend wants them shown and agreed to. */
public class PrivacyBean implements Parcelable {
    public String uid;
    public List<PrivacyDetailBean> privacy;
    public String privacy_tan;
    public int privacy_show;
    public int privacy_choose;
    public int privacy_force_pop;
    public int privacy_has_agree;
    public int privacy_has_dark;
    public int show_protocol_dialog;

    public PrivacyBean() {
    }

    protected PrivacyBean(Parcel in) {
        uid = in.readString();
        // A null list is written as length -1 and read back as null, so a missing privacy list
        // survives the round trip as null.
        privacy = in.createTypedArrayList(PrivacyDetailBean.CREATOR);
        privacy_tan = in.readString();
        privacy_show = in.readInt();
        privacy_choose = in.readInt();
        privacy_force_pop = in.readInt();
        privacy_has_agree = in.readInt();
        privacy_has_dark = in.readInt();
        show_protocol_dialog = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeTypedList(privacy);
        dest.writeString(privacy_tan);
        dest.writeInt(privacy_show);
        dest.writeInt(privacy_choose);
        dest.writeInt(privacy_force_pop);
        dest.writeInt(privacy_has_agree);
        dest.writeInt(privacy_has_dark);
        dest.writeInt(show_protocol_dialog);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    /**
     * Parcel and Intent extras use this to rebuild a PrivacyBean through the Parcel constructor.
     */
    public static final Creator<PrivacyBean> CREATOR = new Creator<PrivacyBean>() {
        @Override
        public PrivacyBean createFromParcel(Parcel in) {
            return new PrivacyBean(in);
        }

        @Override
        public PrivacyBean[] newArray(int size) {
            return new PrivacyBean[size];
        }
    };
}
