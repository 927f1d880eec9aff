/*
 * Parcelable block of ad loan items with a sort type, a size, a boolean flag wd and display
 * params. writeToParcel and the protected constructor share one order: sort_type, size, wd as one
 * byte, the typed item list, then params_dict; the item list is rebuilt through the DataBean
 * CREATOR.
 */
package com.velrirex.daidai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.bean.PdHomeBean;

import java.util.List;

public class DaiAdBean implements Parcelable {
    public int sort_type;
    public int size;
    public boolean wd;
    public List<PdHomeBean.DataBeanX.DataBean> data;
    public PdHomeBean.DataBeanX.ParamsDictBean params_dict;

    public DaiAdBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sort_type);
        dest.writeInt(this.size);
        // true is written as 1 and false as 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.wd ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.data);
        dest.writeParcelable(this.params_dict, flags);
    }

    protected DaiAdBean(Parcel in) {
        this.sort_type = in.readInt();
        this.size = in.readInt();
        this.wd = in.readByte() != 0;
        this.data = in.createTypedArrayList(PdHomeBean.DataBeanX.DataBean.CREATOR);
        this.params_dict = in.readParcelable(PdHomeBean.DataBeanX.ParamsDictBean.class.getClassLoader());
    }

    public static final Creator<DaiAdBean> CREATOR = new Creator<DaiAdBean>() {
        @Override
        public DaiAdBean createFromParcel(Parcel source) {
            return new DaiAdBean(source);
        }

        @Override
        public DaiAdBean[] newArray(int size) {
            return new DaiAdBean[size];
        }
    };
}
