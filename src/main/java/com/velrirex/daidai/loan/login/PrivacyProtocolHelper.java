/*
 * Shows privacy-agreement text and dialogs built from the first Config row stored in the database,
 * which the constructor loads once. setupPrivacyText sets up a checkbox and a line of clickable
 * agreement titles. The three show methods share one lazily built ProtocolDialog and differ only
 * in what agreeing does: checking two boxes and saving the choice, checking one box, or calling an
 * AgreementCallback. Because the dialog and its listeners are built on the first show call, later
 * calls on the same instance reuse that first call's checkboxes or callback.
 */
package com.velrirex.daidai.loan.login;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.protocol.ProtocolEvent;
import com.soldatra.protocol.ProtocolLinkSpan;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.protocol.bean.PrivacyDetailBean;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.greendao.gen.ConfigDao;
import com.velrirex.daidai.widget.dialog.ProtocolDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理隐私协议显示的辅助类，封装配置项读取和弹窗交互
 */
public class PrivacyProtocolHelper {

    /**
     * 不弹窗
     */
    public static final int ENTRY_TYPE_NONE = 0;

    public static final int ENTRY_TYPE_SERVICE = 1;

    /**
     * Also the value that privacy_show and privacy_choose must equal to show the entries or
     * pre-check the box; ENTRY_TYPE_SERVICE has the same value, 1.
     */
    public static final int ENTRY_TYPE_PRIVACY = 1;

    private static final int TAG_DEFAULT = 1;

    private Context context;

    private Config config;

    private ProtocolDialog dialog;

    /**
     * A null context leaves context and config null, so every method below returns early without
     * showing anything.
     */
    public PrivacyProtocolHelper(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;

        ConfigDao configDao = DaoManager.getInstance(context).getDaoSession().getConfigDao();
        // Only the first row is used; an empty table leaves config null.
        if (!configDao.loadAll().isEmpty()) {
            config = configDao.loadAll().get(0);
        }
    }

    /**
     * 渲染隐私协议提示文案
     */
    public void setupPrivacyText(RelativeLayout container, final CheckBox checkBox, TextView textView) {
        // Returns before touching the container when the views, config or protocol are missing.
        if (checkBox == null || textView == null) {
            return;
        }
        if (null == config) {
            return;
        }
        PrivacyBean protocol = config.privacy_protocol;
        if (protocol == null) {
            return;
        }
        // A privacy_show other than ENTRY_TYPE_PRIVACY hides the whole block.
        if (protocol.privacy_show != ENTRY_TYPE_PRIVACY) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // A stored choice wins: 1 checks and 0 unchecks. The default -1, with nothing stored yet,
        // falls back to privacy_choose == ENTRY_TYPE_PRIVACY; showDialogWithCheckBoxes is the
        // writer shown here, storing 1.
        int checkedStatus = SpUtils.getInstance(context).get("login_protocol_checked", -1);
        if (checkedStatus == 1) {
            checkBox.setChecked(true);
        } else if (checkedStatus == 0) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(protocol.privacy_choose == ENTRY_TYPE_PRIVACY);
        }

        /**
         * 判断协议内容是否为空
        */
        if (protocol.privacy == null || protocol.privacy.isEmpty()) {
            // With no entries the box state is still set, but the text view keeps its previous
            // text.
            return;
        }

        /**
         * 显示隐私协议内容
         */
        textView.setText(ResourceUtils.getString(R.string.basic_protocol_first_txt));
        for (int i = 0; i < protocol.privacy.size(); i++) {
            PrivacyDetailBean privacy = protocol.privacy.get(i);
            SpannableString spannableString = new SpannableString(privacy.title);
            ProtocolLinkSpan linkSpan = new ProtocolLinkSpan(context, privacy.link);
            // Both spans cover the whole title, so the full title is clickable and coloured;
            // ProtocolLinkSpan receives the entry's link.
            spannableString.setSpan(linkSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF912C"));
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // With three titles A, B and C, i=0 gets "、", i=1 (size-2) gets "和" and i=2 gets
            // nothing, giving A、B和C; a single title gets no separator.
            textView.append(spannableString);

            /**
             * 协议之间用"、"分隔，最后两个之间用"和"连接
             */
            if (i < protocol.privacy.size() - 2) {
                textView.append("、") ;
            } else if (i == protocol.privacy.size() - 2) {
                textView.append("和");
            }
        }
        // LinkMovementMethod is required for the link spans to receive clicks; long click is
        // turned off on the view.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLongClickable(false);
    }

    /**
     * 弹窗，点"同意"后操作保持与勾选框一致，置为"选中"
     *
     * @param box1 勾选框
     * @param box2 勾选框
     */
    public void showDialogWithCheckBoxes(final CheckBox box1, final CheckBox box2) {
        if (config == null) {
            return;
        }
        final PrivacyBean protocol = config.privacy_protocol;
        if (protocol == null) {
            return;
        }
        // The dialog is built once per helper; a second call only shows it again, keeping the
        // checkboxes captured by the first call.
        if (dialog == null) {
            dialog = new ProtocolDialog(context);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(ResourceUtils.getString(R.string.basic_warm_notice));

            // Content and the agreement links are set together and only when privacy_tan is
            // non-empty; otherwise neither is set.
            if (!TextUtils.isEmpty(protocol.privacy_tan)) {
                dialog.setContent(protocol.privacy_tan);
                dialog.setPrivacyProtocols(protocol.privacy);
            }

            dialog.setButtonText(ResourceUtils.formatString(R.string.protocol_button_txt, "\u501f\u94b1\u80fd\u624b"));
            dialog.setAgreeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Besides checking both boxes, agreeing posts a ProtocolEvent and stores
                    // login_protocol_checked = 1, which setupPrivacyText reads to pre-check the
                    // box later.
                    DialogUtils.dismiss(context, dialog);
                    EventBus.getDefault().post(new ProtocolEvent("loginsucess"));
                    SpUtils.getInstance(context).put("login_protocol_checked", 1);
                    box1.setChecked(true);
                    box2.setChecked(true);
                }
            });
            dialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only dismisses; the boxes and the stored choice stay unchanged.
                    DialogUtils.dismiss(context, dialog);
                }
            });
        }
        DialogUtils.show(context, dialog);
    }

    /**
     * 弹窗
     *
     * @param checkBox 点"同意"后置为选中的勾选框
     */
    public void showDialogWithCheckBox(final CheckBox checkBox) {
        if (config == null) {
            return;
        }
        final PrivacyBean protocol = config.privacy_protocol;
        if (protocol == null) {
            return;
        }
        if (dialog == null) {
            dialog = new ProtocolDialog(context);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(ResourceUtils.getString(R.string.basic_warm_notice));

            if (!TextUtils.isEmpty(protocol.privacy_tan)) {
                dialog.setContent(protocol.privacy_tan);
                dialog.setPrivacyProtocols(protocol.privacy);
            }

            dialog.setButtonText(ResourceUtils.formatString(R.string.protocol_button_txt, "\u501f\u94b1\u80fd\u624b"));
            dialog.setAgreeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(context, dialog);
                    // Unlike showDialogWithCheckBoxes, agreeing here neither stores the choice nor
                    // posts an event.
                    checkBox.setChecked(true);
                }
            });
            dialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(context, dialog);
                }
            });
        }
        DialogUtils.show(context, dialog);
    }

    /**
     * 显示隐私协议弹窗，点击同意或关闭时回调
     */
    public void showDialogWithCallback(final AgreementCallback callback) {
        if (config == null) {
            return;
        }
        final PrivacyBean privacy = config.privacy_protocol;
        if (privacy == null) {
            return;
        }
        // As in the other show methods, only the first call builds the dialog, so a later callback
        // on the same helper is never attached.
        if (dialog == null) {
            dialog = new ProtocolDialog(context);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(ResourceUtils.getString(R.string.basic_warm_notice));

            if (!TextUtils.isEmpty(privacy.privacy_tan)) {
                dialog.setContent(privacy.privacy_tan);
                dialog.setPrivacyProtocols(privacy.privacy);
            }

            dialog.setButtonText(ResourceUtils.formatString(R.string.protocol_button_txt, "\u501f\u94b1\u80fd\u624b"));
            dialog.setAgreeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(context, dialog);
                    // A null callback is allowed; the dialog is then only dismissed.
                    if (callback != null) {
                        callback.onAgree();
                    }
                }
            });
            dialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OneKeyLoginHelper uses onClose to fall back to the phone input screen.
                    DialogUtils.dismiss(context, dialog);
                    if (callback != null) {
                        callback.onClose();
                    }
                }
            });
        }
        DialogUtils.show(context, dialog);
    }

    /**
     * 隐私协议弹窗按钮回调
     */
    public interface AgreementCallback {
        /**
         * Runs after the agree button has dismissed the dialog.
         */
        void onAgree();

        void onClose();
    }
}
