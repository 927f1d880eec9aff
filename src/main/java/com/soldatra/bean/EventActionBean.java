/*
 * Holds a map of extra analytics parameters and writes it to a Parcel as one serialized HashMap.
 */
package com.soldatra.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/** Custom parameters sent with the analytics event of an item. */
public class EventActionBean implements Parcelable {
    public HashMap<String, Object> params;

    public EventActionBean() {
    }

    protected EventActionBean(Parcel in) {
        // The cast is unchecked; the object read back is whatever writeToParcel serialized.
        params = (HashMap<String, Object>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Java serialization of the map requires every value in params to be Serializable, or
        // writing the parcel fails.
        dest.writeSerializable(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EventActionBean> CREATOR = new Creator<EventActionBean>() {
        @Override
        public EventActionBean createFromParcel(Parcel in) {
            return new EventActionBean(in);
        }

        @Override
        public EventActionBean[] newArray(int size) {
            return new EventActionBean[size];
        }
    };
}
