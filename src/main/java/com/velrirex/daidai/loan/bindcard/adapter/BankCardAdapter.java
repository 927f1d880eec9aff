/*
 * Shows saved bank cards in a list and runs the bind flow when a card is tapped. getView marks a
 * card as tappable only when its bank id appears in the banks list, then routes each tap by
 * from_api, mode and card_from. A tap goes to one of four places: the SMS path in submitCardStep,
 * a direct prebind in submitBankCard, the second-confirm call in confirmBindCard, or an order
 * submission. After a successful confirmBind, PollTask runs on a scheduler and calls
 * pollBindStatus every five seconds until the card is confirmed or the retry limit is passed. The
 * dialogs, scheduler, retryCount and pendingCard are shared across all these calls, and context
 * must be an Activity because several paths cast it.
 */
package com.velrirex.daidai.loan.bindcard.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.bean.api.CardsBean;
import com.soldatra.dialog.SmsCodeDialog;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.AuthBindCardBean;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.bean.api.CardBean;
import com.velrirex.daidai.loan.bindcard.BankCardService;
import com.velrirex.daidai.loan.jump.AuthApiClient;
import com.velrirex.daidai.loan.loanblock.LoanBlockHelper;
import com.velrirex.daidai.loan.oem.bindcard.OemBindCardAggregateActivity;
import com.velrirex.daidai.loan.order.OrderHelper;
import com.rallaria.RallaRiaActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BankCardAdapter extends BaseAdapter {

    private ApiAuth auth;
    public Context context;
    public List<CardsBean.Card> cards;
    public LayoutInflater inflater;
    public List<CardBean.BanksBean> banks;
    /**
     * Routing key for taps and replies. Modes 0 and -3 go through submitBankCard and
     * RallaRiaActivity, -1 and -4 submit an order, and -5 and -6 close the screen on success. A
     * from_api card in any other mode does nothing when tapped.
     */
    private int    mode;
    private String backendId;
    private int    loanType;
    /**
     * Counts poll ticks since the last successful confirmBind. It is set back to 0 when polling
     * starts and again when polling gives up.
     */
    private int retryCount;
    private BankCardService bindCardApi;
    private PollTask pollTask;
    /**
     * Non-null only while polling runs. stopPolling shuts it down and clears it, so getScheduler
     * builds a new one on the next start.
     */
    private ScheduledExecutorService scheduler;
    /**
     * The card from the last successful confirmBind, which a later status poll passes to the order
     * submission.
     */
    private CardsBean.Card pendingCard;
    /**
     * One SMS dialog shared by every card. Its listeners are replaced on each tap, so it acts for
     * whichever card last wired them.
     */
    private SmsCodeDialog verifyDialog;
    private ProgressDialog waitDialog;
    private AuthApiClient authService;
    private String source;

    /**
     * Both dialogs are built once here and reused. They can be closed with back but not by
     * touching outside. Every Activity cast later relies on context being an Activity.
     */
    public BankCardAdapter(Context context, List<CardsBean.Card> cards, List<CardBean.BanksBean> banks, String backendId, int loanType, ApiAuth auth, int mode) {
        this.context = context;
        this.cards = cards;
        this.banks = banks;
        this.backendId = backendId;
        this.loanType = loanType;
        this.auth = auth;
        this.mode = mode;
        authService = new AuthApiClient();
        bindCardApi = new BankCardService();
        inflater = LayoutInflater.from(context);
        pollTask = new PollTask();
        verifyDialog = new SmsCodeDialog(context);
        verifyDialog.setCanceledOnTouchOutside(false);
        verifyDialog.setCancelable(true);
        waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(ResourceUtils.getString(R.string.basic_wait));
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(true);
    }

    public void setSource(String source){
        this.source = source;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_bank_card, null);
            holder.mainView = convertView.findViewById(R.id.main);
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_bank_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_bank_type);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_bank_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rebuilds the set of known bank ids on each bind. A card is tappable only when its bank
        // field equals one of them.
        List<String> banksList;
        banksList = new ArrayList<>();

        for (int i = 0; i < banks.size(); i++) {
            banksList.add(banks.get(i).id);
        }

        if (!banksList.contains(cards.get(position).bank)) {
            holder.mainView.setBackground(context.getResources().getDrawable(R.drawable.bank_card_no_bg));
            // Clearing the listener matters with recycled rows: without it, a view last bound to a
            // tappable card would keep that card's click handler.
            holder.mainView.setOnClickListener(null);
        } else {


            holder.mainView.setBackground(context.getResources().getDrawable(R.drawable.bank_card_bg));

            // The handler reads cards.get(position) at click time rather than bind time, so the
            // list must still hold a card at that index when it is tapped.
            holder.mainView.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //判断是否为用户手动输入的
                if (!cards.get(position).from_api) {
                    verifyDialog.setSmsListener(v1 -> submitCardStep(cards.get(position), 1));
                    verifyDialog.setOkListener(v12 -> submitCardStep(cards.get(position), 2));
                    submitCardStep(cards.get(position), 1);
                    // Manually entered cards always start at SMS step 1. Only the event label
                    // depends on mode: local2 for 0 and -3, local1 for every other mode.
                    if (mode == 0 || mode == -3) {
                        EventTracker.trackEventWithLabel("local2_card_clk", "local2_card_clk_" + source);
                    }else {
                        EventTracker.trackEventWithLabel("local1_card_clk", "local1_card_clk_" + source);
                    }
                }else  //非用户手动输入
                    if (mode == 0 || mode == -3) {
                        EventTracker.trackEventWithLabel("jigou2_card_clk", "jigou2_card_clk_" + source);
                        submitBankCard(cards.get(position));
                    } else if ((mode == -1) || (mode == -4)) {
                        if (TextUtils.equals("jqns", "lxj")) {
                            verifyDialog.setSmsListener(v12 -> submitCardStep(cards.get(position), 1));
                            verifyDialog.setOkListener(v13 -> submitCardStep(cards.get(position), 2));
                            submitCardStep(cards.get(position), 1);
                        } else {
                            new OrderHelper().submitOrder(context, loanType, cards.get(position), auth, null);
                        }
                        EventTracker.trackEventWithLabel("jigou1_card_clk", "jigou1_card_clk_" + source);
                    } else if (mode == -5 || mode == -6) {
                        if (cards.get(position).card_from == 1 || cards.get(position).card_from == 2) {
                            confirmBindCard(cards.get(position));
                        } else
                        {
                            submitCardStep(cards.get(position), 1);
                        }
                    }

            });
        }
        holder.nameView.setText(cards.get(position).name);
        StringBuffer sb = new StringBuffer();
        // Shows only the last four characters behind a fixed mask, so 1234567890123456 becomes
        // "****  ****  ****  3456". The no field must hold at least four characters, or substring
        // throws.
        sb.append("****  ****  ****  ").append(cards.get(position).no.substring(cards.get(position).no.length() - 4));
        holder.numberView.setText(sb.toString());
        return convertView;
    }


    /**
     * Step 1 sends prebind and opens the SMS dialog when the server asks for a code. Step 2 sends
     * the typed code through confirmBind and, on success, starts status polling. Any step value
     * other than 1 is treated as step 2.
     */
    private void submitCardStep(CardsBean.Card card, int step) {
        if (step == 1) {
            //短信验证状态
            verifyDialog.setPhone(card.phone);
            verifyDialog.setTimerKey(card.no);
            HashMap<String, String> params = new HashMap<>();
            String bankId = null;
            String name = null;
            // bankId and name come from the entry in banks whose id matches card.bank. If none
            // matches, both stay null and are still put into params; if several match, the last
            // one wins.
            for (int i = 0; i < banks.size(); i++)
            {
                if (card.bank.equals(banks.get(i).id)) {
                    bankId = banks.get(i).id;
                    name = banks.get(i).name;
                }
            }
            params.put("no", card.no);
            params.put("bank", bankId);
            params.put("name", name);
            params.put("phone", card.phone);
            if (!TextUtils.isEmpty(card.area)) {
                params.put("area", card.area);
            }
            bindCardApi.prebind(backendId, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseInfoBean>() {
                @Override
                public void onNext(BaseInfoBean baseInfoBean) {
                    super.onNext(baseInfoBean);
                    // A confirmed reply means no code is needed. Modes 0 and -3 continue with
                    // submitBankCard, -5 and -6 close the screen, and other modes go on to order
                    // submission without polling.
                    if (baseInfoBean.confirmed) {//不需要短信验证码
                        if (mode == 0 || mode == -3) {
                            submitBankCard(card);
                        } else if (mode == -5 || mode == -6) {
                            ((Activity) context).finish();
                        } else {
                            if (TextUtils.equals("jqns", "lxj")) {
                                OemBindCardAggregateActivity.start(context);
                                ((Activity) context).finish();
                            } else {
                                new OrderHelper().submitOrder(context, loanType, card, auth, null);
                            }
                        }
                    } else {//需要短信验证码
                        // The dialog and its countdown start only while the host activity is
                        // alive, but the server message is toasted either way.
                        if (ActivityStateChecker.isAlive(context)) {
                            DialogUtils.show(context, verifyDialog);
                            verifyDialog.getSmsButton().startCountdown();
                        }
                        ToastUtils.show(baseInfoBean.msg);
                    }
                }

                @Override
                public void onFailure(Throwable e, int code, String msg) {
                }
            });
        } else {
            //确认提交
            if (TextUtils.isEmpty(verifyDialog.getCodeEdit().getText().toString().trim())) {
                ToastUtils.show("请输入短信验证码");
                return;
            }
            // The code is read and trimmed before clearCode empties the field. The SMS dialog is
            // closed and the wait dialog shown before the request goes out.
            HashMap<String, String> confirmParams = new HashMap<>();
            confirmParams.put("code", verifyDialog.getCodeEdit().getText().toString().trim());
            verifyDialog.clearCode();
            DialogUtils.dismiss(context, verifyDialog);
            DialogUtils.show(context, waitDialog);

            bindCardApi.confirmBind(backendId, confirmParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseInfoBean>() {
                @Override
                public void onNext(BaseInfoBean s) {
                    super.onNext(s);
                    // Any earlier schedule is stopped first, so at most one poll schedule runs,
                    // and the counter restarts so the limit counts from this confirmation.
                    pendingCard = card;
                    stopPolling();
                    retryCount = 0;
                    // stopPolling just cleared the field, so this returns a fresh executor; a
                    // shut-down executor would reject the new task.
                    scheduler = getScheduler();
                    if (scheduler != null) {
                        // Polling starts at once and repeats every 5 seconds on a fresh
                        // scheduler. The first poll must report the card as confirmed before
                        // anything moves on.
                        scheduler.scheduleAtFixedRate(pollTask, 0, 5, TimeUnit.SECONDS);
                    }
                }

                @Override
                public void onFailure(Throwable e, int code, String msg) {
                    // On failure only the wait dialog closes. The SMS dialog was already dismissed
                    // with its code cleared, and nothing reopens it here.
                    DialogUtils.dismiss(context, waitDialog);
                }
            });
        }
    }

    /**
     * Child views of one row, kept as the row's tag so that recycled rows skip the findViewById
     * lookups.
     */
    private class ViewHolder {
        View mainView;
        ImageView logoView;
        TextView nameView;
        TextView typeView;
        TextView numberView;
    }

    /**
     * 二次确认绑卡
     */
    private void confirmBindCard(CardsBean.Card bankCardBean) {
        // Values are Object because card_from is an int. Unlike submitCardStep, bank and name are
        // taken from the card itself rather than from the banks list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("no", bankCardBean.no);
        params.put("bank", bankCardBean.bank);
        params.put("name", bankCardBean.name);
        params.put("phone", bankCardBean.phone);
        if (!TextUtils.isEmpty(bankCardBean.area)) {
            params.put("area", bankCardBean.area);
        }
        params.put("card_from", bankCardBean.card_from);
        // The raw Map cast hands this mixed-value map to authBind without a generic type check.
        bindCardApi.authBind(backendId, (Map) params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<AuthBindCardBean>() {
            @Override
            public void onNext(AuthBindCardBean authBindCardBean) {
                super.onNext(authBindCardBean);
                // A null reply is ignored. A confirmed reply closes the screen; otherwise the
                // server message is toasted and the list stays open.
                if (authBindCardBean != null) {
                    //success
                    if (authBindCardBean.confirmed) {
                        ((Activity) context).finish();
                    } else {
                        ToastUtils.show(authBindCardBean.msg);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, int code, String msg) {
                super.onFailure(e, code, msg);
            }
        });
    }

    /**
     * Lazily creates a single-thread scheduler, so poll ticks never run side by side on the
     * executor. Replies are still handled on the main thread.
     */
    public ScheduledExecutorService getScheduler() {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduler;
    }

    /**
     * Called once per tick. The limit check comes before the null and confirmation checks, so once
     * retryCount exceeds 9 even a confirming reply ends as a failure. With ticks at 0, 5, 10 and
     * so on seconds, the tenth tick, at 45 s, brings the count to 10.
     */
    private void pollBindStatus() {
        authService.fetchLoanStatus(backendId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ApiAuth>() {
            @Override
            public void onNext(ApiAuth authBean) {
                super.onNext(authBean);
                if (retryCount > 9) {
                    DialogUtils.dismiss(context, waitDialog);
                    stopPolling();
                    ToastUtils.show("绑卡失败，请重新绑卡");
                    retryCount = 0;
                    //绑卡失败，弹窗提示
                    if (mode == -1 || mode == -5) {
                        LoanBlockHelper loanBlockHelper = new LoanBlockHelper();
                        // Only modes -1 and -5 show the loan block tip when the retry limit is
                        // passed.
                        loanBlockHelper.showLoanBlockTip("bind_card", backendId, context, "bind_card");
                    }
                    return;
                }
                // A null reply ends only this tick, and polling continues on the next.
                if (authBean == null) {
                    return;
                }
                // Modes 0 and -3 wait for last_order.card_confirmed and then open
                // RallaRiaActivity. The other modes wait for status.card_confirmed instead.
                if (mode == 0 || mode == -3) {
                    if (authBean.last_order != null && authBean.last_order.card_confirmed) {
                        DialogUtils.dismiss(context, waitDialog);
                        stopPolling();
                        Intent i = new Intent(context, RallaRiaActivity.class);
                        i.putExtra("backend_id", backendId);
                        // stat_id is attached only when the status exists and its stat_id is
                        // non-empty.
                        if(authBean.status != null && !TextUtils.isEmpty(authBean.status.stat_id)){
                            i.putExtra("stat_id", authBean.status.stat_id);
                        }
                        // This branch opens the next screen without finishing the current one.
                        context.startActivity(i);
                    }
                } else {
                    if (authBean.status != null && authBean.status.card_confirmed) {
                        DialogUtils.dismiss(context, waitDialog);
                        if (mode == -5 || mode == -6) {
                            ((Activity) context).finish();
                        } else {
                            if (TextUtils.equals("jqns", "lxj")) {
                                OemBindCardAggregateActivity.start(context);
                                ((Activity) context).finish();
                            } else {
                                // Passes pendingCard, stored at confirmation, together with the
                                // freshly polled auth rather than the one given to the
                                // constructor.
                                new OrderHelper().submitOrder(context, loanType, pendingCard, authBean, null);
                            }
                        }
                        // stopPolling comes after navigation here. Shutdown still cancels the
                        // remaining periodic ticks of this schedule.
                        stopPolling();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, int code, String msg) {
                // A failed poll hides the wait dialog. Until the retry limit is reached the
                // schedule keeps running, and the next tick shows the dialog again.
                DialogUtils.dismiss(context, waitDialog);
                // Past the limit, a failed poll stops and resets the counter just as the success
                // path does, but it shows no loan block tip.
                if (retryCount > 9) {
                    stopPolling();
                    ToastUtils.show("绑卡失败，请重新绑卡");
                    retryCount = 0;
                }
            }
        });
    }

    /**
     * A second call finds the field null and does nothing. shutdown lets a tick already running
     * finish but stops later periodic runs.
     */
    private void stopPolling() {
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * Runs on the scheduler's thread, so the dialog, the counter and stopPolling are posted to the
     * main thread, where the rest of the code uses the same fields.
     */
    private class PollTask implements Runnable {
        @Override
        public void run() {
            // If the host activity is gone, polling stops without showing the dialog or sending
            // another request.
            if (!ActivityStateChecker.isAlive(context)) {
                ((Activity) context).runOnUiThread(() -> stopPolling());
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.show(context, waitDialog);
                    // Each tick counts toward the limit, whether its reply later succeeds, fails
                    // or is null.
                    retryCount++;
                }
            });
            pollBindStatus();
        }
    }

    /**
     * Prebinds using the card's own bank and name, plus extra when present. If no code is needed,
     * it closes the screen and logs success; otherwise it wires the SMS dialog to submitCardStep
     * for this card.
     */
    private void submitBankCard(CardsBean.Card card) {
        HashMap<String, String> confirmParams = new HashMap<>();
        confirmParams.put("no", card.no);
        confirmParams.put("bank", card.bank);
        confirmParams.put("name", card.name);
        confirmParams.put("phone", card.phone);
        if (!TextUtils.isEmpty(card.area)) {
            confirmParams.put("area", card.area);
        }
        if (!TextUtils.isEmpty(card.extra)) {
            confirmParams.put("extra", card.extra);
        }
        bindCardApi.prebind(backendId, confirmParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseInfoBean>() {
            @Override
            public void onNext(BaseInfoBean baseInfoBean) {
                super.onNext(baseInfoBean);
                if (baseInfoBean.confirmed) {
                    ((Activity) context).finish();
                    EventTracker.trackEventWithLabel("bk2_success_yew", "bk2_success_yew_" + source);
                } else {
                    // Rewiring is skipped while the dialog is already showing, so a repeat reply
                    // does not restart the countdown or swap listeners.
                    if (!verifyDialog.isShowing()) {
                        //短信验证状态
                        verifyDialog.setPhone(card.phone);
                        verifyDialog.setSmsListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitCardStep(card, 1);
                            }
                        });
                        verifyDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitCardStep(card, 2);
                            }
                        });
                        DialogUtils.show(context, verifyDialog);
                        verifyDialog.getSmsButton().startCountdown();
                    }
                    ToastUtils.show(baseInfoBean.msg);
                }
            }

            @Override
            public void onFailure(Throwable e, int code, String msg) {
                // Only a failed request logs this event. A reply that asks for an SMS code logs
                // neither the success nor the failure event.
                EventTracker.trackEventWithLabel("bk2_fail_yew", "bk2_fail_yew_" + source);
            }
        });
    }
}
