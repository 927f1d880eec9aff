/*
 * Carries one point of a rate chart, a date string and a float rate, and writes both to a Parcel
 * so the point can travel inside other parcelled beans.
 */
package com.soldatra.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One day's pass rate in the home card's chart. */
public class ChartDataBean implements Parcelable {
    public String date;
    public float rate;

    public ChartDataBean() {
    }

    /**
     * Reads in the order writeToParcel writes: the string first, then the float.
     */
    protected ChartDataBean(Parcel in) {
        date = in.readString();
        rate = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeFloat(rate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChartDataBean> CREATOR = new Creator<ChartDataBean>() {
        @Override
        public ChartDataBean createFromParcel(Parcel in) {
            return new ChartDataBean(in);
        }

        @Override
        public ChartDataBean[] newArray(int size) {
            return new ChartDataBean[size];
        }
    };
}
