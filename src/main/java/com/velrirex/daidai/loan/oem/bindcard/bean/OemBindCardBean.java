/*
 * Parcelable model for a bind-card list response: a `data` list of per-product entries. Each entry
 * carries a backend id, product id, image, display text, bind status and the auth info used to
 * start binding. Both levels write and read their fields in one fixed order, so a parceled
 * instance can be rebuilt through `CREATOR`.
 */
package com.velrirex.daidai.loan.oem.bindcard.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.INoProGuard;
import com.soldatra.bean.api.ApiAuth;

import java.util.ArrayList;
import java.util.List;

public class OemBindCardBean implements Parcelable, INoProGuard {

    /**
     * Each entry becomes one row in the bind-card adapter.
     */
    public List<OemBindCardDataBean> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // `writeList` writes each entry through its own `writeToParcel`, because the entries are
        // Parcelable.
        dest.writeList(this.data);
    }

    public OemBindCardBean() {
    }

    protected OemBindCardBean(Parcel in) {
        // A fresh list is created before reading, so an unparceled bean always holds a non-null
        // list for `readList` to fill.
        this.data = new ArrayList<>();
        in.readList(this.data, OemBindCardDataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<OemBindCardBean> CREATOR = new Parcelable.Creator<OemBindCardBean>() {
        @Override
        public OemBindCardBean createFromParcel(Parcel source) {
            return new OemBindCardBean(source);
        }

        @Override
        public OemBindCardBean[] newArray(int size) {
            return new OemBindCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    public static class OemBindCardDataBean implements Parcelable, INoProGuard {
        /**
         * The adapter compares `status` against these two constants: 10 shows the bound icon and 0
         * shows the go-bind icon.
         */
        public  static final int HAS_BIND_CARD = 10;
        public  static final int HAS_NOT_BIND_CARD = 0;
        public String backend_id;
        public int product_id;
        public String image;
        public String display;
        public int status;
        public ApiAuth bind_card_info;

        public OemBindCardDataBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.backend_id);
            dest.writeInt(this.product_id);
            dest.writeString(this.image);
            dest.writeString(this.display);
            dest.writeInt(this.status);
            // The nested auth object is parceled with the same flags and read back with
            // `ApiAuth`'s class loader.
            dest.writeParcelable(this.bind_card_info, flags);
        }

        protected OemBindCardDataBean(Parcel in) {
            this.backend_id = in.readString();
            this.product_id = in.readInt();
            this.image = in.readString();
            this.display = in.readString();
            this.status = in.readInt();
            this.bind_card_info = in.readParcelable(ApiAuth.class.getClassLoader());
        }

        public static final Creator<OemBindCardDataBean> CREATOR = new Creator<OemBindCardDataBean>() {
            @Override
            public OemBindCardDataBean createFromParcel(Parcel source) {
                return new OemBindCardDataBean(source);
            }

            @Override
            public OemBindCardDataBean[] newArray(int size) {
                return new OemBindCardDataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
