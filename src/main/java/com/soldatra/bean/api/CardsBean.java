/*
 * Holds a lender's bound cards and lets them travel between Android components as a Parcelable.
 * The outer bean writes its card list with writeTypedList, so each Card is flattened through its
 * own writeToParcel. The Parcel constructor rebuilds the list by passing Card.CREATOR to
 * createTypedArrayList. In both classes the reads must follow the write order exactly.
 */
package com.soldatra.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** The bank cards bound at a lender. */
public class CardsBean implements Parcelable {
    public List<Card> cards;
    public boolean from_api;

    public static class Card implements Parcelable {
        public String no;
        public String bank;
        public String name;
        public String phone;
        public String area;
        public String extra;
        public int card_from;
        public boolean from_api;

        public Card() {
        }

        /**
         * Mirrors writeToParcel field by field: six strings, then card_from, then from_api, which
         * the Parcel stores as a byte, 1 for true and 0 for false.
         */
        protected Card(Parcel in) {
            no = in.readString();
            bank = in.readString();
            name = in.readString();
            phone = in.readString();
            area = in.readString();
            extra = in.readString();
            card_from = in.readInt();
            from_api = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(no);
            dest.writeString(bank);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(area);
            dest.writeString(extra);
            dest.writeInt(card_from);
            dest.writeByte(from_api ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Card> CREATOR = new Creator<Card>() {
            @Override
            public Card createFromParcel(Parcel in) {
                return new Card(in);
            }

            @Override
            public Card[] newArray(int size) {
                return new Card[size];
            }
        };
    }

    public CardsBean() {
    }

    /**
     * A null cards list is written as a length of -1 and comes back as null rather than as an
     * empty list.
     */
    protected CardsBean(Parcel in) {
        cards = in.createTypedArrayList(Card.CREATOR);
        from_api = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before from_api, matching the read order in the Parcel constructor.
        dest.writeTypedList(cards);
        dest.writeByte(from_api ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardsBean> CREATOR = new Creator<CardsBean>() {
        @Override
        public CardsBean createFromParcel(Parcel in) {
            return new CardsBean(in);
        }

        @Override
        public CardsBean[] newArray(int size) {
            return new CardsBean[size];
        }
    };
}
