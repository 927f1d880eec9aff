/*
 * Carries a deep link's fields between screens as a Parcelable: writeToParcel writes them in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.velrirex.daidai.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The deep link read by LaunchActivity, carried through login to MainActivity, which routes it
 * with DeepLinkHelper.
 */
public class DeepLinkParcel implements Parcelable {

    public boolean isFromDeeplink;
    public int deeplinkType;
    public String deeplinkProductId;
    public String deeplinkBackendId;
    public String deeplinkLink;

    public DeepLinkParcel() {
    }

    protected DeepLinkParcel(Parcel in) {
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        this.isFromDeeplink = in.readByte() != 0;
        this.deeplinkType = in.readInt();
        // Reads must follow the write order exactly, since swapping two strings would silently
        // swap their values; a null string comes back as null.
        this.deeplinkProductId = in.readString();
        this.deeplinkBackendId = in.readString();
        this.deeplinkLink = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isFromDeeplink ? (byte) 1 : (byte) 0);
        dest.writeInt(this.deeplinkType);
        dest.writeString(this.deeplinkProductId);
        dest.writeString(this.deeplinkBackendId);
        dest.writeString(this.deeplinkLink);
    }

    public static final Parcelable.Creator<DeepLinkParcel> CREATOR = new Parcelable.Creator<DeepLinkParcel>() {
        @Override
        public DeepLinkParcel createFromParcel(Parcel source) {
            return new DeepLinkParcel(source);
        }

        @Override
        public DeepLinkParcel[] newArray(int size) {
            return new DeepLinkParcel[size];
        }
    };
}
