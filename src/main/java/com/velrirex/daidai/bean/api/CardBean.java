/*
 * Holds bank card details together with a list of selectable banks, and moves both through a
 * Parcel. writeToParcel writes the five card strings, no through area, followed by the banks list
 * as a typed list. The Parcel constructor reads them in the same order and rebuilds each list
 * entry through BanksBean.CREATOR.
 */
package com.velrirex.daidai.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardBean implements Parcelable {
    public String no;
    public String bank;
    public String phone;
    public String name;
    public String area;
    public List<BanksBean> banks;

    public CardBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.no);
        dest.writeString(this.bank);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.area);
        // writeTypedList writes each bank without its class name, so the reader must name the
        // element type by passing BanksBean.CREATOR.
        dest.writeTypedList(this.banks);
    }

    protected CardBean(Parcel in) {
        this.no = in.readString();
        this.bank = in.readString();
        this.phone = in.readString();
        this.name = in.readString();
        this.area = in.readString();
        this.banks = in.createTypedArrayList(BanksBean.CREATOR);
    }

    public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel source) {
            return new CardBean(source);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };

    /**
     * One selectable bank, carried as two strings, an id and a name, which are parcelled in that
     * order.
     */
    public static class BanksBean implements Parcelable {
        /**
         * id : 1
         * name : 农业银行
         */

        public String id;
        public String name;

        public BanksBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        /**
         * Reads id then name, the same order that writeToParcel uses.
         */
        protected BanksBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }

        public static final Creator<BanksBean> CREATOR = new Creator<BanksBean>() {
            @Override
            public BanksBean createFromParcel(Parcel source) {
                return new BanksBean(source);
            }

            @Override
            public BanksBean[] newArray(int size) {
                return new BanksBean[size];
            }
        };
    }
}
