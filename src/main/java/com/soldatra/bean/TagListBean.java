/*
 * Carries a product tag between Android components as a Parcelable: writeToParcel flattens the
 * three strings, and the Parcel constructor, reached through CREATOR, reads them back.
 */
package com.soldatra.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A tag on a product: its text, its colour (#RRGGBB) and an image. */
public class TagListBean implements Parcelable {
    public String name;
    public String color;
    public String tag_img;

    public TagListBean() {
    }

    /**
     * Reads in the same order writeToParcel writes (name, color, tag_img); reordering either side
     * alone would shift each value into the wrong field.
     */
    protected TagListBean(Parcel in) {
        name = in.readString();
        color = in.readString();
        tag_img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(color);
        dest.writeString(tag_img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
        @Override
        public TagListBean createFromParcel(Parcel in) {
            return new TagListBean(in);
        }

        @Override
        public TagListBean[] newArray(int size) {
            return new TagListBean[size];
        }
    };
}
