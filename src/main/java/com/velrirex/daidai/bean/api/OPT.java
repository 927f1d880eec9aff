/*
 * A key, a value and a tip string, grouped as a triple that can be passed through a Parcel.
 */
package com.velrirex.daidai.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

public class OPT implements Parcelable {
    public String k;
    public String v;
    public String tip;

    @Override
    public String toString() {
        // Only k and v appear in the text, and tip is left out of toString.
        return "OPT{" +
                "k='" + k + '\'' +
                ", v='" + v + '\'' +
                '}';
    }

    public OPT() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as k, v then tip. The Parcel constructor reads the same three strings in that order.
        dest.writeString(this.k);
        dest.writeString(this.v);
        dest.writeString(this.tip);
    }

    protected OPT(Parcel in) {
        this.k = in.readString();
        this.v = in.readString();
        this.tip = in.readString();
    }

    /**
     * CREATOR lets lists of OPT be rebuilt with createTypedArrayList, as TrialBean's result does
     * for its opt field.
     */
    public static final Creator<OPT> CREATOR = new Creator<OPT>() {
        @Override
        public OPT createFromParcel(Parcel source) {
            return new OPT(source);
        }

        @Override
        public OPT[] newArray(int size) {
            return new OPT[size];
        }
    };
}
