/*
 * Parcelable item of the category-page list holding an id, name, icon and type. These are written
 * and read in the order uid, name, icon, type, and writeToParcel and the Parcel constructor must
 * keep that order in step.
 */
package com.soldatra.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**分类页列表数据
 */
public class CategoryBean implements Parcelable {

    /**
     * One named value for type; other values pass through the parcel unchanged.
     */
    public static final int TYPE_HIGH_PASS = 1;

    public String uid;
    public String name;
    public String icon;
    public int type;

    /**
     * The only constructor, fed by CREATOR.
     */
    protected CategoryBean(Parcel in) {
        uid = in.readString();
        name = in.readString();
        icon = in.readString();
        type = in.readInt();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uid);
        parcel.writeString(name);
        parcel.writeString(icon);
        parcel.writeInt(type);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
        public CategoryBean createFromParcel(Parcel in) {
            return new CategoryBean(in);
        }

        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };
}
