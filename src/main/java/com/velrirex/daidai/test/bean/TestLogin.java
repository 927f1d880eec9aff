/*
 * Parcelable response from the mock login: a result code plus a list of backends, each with an id
 * and a display string. Each class writes its fields to a Parcel in one order and reads them back
 * in that same order. The static CREATOR objects let Android rebuild either class from a Parcel.
 */
package com.velrirex.daidai.test.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TestLogin implements Parcelable {

    /**
     * TestMainActivity treats 1 as success.
     */
    public int code;

    public List<BackendsBean> backends;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        // writeList writes each BackendsBean as a Parcelable value, so readList must use a class
        // loader that can find BackendsBean.
        dest.writeList(this.backends);
    }

    public TestLogin() {
    }

    protected TestLogin(Parcel in) {
        this.code = in.readInt();
        // A new list is assigned before reading, so backends is never null after unparceling.
        this.backends = new ArrayList<BackendsBean>();
        in.readList(this.backends, BackendsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TestLogin> CREATOR = new Parcelable.Creator<TestLogin>() {
        @Override
        public TestLogin createFromParcel(Parcel source) {
            return new TestLogin(source);
        }

        @Override
        public TestLogin[] newArray(int size) {
            return new TestLogin[size];
        }
    };

    /**
     * TestMainActivity passes the id of a tapped BackendsBean to ProductJumper.
     */
    public static class BackendsBean implements Parcelable {

        public String display;
        public String id;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The id is written before display, and the Parcel constructor must read them in that
            // same order.
            dest.writeString(this.id);
            dest.writeString(this.display);
        }

        public BackendsBean() {
        }

        /**
         * The reads mirror writeToParcel: id first, then display.
         */
        protected BackendsBean(Parcel in) {
            this.id = in.readString();
            this.display = in.readString();
        }

        public static final Parcelable.Creator<BackendsBean> CREATOR = new Parcelable.Creator<BackendsBean>() {
            @Override
            public BackendsBean createFromParcel(Parcel source) {
                return new BackendsBean(source);
            }

            @Override
            public BackendsBean[] newArray(int size) {
                return new BackendsBean[size];
            }
        };
    }
}
