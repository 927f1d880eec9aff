/*
 * Parcelable loan order model holding the status code, amounts, card and repayment info, contract
 * lists, early-settlement data, progress-bar timing fields and a report flag. writeToParcel writes
 * every field in one fixed order, and ApiOrder(Parcel) reads them in that same order, so a field
 * added to one must go in at the same spot in the other. Nested objects travel through
 * writeParcelable and may be null. Booleans travel as single bytes, and the two contract lists
 * come back as lists even when null was written.
 */
package com.soldatra.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrirex.daidai.bean.api.RepayInfo;
import com.velrirex.daidai.bean.api.SettlementEarlyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**订单格式
 */

public class ApiOrder implements Parcelable{
    /**
     * Status codes compared against status; a new instance starts at 0, ORDER_INIT.
     */
    public static final int ORDER_INIT               = 0;     //初始化
    public static final int ORDER_OVERDUE            = 213;   //逾期
    public static final int ORDER_CLEARED            = 201;   //已结清
    public static final int ORDER_REFUSED            = 999;   //拒绝
    /**
     * Same value as ORDER_REFUSED, so a status of 999 matches both constants.
     */
    public static final int ORDER_CANCELED           = 999;   //已取消
    public static final int ORDER_FUNDED             = 509;   //放款成功
    public static final int ORDER_FUND_FAIL          = 508;   //放款失败
    public static final int ORDER_APPRAISING         = 402;   //复审中
    public static final int ORDER_APPROVED           = 403;   //复审通过
    public static final int ORDER_SIGNED             = 701;   //合同已签
    public static final int ORDER_WAITING            = 401;   //待复审
    public static final int ORDER_APPROVED_TO_CONFIRM= 404;  // 待确认
    public static final int ORDER_APPROVED_TO_OPEN   = 405;   //待开户

    /**
     * A new instance has repay_type 0, which selects the native page.
     */
    public static final int REPAY_TYPE_NATIVE        = 0;     //原生还款页
    public static final int REPAY_TYPE_H5            = 1;     //H5还款页






    public String link;                   //订单链接
    public String logo;                   //订单logo图片
    public int expired_time;                //超时时长
    public String created;                //生成时间
    public String id;                     //订单id
    public String uid;         //用户id
    public int status;                   //状态码
    public String backend;                //分发机构id
    public String stat_id;                //机构状态
    public String card;                   //银行卡id
    public boolean card_confirmed ;
    public float avg_amount ;//建议借款额度
    public float approved_amount ;
    public float total_principal ;      //应还本金
    public float total_interest ;       //应还利息
    public float total_repay ;          //总共应还
    public float total_paid ;           //实还金额
    public float total_overdue ;        //逾期费
    public float total_fee ;            //管理费用
    public String loan_time ;
    /**
     * Nested Parcelable; null stays null through the parcel.
     */
    public CardsBean.Card   card_info;              //卡信息
    /**
     * From another package, restored with its own class loader.
     */
    public RepayInfo repay_info;
    public int repay_type ;
    public String   customer_number;        //客服电话
    public String remark ;//状态描述
    public String signed_remark;
    public int freeze_time ;// 冻结时间
    public String freeze_remark ;//冻结描述
    public String approved_expired ;//过期日期
    public String display;
    public List<Integer> contracts ;//可点击的协议序号
    /**
     * Raw HashMap list; entries are read back with HashMap's class loader.
     */
    public List<HashMap> contract ;


    public String rest_amount;
    public String rest_amount_tip;

    /**
     * Nested Parcelable that may be null, written after the two rest-amount strings.
     */
    public SettlementEarlyModel settlement_early;


    // 进度条字段

    public int first_start_time;//第一次计时开始时间
    public int second_start_time;//第二次计时开始时间
    public int first_verify_sec;
    public int second_verify_sec;
    public String first_verify_time;
    public String second_verify_time;

    // 是否上报 浮层埋点
    public boolean isReport;

    public ApiOrder() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(link);
        parcel.writeString(logo);
        parcel.writeInt(expired_time);
        parcel.writeString(created);
        parcel.writeString(id);
        parcel.writeString(uid);
        parcel.writeInt(status);
        parcel.writeString(backend);
        parcel.writeString(stat_id);
        parcel.writeString(card);
        // Booleans go out as 1 or 0.
        parcel.writeByte(card_confirmed ? (byte) 1 : (byte) 0);
        parcel.writeFloat(avg_amount);
        parcel.writeFloat(approved_amount);
        parcel.writeFloat(total_principal);
        parcel.writeFloat(total_interest);
        parcel.writeFloat(total_repay);
        parcel.writeFloat(total_paid);
        parcel.writeFloat(total_overdue);
        parcel.writeFloat(total_fee);
        parcel.writeString(loan_time);
        // Both nested objects go through writeParcelable, which stores the class name ahead of the
        // data.
        parcel.writeParcelable(card_info, i);
        parcel.writeParcelable(repay_info, i);
        parcel.writeInt(repay_type);
        parcel.writeString(customer_number);
        parcel.writeString(remark);
        parcel.writeString(signed_remark);
        parcel.writeInt(freeze_time);
        parcel.writeString(freeze_remark);
        parcel.writeString(approved_expired);
        parcel.writeString(display);
        // writeList stores a -1 count for a null list.
        parcel.writeList(contracts);
        parcel.writeList(contract);

        parcel.writeString(rest_amount);
        parcel.writeString(rest_amount_tip);
        parcel.writeParcelable(settlement_early, i);

        // The progress-bar fields come last except for isReport, and the reads must follow the
        // same tail order.
        parcel.writeInt(first_start_time);
        parcel.writeInt(second_start_time);
        parcel.writeInt(first_verify_sec);
        parcel.writeInt(second_verify_sec);
        parcel.writeString(first_verify_time);
        parcel.writeString(second_verify_time);
        parcel.writeByte(isReport ? (byte) 1 : (byte) 0);// 1是为真。
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApiOrder> CREATOR = new Creator<ApiOrder>() {
        public ApiOrder createFromParcel(Parcel in) {
            return new ApiOrder(in);
        }

        public ApiOrder[] newArray(int size) {
            return new ApiOrder[size];
        }
    };

    /**
     * Reads the 42 fields in the writeToParcel order.
     */
    protected ApiOrder(Parcel in) {
        link = in.readString();
        logo = in.readString();
        expired_time = in.readInt();
        created = in.readString();
        id = in.readString();
        uid = in.readString();
        status = in.readInt();
        backend = in.readString();
        stat_id = in.readString();
        card = in.readString();
        // Any non-zero byte reads as true.
        card_confirmed = in.readByte() != 0;
        avg_amount = in.readFloat();
        approved_amount = in.readFloat();
        total_principal = in.readFloat();
        total_interest = in.readFloat();
        total_repay = in.readFloat();
        total_paid = in.readFloat();
        total_overdue = in.readFloat();
        total_fee = in.readFloat();
        loan_time = in.readString();
        card_info = in.readParcelable(CardsBean.Card.class.getClassLoader());
        repay_info = in.readParcelable(RepayInfo.class.getClassLoader());
        repay_type = in.readInt();
        customer_number = in.readString();
        remark = in.readString();
        signed_remark = in.readString();
        freeze_time = in.readInt();
        freeze_remark = in.readString();
        approved_expired = in.readString();
        display = in.readString();
        // readList appends into the list it is given, so fresh lists are made first; a list
        // written as null (count -1) comes back empty, not null.
        contracts = new ArrayList<Integer>();
        in.readList(contracts, Integer.class.getClassLoader());
        contract = new ArrayList<HashMap>();
        in.readList(contract, HashMap.class.getClassLoader());

        rest_amount = in.readString();
        rest_amount_tip = in.readString();
        settlement_early = in.readParcelable(SettlementEarlyModel.class.getClassLoader());

        first_start_time=in.readInt();
        second_start_time= in.readInt();
        first_verify_sec= in.readInt();
        second_verify_sec=in.readInt();
        first_verify_time= in.readString();
        second_verify_time= in.readString();

        // Last byte of the record, matching the final write.
        isReport=in.readByte() != 0;
    }


}
