/*
 * Holds the data for the home, loan and me screens as a list of modules; each module is a
 * DataBeanX carrying its kind, its items and its settings. PdHomeBean itself is not Parcelable,
 * but DataBeanX and every class nested in it are, so a module or a single item can be written to a
 * Parcel on its own. Every Parcelable here follows one pattern: a constructor that reads fields in
 * exactly the order writeToParcel writes them, a describeContents of 0, and a CREATOR that the
 * Parcel API uses to rebuild single instances and arrays.
 */
package com.soldatra.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.bean.api.HomeLoanMsgBean;
import com.velrirex.daidai.bean.ShareUrlBean;

import java.util.HashMap;
import java.util.List;

/** The modules of the home, loan and me screens (PRODUCT_HOME and the product lists). */
public class PdHomeBean {
    /**
     * Only home holds Parcelable modules; ts and ab are never parcelled by any class in this file.
     */
    public List<DataBeanX> home;
    public long ts;
    public List<ShareUrlBean> ab;

    /** One module: its kind (type_name), its items and its layout settings. */
    public static class DataBeanX implements Parcelable {
        /**
         * Written to the parcel first, ahead of the item list, so the reading constructor must
         * also take it first.
         */
        public String type_name;
        /**
         * The module's items; createTypedArrayList rebuilds them through DataBean.CREATOR, and a
         * list written as null comes back as null rather than empty.
         */
        public List<DataBean> data;
        public List<String> dd;
        /**
         * Written with writeParcelable, which records the class name, so reading it needs a class
         * loader that can find ParamsDictBean.
         */
        public ParamsDictBean params_dict;
        /**
         * Also written with writeParcelable, so HomeLoanMsgBean must implement Parcelable for this
         * class to compile.
         */
        public HomeLoanMsgBean loan_msg_data;

        /**
         * A product, banner or card of a module; isReport is set by the app once the item is
         * reported.
         */
        public static class DataBean implements Parcelable {
            public String product_id;
            public String backend_id;
            public String name;
            public String sub_name;
            public String link;
            public int type;
            public String logo;
            public String image;
            public String card_img;
            public String btn_img;
            public String btn_ui_status;
            public int ui_status;
            public String stat_type;
            public String right_tag;
            public String desc;
            public String tip;
            public String loan_time;
            public String time_loan;
            public String period;
            public List<String> period_list;
            public int period_increase;
            public String approved_expired;
            public String freeze_remark;
            public String interest_rate_min_day;
            public String interest_rate_min_month;
            public float interest_rate;
            public int interest_rate_type;
            public float annualized_rate;
            public int amount_min;
            public int amount_max;
            public int approved_amount;
            public int avg_amount;
            public int avg_pass;
            public int coupon_max;
            public int jupei_amount;
            public String remain_amount;
            public int limit_rate;
            public int overdue_day;
            public int ad_type;
            public int chart_type;
            /**
             * Each chart point is written and read through ChartDataBean's own writeToParcel and
             * CREATOR.
             */
            public List<ChartDataBean> amount_chart;
            public int recommend_level;
            public int refuse_type;
            public int report_status;
            public int no_toast;
            public long order_created;
            public long total_principal;
            public boolean is_add_order;
            public boolean is_limit;
            public boolean is_vip;
            public boolean need_idname;
            public boolean submit_more;
            /**
             * Parcelled like the fields that come from the server, so a copy passed through a
             * Parcel keeps the reported state.
             */
            public boolean isReport;
            /**
             * An array, not a list: written with writeStringArray and read back with
             * createStringArray.
             */
            public String[] category;
            /**
             * Written with writeSerializable; keys and values are all Strings, so the HashMap
             * serializes without further conditions.
             */
            public HashMap<String, String> params;
            public List<TagListBean> tag_list;
            /**
             * Both order lists use ApproveOrdersBean and are the last two values written, approved
             * before apprising.
             */
            public List<ApproveOrdersBean> approved_orders;
            public List<ApproveOrdersBean> apprising_orders;

            /** An order approved (or under review) at a lender. */
            public static class ApproveOrdersBean implements Parcelable {
                public String product_id;
                public String backend_id;
                public String name;
                public String logo;
                public String approved_expired;
                public int max_amount;

                /**
                 * Leaves every field at its default; the protected parcel constructor below is
                 * reached through CREATOR.
                 */
                public ApproveOrdersBean() {
                }

                /**
                 * Six fields are read in write order: five strings, then max_amount as an int.
                 */
                protected ApproveOrdersBean(Parcel in) {
                    product_id = in.readString();
                    backend_id = in.readString();
                    name = in.readString();
                    logo = in.readString();
                    approved_expired = in.readString();
                    max_amount = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(product_id);
                    dest.writeString(backend_id);
                    dest.writeString(name);
                    dest.writeString(logo);
                    dest.writeString(approved_expired);
                    dest.writeInt(max_amount);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The Parcel API finds this field by the name CREATOR, so it must stay public and
                 * static and keep exactly that name.
                 */
                public static final Creator<ApproveOrdersBean> CREATOR = new Creator<ApproveOrdersBean>() {
                    @Override
                    public ApproveOrdersBean createFromParcel(Parcel in) {
                        return new ApproveOrdersBean(in);
                    }

                    @Override
                    public ApproveOrdersBean[] newArray(int size) {
                        return new ApproveOrdersBean[size];
                    }
                };
            }

            public DataBean() {
            }

            /**
             * Must mirror writeToParcel value by value, because a Parcel stores no field names.
             * Reading one value out of place shifts every later field. For example, moving
             * interest_rate after annualized_rate would silently swap two floats, while swapping a
             * string and an int misreads everything that follows.
             */
            protected DataBean(Parcel in) {
                product_id = in.readString();
                backend_id = in.readString();
                name = in.readString();
                sub_name = in.readString();
                link = in.readString();
                type = in.readInt();
                logo = in.readString();
                image = in.readString();
                card_img = in.readString();
                btn_img = in.readString();
                btn_ui_status = in.readString();
                ui_status = in.readInt();
                stat_type = in.readString();
                right_tag = in.readString();
                desc = in.readString();
                tip = in.readString();
                loan_time = in.readString();
                time_loan = in.readString();
                period = in.readString();
                period_list = in.createStringArrayList();
                period_increase = in.readInt();
                approved_expired = in.readString();
                freeze_remark = in.readString();
                interest_rate_min_day = in.readString();
                interest_rate_min_month = in.readString();
                interest_rate = in.readFloat();
                interest_rate_type = in.readInt();
                annualized_rate = in.readFloat();
                amount_min = in.readInt();
                amount_max = in.readInt();
                approved_amount = in.readInt();
                avg_amount = in.readInt();
                avg_pass = in.readInt();
                coupon_max = in.readInt();
                jupei_amount = in.readInt();
                remain_amount = in.readString();
                limit_rate = in.readInt();
                overdue_day = in.readInt();
                ad_type = in.readInt();
                chart_type = in.readInt();
                amount_chart = in.createTypedArrayList(ChartDataBean.CREATOR);
                recommend_level = in.readInt();
                refuse_type = in.readInt();
                report_status = in.readInt();
                no_toast = in.readInt();
                // Both values are read with readLong to match writeLong; a long takes twice the
                // space of an int in the parcel, so mixing the two would misalign every field that
                // follows.
                order_created = in.readLong();
                total_principal = in.readLong();
                // Each boolean is stored as one byte: writeToParcel writes 1 for true and 0 for
                // false, and any nonzero byte reads back as true.
                is_add_order = in.readByte() != 0;
                is_limit = in.readByte() != 0;
                is_vip = in.readByte() != 0;
                need_idname = in.readByte() != 0;
                submit_more = in.readByte() != 0;
                isReport = in.readByte() != 0;
                // category, params and the three typed lists close the parcel, in the same order
                // as the last five writes of writeToParcel.
                category = in.createStringArray();
                // The unchecked cast relies on writeToParcel having serialized a HashMap<String,
                // String>.
                params = (HashMap<String, String>) in.readSerializable();
                // Needs TagListBean.CREATOR, so TagListBean must expose a public CREATOR like the
                // classes in this file.
                tag_list = in.createTypedArrayList(TagListBean.CREATOR);
                approved_orders = in.createTypedArrayList(ApproveOrdersBean.CREATOR);
                apprising_orders = in.createTypedArrayList(ApproveOrdersBean.CREATOR);
            }

            /**
             * A new field must be added here and in the parcel constructor at the same position; a
             * value that is written but not read is taken as the next field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(product_id);
                dest.writeString(backend_id);
                dest.writeString(name);
                dest.writeString(sub_name);
                dest.writeString(link);
                dest.writeInt(type);
                dest.writeString(logo);
                dest.writeString(image);
                dest.writeString(card_img);
                dest.writeString(btn_img);
                dest.writeString(btn_ui_status);
                dest.writeInt(ui_status);
                dest.writeString(stat_type);
                dest.writeString(right_tag);
                dest.writeString(desc);
                dest.writeString(tip);
                dest.writeString(loan_time);
                dest.writeString(time_loan);
                dest.writeString(period);
                // writeStringList accepts null, and createStringArrayList then returns null.
                dest.writeStringList(period_list);
                dest.writeInt(period_increase);
                dest.writeString(approved_expired);
                dest.writeString(freeze_remark);
                dest.writeString(interest_rate_min_day);
                dest.writeString(interest_rate_min_month);
                dest.writeFloat(interest_rate);
                dest.writeInt(interest_rate_type);
                dest.writeFloat(annualized_rate);
                dest.writeInt(amount_min);
                dest.writeInt(amount_max);
                dest.writeInt(approved_amount);
                dest.writeInt(avg_amount);
                dest.writeInt(avg_pass);
                dest.writeInt(coupon_max);
                dest.writeInt(jupei_amount);
                dest.writeString(remain_amount);
                dest.writeInt(limit_rate);
                dest.writeInt(overdue_day);
                dest.writeInt(ad_type);
                dest.writeInt(chart_type);
                dest.writeTypedList(amount_chart);
                dest.writeInt(recommend_level);
                dest.writeInt(refuse_type);
                dest.writeInt(report_status);
                dest.writeInt(no_toast);
                dest.writeLong(order_created);
                dest.writeLong(total_principal);
                dest.writeByte(is_add_order ? (byte) 1 : (byte) 0);
                dest.writeByte(is_limit ? (byte) 1 : (byte) 0);
                dest.writeByte(is_vip ? (byte) 1 : (byte) 0);
                dest.writeByte(need_idname ? (byte) 1 : (byte) 0);
                dest.writeByte(submit_more ? (byte) 1 : (byte) 0);
                dest.writeByte(isReport ? (byte) 1 : (byte) 0);
                dest.writeStringArray(category);
                dest.writeSerializable(params);
                dest.writeTypedList(tag_list);
                dest.writeTypedList(approved_orders);
                dest.writeTypedList(apprising_orders);
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * newArray lets the Parcel API allocate DataBean[] arrays when it rebuilds typed
             * arrays of items.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }

        /**
         * Written as section_title, up and hw, then the two nested beans extra and event_action,
         * each with writeParcelable.
         */
        public static class ParamsDictBean implements Parcelable {
            public String section_title;
            /** Space above the module, in dp. */
            public int up;
            /** Height to width ratio of the module's images. */
            public float hw;
            public ExtraBean extra;
            public EventActionBean event_action;

            /**
             * An image followed by a nested SkipTitleBean, written in that order; a null
             * skip_title is written as null and read back as null.
             */
            public static class ExtraBean implements Parcelable {
                public String image;
                public SkipTitleBean skip_title;

                /**
                 * Two strings, icon then name, read back in the same order.
                 */
                public static class SkipTitleBean implements Parcelable {
                    public String icon;
                    public String name;

                    public SkipTitleBean() {
                    }

                    protected SkipTitleBean(Parcel in) {
                        icon = in.readString();
                        name = in.readString();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(icon);
                        dest.writeString(name);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    public static final Creator<SkipTitleBean> CREATOR = new Creator<SkipTitleBean>() {
                        @Override
                        public SkipTitleBean createFromParcel(Parcel in) {
                            return new SkipTitleBean(in);
                        }

                        @Override
                        public SkipTitleBean[] newArray(int size) {
                            return new SkipTitleBean[size];
                        }
                    };
                }

                public ExtraBean() {
                }

                /**
                 * The class loader of SkipTitleBean lets readParcelable load the class named in
                 * the parcel.
                 */
                protected ExtraBean(Parcel in) {
                    image = in.readString();
                    skip_title = in.readParcelable(SkipTitleBean.class.getClassLoader());
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(image);
                    dest.writeParcelable(skip_title, flags);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<ExtraBean> CREATOR = new Creator<ExtraBean>() {
                    @Override
                    public ExtraBean createFromParcel(Parcel in) {
                        return new ExtraBean(in);
                    }

                    @Override
                    public ExtraBean[] newArray(int size) {
                        return new ExtraBean[size];
                    }
                };
            }

            public ParamsDictBean() {
            }

            /**
             * Mirrors writeToParcel: a string, an int and a float, then the two nested beans, each
             * read with its own class loader.
             */
            protected ParamsDictBean(Parcel in) {
                section_title = in.readString();
                up = in.readInt();
                hw = in.readFloat();
                extra = in.readParcelable(ExtraBean.class.getClassLoader());
                // event_action holds a serialized HashMap of Objects, so any value there that is
                // not Serializable makes writing this module fail.
                event_action = in.readParcelable(EventActionBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(section_title);
                dest.writeInt(up);
                dest.writeFloat(hw);
                dest.writeParcelable(extra, flags);
                dest.writeParcelable(event_action, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ParamsDictBean> CREATOR = new Creator<ParamsDictBean>() {
                @Override
                public ParamsDictBean createFromParcel(Parcel in) {
                    return new ParamsDictBean(in);
                }

                @Override
                public ParamsDictBean[] newArray(int size) {
                    return new ParamsDictBean[size];
                }
            };
        }

        public DataBeanX() {
        }

        /**
         * Reads the module in write order: type_name, the items, the dd strings, the settings and
         * the loan message.
         */
        protected DataBeanX(Parcel in) {
            type_name = in.readString();
            data = in.createTypedArrayList(DataBean.CREATOR);
            dd = in.createStringArrayList();
            params_dict = in.readParcelable(ParamsDictBean.class.getClassLoader());
            loan_msg_data = in.readParcelable(HomeLoanMsgBean.class.getClassLoader());
        }

        /**
         * flags is passed on to the nested writeParcelable calls, and writeTypedList writes each
         * item through its own writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type_name);
            dest.writeTypedList(data);
            dest.writeStringList(dd);
            dest.writeParcelable(params_dict, flags);
            dest.writeParcelable(loan_msg_data, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets other code rebuild module lists with createTypedArrayList(DataBeanX.CREATOR), the
         * same way this class rebuilds its item list.
         */
        public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
            @Override
            public DataBeanX createFromParcel(Parcel in) {
                return new DataBeanX(in);
            }

            @Override
            public DataBeanX[] newArray(int size) {
                return new DataBeanX[size];
            }
        };
    }
}
