/*
 * A Parcelable with no fields: writeToParcel writes nothing and CREATOR builds a fresh empty
 * instance, so a round trip through a Parcel yields another blank object.
 */
package com.velrirex.daidai.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FieldsBean implements Parcelable {

    public FieldsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<FieldsBean> CREATOR = new Parcelable.Creator<FieldsBean>() {
        @Override
        public FieldsBean createFromParcel(Parcel source) {
            // Reads nothing from source, matching writeToParcel, which writes nothing.
            return new FieldsBean();
        }

        @Override
        public FieldsBean[] newArray(int size) {
            return new FieldsBean[size];
        }
    };
}
