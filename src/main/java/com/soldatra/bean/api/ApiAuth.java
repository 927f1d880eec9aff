/*
 * Parcelable model of an authentication package: its overall status, the last order, lists of auth
 * steps, amounts, a refusal record and permission entries, with nested AuthBean, StatusBean and
 * ForceBean types for the parts. Each writeToParcel writes its fields in one fixed order, and the
 * matching Parcel constructor reads them back in that same order. A Parcel carries no field names,
 * so a mismatch shifts every later read. Single nested objects go through writeParcelable and may
 * be null, and lists of nested beans go through writeTypedList and createTypedArrayList with each
 * type's CREATOR.
 */
package com.soldatra.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldatra.bean.EventActionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**认证包
 */

public class ApiAuth implements Parcelable{

    /**
     * Codes for the state of a next button: 0 finished and disabled, 1 disabled, 2 enabled.
     */
    public static final int NEXT_BTN_FINISH_DISABLE = 0;
    public static final int NEXT_BTN_DISABLE = 1;
    public static final int NEXT_BTN_ENABLE = 2;

    public StatusBean status;//认证包状态

    /**
     * Order data carried inside the package, parcelled as a nested ApiOrder.
     */
    public ApiOrder last_order;

    /**
     * A null list is written as a -1 count and comes back null from createTypedArrayList, while an
     * empty list comes back empty.
     */
    public List<AuthBean> auth;
    /**
     * Holds AuthBean items too, parcelled the same way as auth.
     */
    public List<AuthBean> auth_radio;

    public int   auth_status;// 认证状态

    public int   auth_amount;// 权益额
    /**
     * Reuses the StatusBean shape of the package status.
     */
    public StatusBean   refused_backend; //最后一次拒绝机构的信息
    public String remark;

    /**
     * Read back with ForceBean.CREATOR.
     */
    public List<ForceBean> permission;//"权限"

    public int submit_status; // 提交状态


    /**
     * One step in the authentication flow: its kind, its link, its state, its images and its place
     * in the display order.
     */
    public static class AuthBean implements Parcelable{

        /**
         * 认证项目类型
         */
        public static final int CATEGORY_IDCARD         = 1;//身份证识别
        /**
         * Category codes skip 5 and 7, so those values match none of these constants.
         */
        public static final int CATEGORY_CONTACT        = 2;//联系人录入
        public static final int CATEGORY_DETAIL_PROFILE = 3;//用户信息录入
        public static final int CATEGORY_HAND_HELD      = 4;//手持照
        public static final int CATEGORY_H5             = 6;//H5处理
        public static final int CATEGORY_LIVE           = 8;//活体检测
        public static final int CATEGORY_LIVE_COMPARE   = 9;//活体比对
        public static final int CATEGORY_MOXIE          = 10;//魔蝎
        public static final int CATEGORY_BINDCARD       = 11;//绑卡

        /**
         * 认证状态
         */
        public static final int AUTH_STATUS_UNAUTH          = 0;//未认证
        /**
         * Status values are sparse: 0, 2, 10, 11 and 13.
         */
        public static final int AUTH_STATUS_AUTHING         = 2;//认证中
        public static final int AUTH_STATUS_AUTHED          = 10;//认证成功
        public static final int AUTH_STATUS_AUTH_FAILURE    = 11;//认证失败
        public static final int AUTH_STATUS_AUTH_EXPIRED    = 13;//过期

        /**
         *   认证接口类型
         */
        public static final String AUTH_TYPE_OPERATOR = "operator";
        /**
         * Values for the type field, compared as strings.
         */
        public static final String AUTH_TYPE_BANK = "bankcard";
        public static final String AUTH_TYPE_IDCARD = "name";
        public static final String AUTH_TYPE_ACCREDIT = "nchoice1";


        /**
         * Matched against the CATEGORY_ constants above.
         */
        public int category;//认证项目类型
        public String link; //认证链接
        public String id;//  认证ID
        public String type;//认证接口类别
        public String image;// "认证流程项目图片地址"
        public String desc_image;// 认证流程项描述图片地址
        public String name;// "认证流程中项目名称"
        public String desc;// "认证流程中项目描述"
        public EventActionBean event_action;//认证事件统计自定义参数
        /**
         * Matched against the AUTH_STATUS_ constants above; a new instance starts at 0,
         * AUTH_STATUS_UNAUTH.
         */
        public int status;//认证状态
        public String predecessor;   //所依赖的前序认证任务，为空表示无依赖关系
        public int position;//"显示第几个位置"
        /**
         * For example, 90 means about a minute and a half.
         */
        public int duration;// 预估认证时间，单位：秒
        public int group;//认证分组
        public int index;// 批次标识符
        public String auth_image;// "认证成功时的图片"
        public String no_auth_image;// "认证失败时的图片"
        public String failed_msg;

        /**
         * Used when building an item in code; parcel copies come from CREATOR.
         */
        public AuthBean() {
        }

        /**
         * Writes 18 fields in the order the Parcel constructor reads them, so a new field must be
         * added at the same spot in both.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(category);
            parcel.writeString(link);
            parcel.writeString(id);
            parcel.writeString(type);
            parcel.writeString(image);
            parcel.writeString(desc_image);
            parcel.writeString(name);
            parcel.writeString(desc);
            // May be null; the class name that writeParcelable stores lets readParcelable find
            // EventActionBean's creator on the way back.
            parcel.writeParcelable(event_action, i);
            parcel.writeInt(status);
            parcel.writeString(predecessor);
            parcel.writeInt(position);
            parcel.writeInt(duration);
            parcel.writeInt(group);
            parcel.writeInt(index);
            parcel.writeString(auth_image);
            parcel.writeString(no_auth_image);
            parcel.writeString(failed_msg);
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<AuthBean> CREATOR = new Creator<AuthBean>() {
            public AuthBean createFromParcel(Parcel in) {
                return new AuthBean(in);
            }

            public AuthBean[] newArray(int size) {
                return new AuthBean[size];
            }
        };

        /**
         * Reads in exactly the order writeToParcel writes.
         */
        protected AuthBean(Parcel in) {
            category = in.readInt();
            link = in.readString();
            id = in.readString();
            type = in.readString();
            image = in.readString();
            desc_image = in.readString();
            name = in.readString();
            desc = in.readString();
            event_action = in.readParcelable(EventActionBean.class.getClassLoader());
            status = in.readInt();
            predecessor = in.readString();
            position = in.readInt();
            duration = in.readInt();
            group = in.readInt();
            index = in.readInt();
            auth_image = in.readString();
            no_auth_image = in.readString();
            failed_msg = in.readString();
        }
    }

    /**
     * Status record used by both the package status and refused_backend. It holds bind-card mode
     * codes, contract lists and confirm-page texts.
     */
    public static class StatusBean implements Parcelable{

        /**
         *绑卡标识
         */
        public static final int BEHIND_NATIVE_BIND_CARD     = 0 ;//原生绑卡 后认证
        /**
         * The bind-card codes take 0 and -1 through -6.
         */
        public static final int NO_NEED_BIND_CARD           = -2;//无需绑卡
        public static final int BEHIND_H5_BIND_CARD         = -3;//h5绑卡
        public static final int PRE_H5_BIND_CARD            = -4;//h5绑卡 先申请
        public static final int PRE_NATIVE_BIND_CARD        = -1;//原生绑卡 先申请
        public static final int PRE_AUTH_H5_BIND_CARD       = -6;//预授权 h5绑卡
        public static final int PRE_AUTH_NATIVE_BIND_CARD   = -5;//预授权 原生绑卡


        public String backend_id;//决策机构ID
        public String stat_id;//决策状态ID
        public String updated;//最近更新日期
        /**
         * Booleans travel as one byte each, 1 for true and 0 for false.
         */
        public boolean has_bind_list;
        public int status; //状态码
        public String remark;
        public boolean card_confirmed;
        /**
         * Written with writeList; see the constructor for how null comes back.
         */
        public List<Integer> contracts;
        /**
         * Each map goes through the parcel as a generic map of String keys to boxed Integer
         * values.
         */
        public List<HashMap<String,Integer>> contract;
        public boolean has_bank_area;
        public int index;
        public String auth_image;//成功的图片
        public String no_auth_image;//失败的图片
        public String loan_remark;
        public String annualized_remark;
        /**
         * Floats in the parcel, read back with readFloat.
         */
        public float per_period_rate;
        public float onetime_fee;//手续费
        public String confirm_page_message;
        public String confirm_page_tip;
        public String display;
        public int bind_card_type;

        public StatusBean() {
        }

        /**
         * Writes 21 fields in the order the Parcel constructor reads them.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(backend_id);
            parcel.writeString(stat_id);
            parcel.writeString(updated);
            parcel.writeByte(has_bind_list ? (byte) 1 : (byte) 0);
            parcel.writeInt(status);
            parcel.writeString(remark);
            parcel.writeByte(card_confirmed ? (byte) 1 : (byte) 0);
            parcel.writeList(contracts);
            parcel.writeList(contract);
            parcel.writeByte(has_bank_area ? (byte) 1 : (byte) 0);
            parcel.writeInt(index);
            parcel.writeString(auth_image);
            parcel.writeString(no_auth_image);
            parcel.writeString(loan_remark);
            parcel.writeString(annualized_remark);
            parcel.writeFloat(per_period_rate);
            parcel.writeFloat(onetime_fee);
            parcel.writeString(confirm_page_message);
            parcel.writeString(confirm_page_tip);
            parcel.writeString(display);
            parcel.writeInt(bind_card_type);
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<StatusBean> CREATOR = new Creator<StatusBean>() {
            public StatusBean createFromParcel(Parcel in) {
                return new StatusBean(in);
            }

            public StatusBean[] newArray(int size) {
                return new StatusBean[size];
            }
        };

        protected StatusBean(Parcel in) {
            backend_id = in.readString();
            stat_id = in.readString();
            updated = in.readString();
            // Any non-zero byte reads as true, the reverse of the 1/0 write.
            has_bind_list = in.readByte() != 0;
            status = in.readInt();
            remark = in.readString();
            card_confirmed = in.readByte() != 0;
            // readList appends into the list it is given, so a fresh list is made first. If
            // contracts was null when written, writeList stored -1 and nothing is added, so the
            // field comes back as an empty list rather than null.
            contracts = new ArrayList<Integer>();
            in.readList(contracts, Integer.class.getClassLoader());
            contract = new ArrayList<HashMap<String,Integer>>();
            // Uses HashMap's class loader to read each map back.
            in.readList(contract, HashMap.class.getClassLoader());
            has_bank_area = in.readByte() != 0;
            index = in.readInt();
            auth_image = in.readString();
            no_auth_image = in.readString();
            loan_remark = in.readString();
            annualized_remark = in.readString();
            per_period_rate = in.readFloat();
            onetime_fee = in.readFloat();
            confirm_page_message = in.readString();
            confirm_page_tip = in.readString();
            display = in.readString();
            bind_card_type = in.readInt();
        }

    }

    /**
     * One permission entry: a type string and a status int, parcelled in that order.
     */
    public static class ForceBean implements Parcelable {

        public String type;
        public int status;

        public ForceBean() {
        }

        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(type);
            parcel.writeInt(status);
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<ForceBean> CREATOR = new Creator<ForceBean>() {
            public ForceBean createFromParcel(Parcel in) {
                return new ForceBean(in);
            }

            public ForceBean[] newArray(int size) {
                return new ForceBean[size];
            }
        };

        protected ForceBean(Parcel in) {
            type = in.readString();
            status = in.readInt();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the ApiAuth(Parcel) constructor: status, last_order, auth,
        // auth_radio, auth_status, auth_amount, refused_backend, remark, permission,
        // submit_status.
        dest.writeParcelable(this.status, flags);
        dest.writeParcelable(this.last_order, flags);
        dest.writeTypedList(this.auth);
        dest.writeTypedList(this.auth_radio);
        dest.writeInt(this.auth_status);
        dest.writeInt(this.auth_amount);
        dest.writeParcelable(this.refused_backend, flags);
        dest.writeString(this.remark);
        dest.writeTypedList(this.permission);

        dest.writeInt(this.submit_status);
    }

    /**
     * Instances built in code start with null objects and lists and zero ints.
     */
    public ApiAuth() {
    }

    protected ApiAuth(Parcel in) {
        // readParcelable returns null when null was written.
        this.status = in.readParcelable(StatusBean.class.getClassLoader());
        this.last_order = in.readParcelable(ApiOrder.class.getClassLoader());
        this.auth=in.createTypedArrayList(AuthBean.CREATOR);
        this.auth_radio=in.createTypedArrayList(AuthBean.CREATOR);
        this.auth_status=in.readInt();
        this.auth_amount=in.readInt();
        // Same StatusBean creator as status, found through the class name stored in the parcel.
        this.refused_backend = in.readParcelable(StatusBean.class.getClassLoader());
        this.remark=in.readString();
        this.permission=in.createTypedArrayList(ForceBean.CREATOR);

        this.submit_status=in.readInt();
    }

    public static final Creator<ApiAuth> CREATOR = new Creator<ApiAuth>() {
        public ApiAuth createFromParcel(Parcel in) {
            return new ApiAuth(in);
        }

        public ApiAuth[] newArray(int size) {
            return new ApiAuth[size];
        }
    };
}
