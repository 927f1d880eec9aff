/*
 * A Parcelable pair of strings. The Parcel constructor reads title and then link, the same order
 * writeToParcel writes them, so the two must change together.
 */
package com.soldatra.protocol.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One agreement: its title and the page that shows it. */
public class PrivacyDetailBean implements Parcelable {
    public String title;
    public String link;

    public PrivacyDetailBean() {
    }

    protected PrivacyDetailBean(Parcel in) {
        title = in.readString();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * PrivacyBean's Parcel constructor passes this to createTypedArrayList to rebuild each item of
     * its privacy list.
     */
    public static final Creator<PrivacyDetailBean> CREATOR = new Creator<PrivacyDetailBean>() {
        @Override
        public PrivacyDetailBean createFromParcel(Parcel in) {
            return new PrivacyDetailBean(in);
        }

        @Override
        public PrivacyDetailBean[] newArray(int size) {
            return new PrivacyDetailBean[size];
        }
    };
}
