/*
 * Holds a string triple of k, v and tip, and carries it across Parcels. TrialResultBean keeps a
 * list of these.
 */
package com.rallaria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;

public class OPT implements Parcelable, INoProGuard {
    public String tip;
    public String k;
    public String v;

    //将该子javabean类 形象化的打印一下
    @Override
    public String toString() {
        // Only k and v appear in the text, and tip is left out.
        return "OPT{" +
                "k='" + k + '\'' +
                ", v='" + v + '\'' +
                '}';
    }

    public OPT() {
    }

    /**
     * Nothing here holds file descriptors, so the content flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as k, v then tip. The constructor reads them in this same order.
        dest.writeString(this.k);
        dest.writeString(this.v);
        dest.writeString(this.tip);
    }

    /**
     * Follows writeToParcel's order, and a null string written there reads back as null.
     */
    protected OPT(Parcel in) {
        k = in.readString();
        v = in.readString();
        tip = in.readString();
    }

    public static final Creator<OPT> CREATOR = new Creator<OPT>() {
        @Override
        public OPT createFromParcel(Parcel in) {
            return new OPT(in);
        }

        @Override
        public OPT[] newArray(int size) {
            return new OPT[size];
        }
    };
}
