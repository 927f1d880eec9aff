/*
 * Drives the user's consent to agreement texts on several screens, chosen by an activity type
 * string. bindProtocolView fills a caller's layout with a checkbox and a line of clickable
 * agreement titles, and restores the checkbox from values stored through SpUtils.
 * checkProtocolAndShow or checkProtocolWithCallback then use that checkbox and the bean to decide
 * whether a consent dialog must appear. Agreeing may post a ProtocolEvent and submit through
 * ProtocolRepository, and for many types stores 1 under the key bindProtocolView reads, then ticks
 * the box. One helper holds one dialog and one collapsed flag, shared by every call on it.
 */
package com.soldatra.protocol;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldatra.R;
import com.soldatra.bean.StatusBean;
import com.soldatra.http.BaseObserver;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.protocol.bean.PrivacyDetailBean;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProtocolHelper {

    /**
     * Several flags share the value 1 and the rest are 0, so checks such as privacy_choose ==
     * FLAG_SHOW and put(key, FLAG_SHOW) simply test or store 1.
     */
    public static final int FLAG_AGREED = 1;// 已经同意
    public static final int FLAG_FORCE = 1;// 强制弹窗提示协议
    public static final int FLAG_SHOW = 1;// 显示协议内容
    public static final int FLAG_OFF = 0;// 关闭实名认证前的协议信息弹窗
    public static final int FLAG_HIDDEN = 0;// 隐藏协议内容
    public static final int FLAG_ENABLED = 1;// 协议选框 可用
    public static final int FLAG_NONE = 0;// 无类型

    /**
     * The activity type picks the storage key, the button label, the event posted and the request
     * sent. A value outside this list gets no key, no event and no request.
     */
    public static final String ACTIVITY_TYPE_H5 = "h5_activity_type";
    public static final String ACTIVITY_TYPE_API = "api_activity_type";
    public static final String ACTIVITY_TYPE_IDCARD = "idcard_activity_type";
    public static final String ACTIVITY_TYPE_LIVE_AUTH = "live_auth_type";
    public static final String ACTIVITY_TYPE_DETAIL_INFO = "detail_info_type";
    public static final String ACTIVITY_TYPE_BIND_CARD = "bind_card_type";
    public static final String ACTIVITY_TYPE_RECOGNIZE = "recognize_item_type";
    public static final String ACTIVITY_TYPE_LOAN_SURE = "loan_sure_type";
    public static final String ACTIVITY_TYPE_BIND_CARD_ORIGIN = "bind_card_origin_type";
    public static final String ACTIVITY_TYPE_REPAYMENT_DETAIL = "repayment_detail_type";

    private Context context;

    // 首次进入页面，协议选框勾选状态
    private static final int DEFAULT_FLAG = FLAG_SHOW;

    private ProtocolRepository repository;
    // 协议内容是否收起
    private boolean collapsed;

    /**
     * When the context is not alive the constructor returns early, so context and repository stay
     * null for every later call.
     */
    public ProtocolHelper(Context context) {

        if (!ActivityStateChecker.isAlive(context)) {
            return;
        }

        this.context = context;
        this.repository = new ProtocolRepository();
    }

    /**
     * Rebuilt by each show method, so its texts and listeners hold the bean, spKey, activityType
     * and listener of the latest call.
     */
    private ProtocolDialog2 protocolDialog;

    /**
     * Dismisses and drops the current dialog. Each show method therefore finds protocolDialog null
     * and always builds a new one from its own arguments.
     */
    private void resetProtocolDialog() {
        if (protocolDialog != null) {
            DialogUtils.dismiss(context, protocolDialog);
            protocolDialog = null;
        }
    }

    /**
     * 初始化协议内容
     */
    public void bindProtocolView(PrivacyBean privacyBean, RelativeLayout protocolLayout, String spKey, String activityType) {
        // A null bean or layout returns at once, leaving the layout's visibility unchanged.
        if (privacyBean == null || protocolLayout == null) {
            return;
        }

        // Children are looked up by id inside protocolLayout, so the layout passed in must hold
        // these three views.
        CheckBox protocolCb = protocolLayout.findViewById(R.id.protocol_cb);
        TextView contentTv = protocolLayout.findViewById(R.id.protocol_content_tv);
        ImageView expanIv = protocolLayout.findViewById(R.id.protocol_expand_iv);

        // 1显示协议内容 0隐藏
        if (privacyBean.privacy_show == ProtocolHelper.FLAG_SHOW) {
            protocolLayout.setVisibility(View.VISIBLE);
            String content = ResourceUtils.getString(R.string.basic_protocol_first_txt);
            // -1 is the fallback handed to SpUtils.get, and below it means no choice has been
            // stored.
            int spFlag = -1;// -1 初始状态
            // 调取相应的sp存储类型
            if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_H5)
                    || TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_API)) {
                spFlag = SpUtils.getInstance(context).get(spKey, spFlag);
                content = ResourceUtils.getString(R.string.basic_common_protocol_first_txt);
            } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_IDCARD)) {
                spFlag = SpUtils.getInstance(context).get("idcard_protocol_checked", spFlag);
                content = ResourceUtils.getString(R.string.basic_protocol_first_txt);
            } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_LIVE_AUTH)) {
                spFlag = SpUtils.getInstance(context).get("liveauth_protocol_checked", spFlag);
                content = ResourceUtils.getString(R.string.basic_protocol_first_txt);
            } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_DETAIL_INFO)) {
                spFlag = SpUtils.getInstance(context).get("detail_info_checked", spFlag);
                content = ResourceUtils.getString(R.string.basic_protocol_first_txt);
            } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_BIND_CARD)) {
                spFlag = SpUtils.getInstance(context).get("bind_card_checked", spFlag);
                content = ResourceUtils.getString(R.string.basic_protocol_first_txt);
            } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_RECOGNIZE)) {
                spFlag = SpUtils.getInstance(context).get("recognize_checked", spFlag);
                content = ResourceUtils.getString(R.string.basic_protocol_first_txt);
            } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_LOAN_SURE)) {
                spFlag = SpUtils.getInstance(context).get("rallaria_checked", spFlag);
                content = ResourceUtils.getString(R.string.basic_protocol_first_txt);
            } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_BIND_CARD_ORIGIN)) {
                spFlag = SpUtils.getInstance(context).get("bind_card_origin_checked", spFlag);
                content = ResourceUtils.getString(R.string.basic_protocol_first_txt);
            } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_REPAYMENT_DETAIL)) {
                spFlag = SpUtils.getInstance(context).get("repay_detail_checked", spFlag);
                content = ResourceUtils.getString(R.string.basic_protocol_first_txt);
            }

            // 是否存过值 -1 默认状态
            if (spFlag == FLAG_ENABLED) {
                protocolCb.setChecked(true);
            } else if (spFlag == 0) {
                protocolCb.setChecked(false);
            } else {
                protocolCb.setChecked(privacyBean.privacy_choose == FLAG_SHOW);
            }

            // 组装文案
            if (privacyBean.privacy == null || privacyBean.privacy.isEmpty()) {
                return;
            }

            // setText replaces any earlier text, so binding again does not pile titles onto old
            // ones.
            contentTv.setText(content);
            for (int i = 0; i < privacyBean.privacy.size(); i++) {
                PrivacyDetailBean privacyDetailBean = privacyBean.privacy.get(i);
                SpannableString spannableHyperlink = new SpannableString(privacyDetailBean.title);
                // Each title gets a click span that opens its link and an orange colour span, both
                // covering the whole title.
                spannableHyperlink.setSpan(new ProtocolLinkSpan(context, privacyDetailBean.link, activityType),
                        0, spannableHyperlink.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableHyperlink.setSpan(new ForegroundColorSpan(Color.parseColor("#FF912C")),
                        0, spannableHyperlink.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                contentTv.append(spannableHyperlink);

                // 添加顿号
                if (i < privacyBean.privacy.size() - 2) {
                    contentTv.append("、");
                } else if (i == privacyBean.privacy.size() - 2) {// 最后一个隐藏顿号
                    contentTv.append("和");
                }
            }

            // The line count is known only after layout, so the check is posted to run once the
            // text has been measured. More than one line collapses the text to one line and shows
            // the arrow.
            contentTv.post(new Runnable() {
                @Override
                public void run() {
                    if (contentTv.getLineCount() > 1) {// 显示箭头
                        expanIv.setVisibility(View.VISIBLE);
                        contentTv.setMaxLines(1);// 设置内容最多的显示行数
                        contentTv.invalidate();
                        // Starting collapsed makes the first tap on the arrow expand the text.
                        collapsed = true;
                        expanIv.setImageResource(R.drawable.protocol_shouqi_img);
                    } else {
                        expanIv.setVisibility(View.GONE);
                    }
                }
            });

            // 展开收起
            expanIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding allows up to 10 lines, and longer text is cut off there. collapsed
                    // is a single field, so layouts bound by the same helper share this state.
                    if (collapsed) {// 展开
                        contentTv.setMaxLines(10);// 设置内容最多的显示行数
                        expanIv.setImageResource(R.drawable.protocol_zhankai_img);
                        collapsed = false;
                    } else {// 收起
                        contentTv.setMaxLines(1);
                        expanIv.setImageResource(R.drawable.protocol_shouqi_img);
                        collapsed = true;
                    }
                    contentTv.invalidate();
                }
            });

            // LinkMovementMethod routes taps to the ClickableSpans; without it the titles would
            // not respond.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());

            // 设置文本内容滚动到顶部
            contentTv.scrollTo(0, 0);
            // 设置协议点击不要长按会触发ClickableSpan的onClick
            contentTv.setLongClickable(false);
        } else {
            // Any privacy_show other than 1 hides the whole layout.
            protocolLayout.setVisibility(View.GONE);
        }
    }

    // 协议提示
    public boolean checkProtocolAndShow(PrivacyBean bean, CheckBox protocolCb, String spKey, String activityType) {
        // Returns true exactly when a dialog was opened. A ticked box opens it only when
        // privacy_force_pop is 1 and privacy_has_agree is 0, and an unticked box always opens it.
        // Example: ticked, force 1, has_agree 1 returns false and opens no dialog.
        if (bean == null || protocolCb == null) {
            return false;
        }

        // 协议内容选框已选中
        if (protocolCb.isChecked()) {// 同意协议
            // 强制弹窗
            // 0 不弹窗
            if (bean.privacy_force_pop != FLAG_FORCE) {
                return false;
            }
            // 值不为0 已经弹过，不再弹窗
            if (bean.privacy_has_agree != 0) {
                return false;
            }
            // 值为0 需要弹窗提示协议
            showActivityDialog(bean, spKey, activityType, protocolCb);
        } else {// 未同意协议，弹窗显示
            showActivityDialog(bean, spKey, activityType, protocolCb);
        }

        return true;
    }

    // 协议提示
    public boolean checkProtocolWithCallback(PrivacyBean bean, CheckBox protocolCb, String activityType, ProtocolDialogListener listener) {
        // Makes the same decision as checkProtocolAndShow, but the dialog reports the choice
        // through listener and stores only under fixed keys, so it takes no spKey.
        if (bean == null || protocolCb == null) {
            return false;
        }

        // 协议内容选框已选中
        if (protocolCb.isChecked()) {// 同意协议
            // 强制弹窗
            // 0 不弹窗
            if (bean.privacy_force_pop != FLAG_FORCE) {
                return false;
            }
            // 值不为0 已经弹过，不再弹窗
            if (bean.privacy_has_agree != 0) {
                return false;
            }
            // 值为0 需要弹窗提示协议
            showLiveAuthDialog(bean, activityType, protocolCb, listener);
        } else {// 未同意协议，弹窗显示
            showLiveAuthDialog(bean, activityType, protocolCb, listener);
        }

        return true;
    }

    /**
     * 活体协议单独处理
     */
    private void showLiveAuthDialog(PrivacyBean bean, String activityType, CheckBox protocolCb, ProtocolDialogListener listener) {
        // Shares protocolDialog with the other show methods. Any earlier dialog is closed and
        // replaced, so these texts and listeners are used.
        resetProtocolDialog();
        if (protocolDialog == null) {
            protocolDialog = new ProtocolDialog2(context);
            // 点击空白处不关闭弹窗
            protocolDialog.setCancelable(false);
            protocolDialog.setCanceledOnTouchOutside(false);
            protocolDialog.setTitle(ResourceUtils.getString(R.string.basic_warm_notice));

            // 协议内容
            if (!TextUtils.isEmpty(bean.privacy_tan)) {
                protocolDialog.setContent(bean.privacy_tan);
                protocolDialog.setPrivacyDetails(bean.privacy);
            }

            // 按钮文案
            protocolDialog.setButtonText(ResourceUtils.getString(R.string.basic_idcard_protocol_button_txt));
            // 同意样式
            protocolDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭弹窗
                    DialogUtils.dismiss(context, protocolDialog);
                    // 调取协议
                    if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_LIVE_AUTH) && !TextUtils.equals("jqns", "lxj")) {
                        // Order on agree is: close, submit for live auth, notify the listener,
                        // store the flag, tick the box. onAgree therefore runs before the checkbox
                        // is checked.
                        submitAgreement(bean);
                    }

                    if (listener != null) {
                        listener.onAgree();
                    }

                    // 保存sp标志
                    if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_LIVE_AUTH)) {
                        SpUtils.getInstance(context).put("liveauth_protocol_checked", 1);
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_LOAN_SURE)) {
                        SpUtils.getInstance(context).put("rallaria_checked", 1);
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_BIND_CARD_ORIGIN)) {
                        SpUtils.getInstance(context).put("bind_card_origin_checked", 1);
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_REPAYMENT_DETAIL)) {
                        SpUtils.getInstance(context).put("repay_detail_checked", 1);
                    }

                    protocolCb.setChecked(true);
                }
            });

            // 不同意样式
            protocolDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭弹窗
                    DialogUtils.dismiss(context, protocolDialog);
                    // Disagreeing leaves the checkbox and stored flags unchanged.
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }

        // 显示弹窗
        DialogUtils.show(context, protocolDialog);
    }

    /**
     * Reports the user's choice from dialogs built by showLiveAuthDialog and showAgreementDialog.
     * Each method is called after the dialog has been closed.
     */
    public interface ProtocolDialogListener {

        void onAgree();

        void onCancel();
    }

    // 展示协议弹窗
    private void showActivityDialog(PrivacyBean bean, String spKey, String activityType, CheckBox protocolCb) {
        // Same rule as showLiveAuthDialog: the dialog is built from this call's arguments.
        resetProtocolDialog();
        if (protocolDialog == null) {
            protocolDialog = new ProtocolDialog2(context);
            // 点击空白处不关闭弹窗
            protocolDialog.setCancelable(false);
            protocolDialog.setCanceledOnTouchOutside(false);
            protocolDialog.setTitle(ResourceUtils.getString(R.string.basic_warm_notice));

            // 协议内容
            if (!TextUtils.isEmpty(bean.privacy_tan)) {
                protocolDialog.setContent(bean.privacy_tan);
                protocolDialog.setPrivacyDetails(bean.privacy);
            }

            // 按钮文案
            String buttonTxt;
            // H5 and API share one button label; every other type, unknown ones included, gets the
            // idcard label.
            if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_H5)) {
                buttonTxt = ResourceUtils.getString(R.string.basic_h5_api_protocol_button_txt);
            } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_API)) {
                buttonTxt = ResourceUtils.getString(R.string.basic_h5_api_protocol_button_txt);
            } else {
                buttonTxt = ResourceUtils.getString(R.string.basic_idcard_protocol_button_txt);
            }
            protocolDialog.setButtonText(buttonTxt);
            // 同意样式
            protocolDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭弹窗
                    DialogUtils.dismiss(context, protocolDialog);
                    // 调取协议
                    // 发送成功标志
                    if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_H5)) {
                        // Each known type posts its own event. H5 and API also submit the product
                        // agreement under spKey, IDCARD submits the general agreement, and detail
                        // info, bind card and recognize only post.
                        EventBus.getDefault().post(new ProtocolEvent(ProtocolEvent.EVENT_REFRESH_H5_PRODUCT_SUCCESS));
                        submitProductAgreement(bean, spKey);
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_API)) {
                        EventBus.getDefault().post(new ProtocolEvent(ProtocolEvent.EVENT_REFRESH_API_PRODUCT_SUCCESS));
                        submitProductAgreement(bean, spKey);
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_IDCARD)) {
                        EventBus.getDefault().post(new ProtocolEvent(ProtocolEvent.EVENT_REFRESH_IDCARD_SUCCESS));
                        // 调取协议
                        if (!TextUtils.equals("jqns", "lxj")) {
                            submitAgreement(bean);
                        }
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_DETAIL_INFO)) {
                        EventBus.getDefault().post(new ProtocolEvent(ProtocolEvent.EVENT_REFRESH_DETAIL_INFO));
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_BIND_CARD)) {
                        EventBus.getDefault().post(new ProtocolEvent(ProtocolEvent.EVENT_REFRESH_BIND_CARD));
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_RECOGNIZE)) {
                        EventBus.getDefault().post(new ProtocolEvent(ProtocolEvent.EVENT_REFRESH_RECOGNIZE));
                    }

                    // 保存sp标志
                    if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_H5)
                            || TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_API)) {
                        // Stores 1 under the keys bindProtocolView reads. Types handled by
                        // showLiveAuthDialog store nothing here and only tick the box.
                        SpUtils.getInstance(context).put(spKey, ProtocolHelper.FLAG_SHOW);
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_IDCARD)) {
                        SpUtils.getInstance(context).put("idcard_protocol_checked", FLAG_SHOW);
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_DETAIL_INFO)) {
                        SpUtils.getInstance(context).put("detail_info_checked", FLAG_SHOW);
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_BIND_CARD)) {
                        SpUtils.getInstance(context).put("bind_card_checked", FLAG_SHOW);
                    } else if (TextUtils.equals(activityType, ProtocolHelper.ACTIVITY_TYPE_RECOGNIZE)) {
                        SpUtils.getInstance(context).put("recognize_checked", FLAG_SHOW);
                    }

                    protocolCb.setChecked(true);
                }
            });

            // 不同意样式
            protocolDialog.setCancelListener(new View.OnClickListener() {
                // Only closes the dialog. The box stays clear and nothing is stored, so the next
                // check of an unticked box opens the dialog again.
                @Override
                public void onClick(View v) {
                    // 关闭弹窗
                    DialogUtils.dismiss(context, protocolDialog);
                }
            });
        }

        // 显示弹窗
        DialogUtils.show(context, protocolDialog);
    }

    /**
     * 协议弹窗，同意后提交协议
     */
    public void showAgreementDialog(PrivacyBean bean, ProtocolDialogListener listener) {
        // Uses no checkbox and no stored flags. Agreeing always submits the general agreement and
        // then calls onAgree. bean must not be null, since its fields are read when the dialog is
        // built.
        resetProtocolDialog();
        if (protocolDialog == null) {
            protocolDialog = new ProtocolDialog2(context);
            // 点击空白处不关闭弹窗
            protocolDialog.setCancelable(false);
            protocolDialog.setCanceledOnTouchOutside(false);
            protocolDialog.setTitle(ResourceUtils.getString(R.string.basic_warm_notice));

            // 协议内容
            if (!TextUtils.isEmpty(bean.privacy_tan)) {
                protocolDialog.setContent(bean.privacy_tan);
                protocolDialog.setPrivacyDetails(bean.privacy);
            }

            protocolDialog.setButtonText(ResourceUtils.getString(R.string.basic_oem_home_black_init_protocol_agree));

            // 同意样式
            protocolDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭弹窗
                    DialogUtils.dismiss(context, protocolDialog);
                    // 调取协议
                    submitAgreement(bean);

                    if (listener != null) {
                        listener.onAgree();
                    }
                }
            });

            // 不同意样式
            protocolDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭弹窗
                    DialogUtils.dismiss(context, protocolDialog);
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }

        // 显示弹窗
        DialogUtils.show(context, protocolDialog);
    }

    /**
     * Sends a fixed type, spKey as item and the privacy list as Gson JSON to the product agreement
     * path. The request runs on the io scheduler and both callbacks are empty, so its outcome does
     * not affect the UI.
     */
    private void submitProductAgreement(PrivacyBean bean, String spKey) {
        // 提交协议内容
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "dai");
        map.put("item", spKey);

        List<PrivacyDetailBean> privacy = bean.privacy;
        Gson gson = new Gson();
        String json = gson.toJson(privacy);
        map.put("protocols", json);

        repository.requestProductAgreement(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusBean>() {
                    @Override
                    public void onNext(StatusBean response) {

                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String message) {

                    }
                });
    }

    /**
     * 调取最新协议
     * 传递协议id
     * 传递勾选的协议名称
     */
    private void submitAgreement(PrivacyBean bean) {
        // 请求接口回调
        HashMap<String, String> map = new HashMap<>();
        map.put("protocol_id", bean.uid);
        List<PrivacyDetailBean> privacy = bean.privacy;
        Gson gson = new Gson();
        String json = gson.toJson(privacy);
        map.put("protocols", json);

        repository.requestAgreement(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusBean>() {
                    @Override
                    public void onNext(StatusBean response) {

                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String message) {

                    }
                });
    }
}
