/*
 * Home-screen data: a VIP info object and a list of sections, each a HomeBean holding a type name,
 * display params, an item list and categories. Both classes are Parcelables whose writeToParcel
 * emits fields in a set order and whose protected constructor reads them back in that order,
 * rebuilding typed lists through the element type's CREATOR. The outer class writes ts, home, dd,
 * ab, then vip_info, which differs from declaration order, so any new field must take the same
 * place in both methods.
 */
package com.velrirex.daidai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.bean.CategoryBean;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.VipInfoBean;

import java.util.List;

public class CardHomeBean implements Parcelable {

    public int ts;
    public String ab;

    public VipInfoBean vip_info;
    public List<HomeBean> home;
    public List<String> dd;

    public CardHomeBean() {
    }

    public static class HomeBean implements Parcelable {
        public static final String BANNER = "dai_banner";
        public static final String DAI_LIST = "dai_category";

        public int size;
        public String type_name;
        public PdHomeBean.DataBeanX.ParamsDictBean params_dict;
        public List<PdHomeBean.DataBeanX.DataBean> data;
        public List<CategoryBean> category;

        public HomeBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.size);
            dest.writeString(this.type_name);
            dest.writeParcelable(this.params_dict, flags);
            dest.writeTypedList(this.data);
            dest.writeTypedList(this.category);
        }

        /**
         * Reads size, type_name, params_dict, data, then category, the same order writeToParcel
         * used.
         */
        protected HomeBean(Parcel in) {
            this.size = in.readInt();
            this.type_name = in.readString();
            this.params_dict = in.readParcelable(PdHomeBean.DataBeanX.ParamsDictBean.class.getClassLoader());
            this.data = in.createTypedArrayList(PdHomeBean.DataBeanX.DataBean.CREATOR);
            this.category = in.createTypedArrayList(CategoryBean.CREATOR);
        }

        public static final Creator<HomeBean> CREATOR = new Creator<HomeBean>() {
            @Override
            public HomeBean createFromParcel(Parcel source) {
                return new HomeBean(source);
            }

            @Override
            public HomeBean[] newArray(int size) {
                return new HomeBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ts);
        dest.writeTypedList(this.home);
        dest.writeStringList(this.dd);
        dest.writeString(this.ab);
        dest.writeParcelable(this.vip_info, flags);
    }

    protected CardHomeBean(Parcel in) {
        this.ts = in.readInt();
        this.home = in.createTypedArrayList(HomeBean.CREATOR);
        this.dd = in.createStringArrayList();
        this.ab = in.readString();
        this.vip_info = in.readParcelable(VipInfoBean.class.getClassLoader());
    }

    public static final Creator<CardHomeBean> CREATOR = new Creator<CardHomeBean>() {
        @Override
        public CardHomeBean createFromParcel(Parcel source) {
            return new CardHomeBean(source);
        }

        @Override
        public CardHomeBean[] newArray(int size) {
            return new CardHomeBean[size];
        }
    };
}
