/*
 * Drives bank-card binding before a loan order. handleAuthStatus reads the auth status, then lists
 * existing cards, opens the native or H5 bind page, or submits the order at once. Card lists and
 * choice dialogs lead to authBindCard, the SMS pre-bind and confirm pair, or OrderHelper. After an
 * SMS code is confirmed, a single-thread scheduler runs PollTask every 5 seconds. PollTask hops to
 * the UI thread and queries the status until the card is confirmed or the retry count passes 9.
 * The auth info, submit type, fetched cards, retry count and executor are shared fields, so
 * handleAuthStatus must run before any later step.
 */
package com.velrirex.daidai.loan.bindcard.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.bean.api.CardsBean;
import com.soldatra.dialog.SmsCodeDialog;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.AuthBindCardBean;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.loan.bindcard.BankCardService;
import com.velrirex.daidai.loan.bindcard.BankCardsListActivity;
import com.velrirex.daidai.loan.bindcard.BindCardActivity;
import com.velrirex.daidai.loan.loanblock.LoanBlockHelper;
import com.velrirex.daidai.loan.oem.bindcard.OemBindCardAggregateActivity;
import com.velrirex.daidai.loan.order.OrderHelper;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.widget.dialog.PicDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BindCardFlow {
	/**
	 * Carries the list, H5, status and auth-bind calls; prebind and confirmBind go through
	 * BankCardService instead.
	 */
	private BindCardRepository bindService = new BindCardRepository();
	/**
	 * Must be an Activity when polling, since PollTask casts it to post work to the UI thread.
	 */
	private Context context;
	private String productId;
	/**
	 * Non-null only while polling; stopPolling shuts it down and clears it so getPollExecutor
	 * makes a fresh one.
	 */
	private ScheduledExecutorService pollExecutor;
	/**
	 * Number of poll requests sent since the last confirm; reset to 0 when polling starts or gives
	 * up.
	 */
	private int retryCount;
	/**
	 * Last list fetched by queryBindCards; its first card is used to submit the order once polling
	 * sees a confirmed status.
	 */
	private CardsBean cards;
	/**
	 * Set by handleAuthStatus; its backend_id addresses every later request and its bind_card_type
	 * picks the post-confirm action.
	 */
	private ApiAuth authInfo;
	private PollTask pollTask;
	private SmsCodeDialog smsDialog;
	private  ProgressDialog progressDialog;
	/**
	 * 0 leads to RefreshEvent(2) after a confirmed bind and any other value to RefreshEvent(4); it
	 * is also passed on to order submission and the launched screens.
	 */
	private int submitType;

	/**
	 * Both dialogs are built once and reused; the progress dialog cannot be cancelled by the user,
	 * so only code paths close it.
	 */
	public BindCardFlow(String productId, Context context) {
		this.productId = productId;
		this.context = context;
		pollTask = new PollTask();
		smsDialog = new SmsCodeDialog(context);
		smsDialog.setCanceledOnTouchOutside(false);
		smsDialog.setCancelable(true);
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(ResourceUtils.getString(R.string.basic_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
	}

	public void handleAuthStatus(ApiAuth authInfo, int submitType) {
		// A null context does nothing, and a missing status only shows an error toast without
		// storing anything.
		if (context == null) {
			return;
		}

		if (authInfo == null || authInfo.status == null) {
			ToastUtils.show(ResourceUtils.getString(R.string.basic_status_error_tip));
			return;
		}

		// Stored before routing because polling, authBindCard and the SMS steps read these fields
		// rather than parameters.
		this.authInfo = authInfo;
		this.submitType =submitType;

		// types -1/-5 bind in the app, -4/-6 through the H5 page, any other type submits directly
		if (authInfo.status.bind_card_type == -1 || authInfo.status.bind_card_type == -5 ) {
			// With has_bind_list the server is asked for earlier cards first; without it the user
			// goes straight to a new-card page.
			if (authInfo.status.has_bind_list) {
				queryBindCards(context, authInfo, submitType);
			} else {
				openBindCardActivity(context, submitType, authInfo);
			}
		}else if(authInfo.status.bind_card_type == -4 || authInfo.status.bind_card_type == -6) {
			if (authInfo.status.has_bind_list) {
				queryBindCards(context, authInfo, submitType);
			} else {
				openH5Bind(context, authInfo);
			}
		}else {
			// No card is passed here, so OrderHelper receives null for the card.
			submitCard(context, authInfo, submitType, null);
		}
	}

	private void queryBindCards(Context context, ApiAuth auth, int submitType) {
		if (context == null) {
			return;
		}

		if(auth == null || auth.status == null) {
			ToastUtils.show(ResourceUtils.getString(R.string.basic_status_error_tip));
			return;
		}


		// Shown before the request; each branch below closes it except the direct-submit branch,
		// which leaves that to submitCard's callbacks.
		DialogUtils.show(this.context, progressDialog);
		bindService.getBindList(auth.status.backend_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
			@Override
			public void onNext(Object response) {
				super.onNext(response);
				CardsBean bean = (CardsBean)response;
				if (bean == null) {
					return;
				}

				// Kept for pollBindStatus, which submits the order with the first card once the
				// bind is confirmed.
				cards = bean;

				if (auth.status.bind_card_type == -1 || auth.status.bind_card_type == -5 ) {
					DialogUtils.dismiss(context,progressDialog);
					if (bean.cards != null && bean.cards.size() > 0) {
						// With from_api set, one card gets a use-or-change prompt and several get
						// a prompt leading to the list; otherwise the list screen opens at once.
						if (bean.from_api) {
							if (bean.cards.size() == 1) {
								showCardChoiceDialog(context, auth, submitType, bean, auth.status.bind_card_type, bean.cards.get(0).card_from);
							} else {
								showExistingCardDialog(context, auth, bean, auth.status.bind_card_type, submitType);
							}
						} else {
							openBankCardsList(context, auth, bean, submitType, auth.status.bind_card_type);
						}
					}else {
						openBindCardActivity(context, submitType, auth);
					}
				}else if(auth.status.bind_card_type == -4 ||auth.status.bind_card_type == -6) {
					DialogUtils.dismiss(context,progressDialog);
					// Unlike the -1/-5 branch, from_api is not checked: any non-empty list goes to
					// a prompt.
					if (bean.cards != null && bean.cards.size() > 0) {
						if (bean.cards.size() == 1) {
							showCardChoiceDialog(context, auth, submitType, bean, auth.status.bind_card_type, bean.cards.get(0).card_from);
						} else {
							showExistingCardDialog(context, auth, bean, auth.status.bind_card_type, submitType);
						}
					}else {
						openH5Bind(context, auth);
					}
				}else {
					// Direct-submit types use the first card; an empty list submits nothing.
					if(bean.cards != null && !bean.cards.isEmpty()) {
						submitCard(context, auth, submitType, bean.cards.get(0));
					}
				}

			}

			@Override
			public void onFailure(Throwable e, int errorCode, String msg) {
				DialogUtils.dismiss(context,progressDialog);
			}
		});
	}


	private void openH5Bind(Context context, ApiAuth auth) {
		if (context == null) {
			return;
		}

		if (auth == null || auth.status == null) {
			return;
		}

		DialogUtils.show(this.context, progressDialog);
		bindService.h5Bind(auth.status.backend_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
			@Override
			public void onNext(Object response) {
				handleH5Result((BaseInfoBean)response);
			}

			public void handleH5Result(BaseInfoBean bean) {
				DialogUtils.dismiss(context,progressDialog);
				if (bean == null) {
					return;
				}

				// The response msg holds the page address; an empty msg, or one without "http",
				// opens nothing, and the progress dialog is already closed.
				if (TextUtils.isEmpty(bean.msg)) {
					return;
				}

				if (!bean.msg.contains("http")) {
					return;
				}

				WebViewActivity.launchWithName(context, bean.msg, ResourceUtils.getString(R.string.oem_prebind_web_title));
			}

			@Override
			public void onFailure(Throwable e, int errorCode, String msg) {
				DialogUtils.dismiss(context,progressDialog);
			}
		});
	}

	/**
	 * Called from the poll executor thread by PollTask; the Rx chain delivers the answer on the
	 * main thread.
	 */
	private  void pollBindStatus() {
		bindService.getBindStatus(authInfo.status.backend_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
			@Override
			public void onNext(Object response) {
				super.onNext(response);
				handleAuth((ApiAuth) response);
			}

			public void handleAuth(ApiAuth auth) {
				// Checked before the response is read, so once 10 polls have been sent even a
				// confirmed answer takes the failure path. Example: ticks at 0, 5 … 45 s raise the
				// count to 10, and the next answer handled shows the failure toast and the
				// loan-block tip.
				if (retryCount > 9) {
					DialogUtils.dismiss(context,progressDialog);
					stopPolling();
					ToastUtils.show("绑卡失败，请重新绑卡");
					retryCount = 0;
					new LoanBlockHelper().showLoanBlockTip("bind_card", authInfo.status.backend_id, context, "bind_card");
					return;
				}

				if (auth == null) {
					return;
				}

				// Only a confirmed card stops polling; any other answer leaves the schedule
				// running for the next tick.
				if (auth.status != null && auth.status.card_confirmed) {
					stopPolling();

					DialogUtils.dismiss(context,progressDialog);

					// -5 and -6 only tell other screens to refresh; the other types go on to
					// submit the order with the first stored card.
					if(authInfo.status.bind_card_type == -5 || authInfo.status.bind_card_type == -6) {
						if (submitType == 0) {
							EventBus.getDefault().post(new RefreshEvent(2));
						} else {
							EventBus.getDefault().post(new RefreshEvent(4));
						}
					}else {
						if(TextUtils.equals("jqns", "lxj")) {
							OemBindCardAggregateActivity.start(context);
						}else{
							new OrderHelper().submitOrder(context, submitType, cards.cards.get(0), auth, null);
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable e, int errorCode, String msg) {
				DialogUtils.dismiss(context,progressDialog);
				// A failed request only closes the dialog while polling continues, so the next
				// tick shows it again and counts another try.
				if (retryCount > 9) {
					stopPolling();
					ToastUtils.show("绑卡失败，请重新绑卡");
					retryCount = 0;
				}
			}
		});

	}

	/**
	 * The progress dialog, if queryBindCards showed it, is closed on either order outcome; card is
	 * null when no list was fetched.
	 */
	private void submitCard(Context context, ApiAuth auth, int submitType, CardsBean.Card card) {
		new OrderHelper().submitOrder(context, submitType, card, auth, new OrderHelper.OrderResultCallback(){

			@Override
			public void onSuccess() {
				DialogUtils.dismiss(context, progressDialog);
			}

			@Override
			public void onFailure() {
				DialogUtils.dismiss(context, progressDialog);
			}
		});
	}

	private void showCardChoiceDialog(Context context, ApiAuth auth, int submitType, CardsBean cards, int bindCardType,int card_from) {
		if (context == null) {
			return;
		}

		if(cards == null || cards.cards == null || cards.cards.isEmpty()) {
			return;
		}

		CardsBean.Card card = cards.cards.get(0);
		if(card == null) {
			return;
		}

		PicDialog dialog = new PicDialog(context);

		// card_from 1 or 2 gets wording that names the source from auth.status.display and fires
		// exposure events; other values get a plainer reuse prompt.
		if(card_from ==1 || card_from ==2){
			dialog.setLeftBtntxt("换其它卡");
			// Shows the last four digits: for a number ending in 1234, substring(length - 4)
			// yields "1234", so the number needs at least four characters.
			dialog.setDispaly("检测到您在'" + auth.status.display + "'已绑定尾号" +card.no.substring(card.no.length() - 4) + card.name +"卡，是否使用？");
			if(card_from ==1){
				EventTracker.trackEventWithLabel("bk1popup1_exp","bk1popup1_exp_"+productId);
			}else{
				EventTracker.trackEventWithLabel("bk1popup3_exp","bk1popup3_exp_"+productId);
			}
		}else{
			dialog.setLeftBtntxt("换新卡");
			dialog.setDispaly("是否使用之前绑定的'" + card.name + card.no.substring(card.no.length() - 4) + "'储蓄卡进行收款？");
		}

		dialog.setRightBtntxt("使用");
		dialog.setSureClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(card_from ==1){
					EventTracker.trackEventWithLabel("bk1popup1_use_clk","bk1popup1_use_clk_"+productId);
				}else if(card_from ==2){
					EventTracker.trackEventWithLabel("bk1popup3_use_clk","bk1popup3_use_clk_"+productId);
				}

				DialogUtils.dismiss(context, dialog);
				// -5/-6 with a card_from of 1 or 2 authorize the existing card on the server;
				// other types outside -1/-4 just close the dialog. -1 and -4 go on to the order
				// below.
				if(auth.status.bind_card_type != -1 && auth.status.bind_card_type != -4 ) {
					if((auth.status.bind_card_type == -5 || auth.status.bind_card_type == -6)
							&& (card.card_from == 1 ||card.card_from == 2 )) {
						authBindCard(card);
					}
				}else {
					if(TextUtils.equals("jqns", "lxj")) {
						smsDialog.setSmsListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								confirmBindCard(card);
							}
						});
						smsDialog.setOkListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								submitSmsCode();
							}
						});
						confirmBindCard(card);
					}else{
						submitCard(context, auth, submitType, card);
					}

					EventTracker.trackEventWithLabel("jigou1_card_clk","jigou1_card_clk_"+productId);
				}

			}
		});

		// Declining falls back to a new card: the native bind screen for -1/-5, the H5 page
		// otherwise.
		dialog.setNoListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(card_from ==1){
					EventTracker.trackEventWithLabel("bk1popup1_other_clk","bk1popup1_other_clk_"+productId);
				}else if(card_from ==2){
					EventTracker.trackEventWithLabel("bk1popup3_other_clk","bk1popup3_other_clk_"+productId);
				}

				DialogUtils.dismiss(context,dialog);
				if (auth.status.bind_card_type == -1 || auth.status.bind_card_type == -5 ) {
					openBindCardActivity(context, submitType, auth);
				}else{
					openH5Bind(context, auth);
				}
			}
		});
		DialogUtils.show(context, dialog);

	}

	/**
	 * Asks the server to bind a card taken from the list, using the stored authInfo's backend_id;
	 * area is sent only when non-empty.
	 */
	private  void authBindCard(CardsBean.Card card) {
		Map<String, Object> map = new HashMap<>();
		map.put("no", card.no);
		map.put("bank", card.bank);
		map.put("name", card.name);
		map.put("phone", card.phone);
		if (!TextUtils.isEmpty(card.area)) {
			map.put("area", card.area);
		}
		// card_from goes in as a number, which is why the map holds Objects.
		map.put("card_from", card.card_from);

		bindService.authBind(authInfo.status.backend_id, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
			@Override
			public void onNext(Object response) {
				super.onNext(response);
				handleAuthBindResult((AuthBindCardBean) response);
			}
			public void handleAuthBindResult(AuthBindCardBean bean) {
				if (bean != null) {
					// A confirmed bind skips SMS and polling and only posts the refresh event; a
					// refusal shows the server message and the loan-block tip.
					if (bean.confirmed) {
						if (submitType == 0) {
							EventBus.getDefault().post(new RefreshEvent(2));
						} else {
							EventBus.getDefault().post(new RefreshEvent(4));
						}
					} else {
						ToastUtils.show(bean.msg);
						new LoanBlockHelper().showLoanBlockTip("bind_card", authInfo.status.backend_id, context, "bind_card");
					}
				}
			}

			@Override
			public void onFailure(Throwable e, int errorCode, String msg) {
				super.onFailure(e, errorCode, msg);
			}
		});
	}

	private void confirmBindCard(CardsBean.Card card) {
		// Prepares the SMS dialog for this card, with its phone shown and its number as the timer
		// key, then requests the pre-bind.
		smsDialog.setPhone(card.phone);
		smsDialog.setTimerKey(card.no);
		HashMap<String, String> map = new HashMap<>();
		map.put("no", card.no);
		map.put("bank", card.bank);
		map.put("name", card.name);
		map.put("phone", card.phone);
		if (!TextUtils.isEmpty(card.area)) {
			map.put("area", card.area);
		}

		new BankCardService().prebind(authInfo.status.backend_id, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
			@Override
			public void onNext(Object response) {
				super.onNext(response);
				handleConfirmResult((BaseInfoBean)response);
			}
			public void handleConfirmResult(BaseInfoBean bean) {
				// An unconfirmed answer opens the SMS dialog with its countdown, but only while
				// the Activity is alive, and always toasts the server message.
				if(bean.confirmed){
					if(TextUtils.equals("jqns", "lxj")) {
						OemBindCardAggregateActivity.start(context);
					}
				}else{
					if(ActivityStateChecker.isAlive(context)) {
						DialogUtils.show(context, smsDialog);
						smsDialog.getSmsButton().startCountdown();
					}
					ToastUtils.show(bean.msg);
				}
			}

			@Override
			public void onFailure(Throwable e, int errorCode, String msg) {
			}
		});
	}


	private  void submitSmsCode( ) {
		// Needs a non-blank code; the code is read before clearCode empties the field, and the SMS
		// dialog gives way to the progress dialog, which stays up while polling.
		if (TextUtils.isEmpty(smsDialog.getCodeEdit().getText().toString().trim())) {
			ToastUtils.show("请输入短信验证码");
			return;
		}

		HashMap<String , String> map = new HashMap<>();
		map.put("code", smsDialog.getCodeEdit().getText().toString().trim());
		smsDialog.clearCode();

		DialogUtils.dismiss(context,smsDialog);
		DialogUtils.show(context, progressDialog);

		new BankCardService().confirmBind(authInfo.status.backend_id,  map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
			@Override
			public void onNext(Object response) {
				super.onNext(response);
				handleSmsResult( (BaseInfoBean)response);
			}

			public void handleSmsResult(BaseInfoBean bean) {
				// poll the bind status every 5 seconds until it is confirmed or retries run out
				stopPolling();
				// Any previous executor was stopped just above, so a repeated confirm never leaves
				// two schedules running; the count restarts at 0.
				retryCount = 0;
				pollExecutor = getPollExecutor();
				if (pollExecutor != null) {
					// Initial delay 0 sends the first poll at once, then one every 5 seconds.
					pollExecutor.scheduleAtFixedRate(pollTask, 0L, 5L, TimeUnit.SECONDS);
				}
			}

			@Override
			public void onFailure(Throwable e, int errorCode, String msg) {
				DialogUtils.dismiss(context,progressDialog);
			}
		});
	}

	private void showExistingCardDialog(Context context, ApiAuth auth, CardsBean cards, int bindCardType, int submitType) {
		// Exposure is tracked before the null guards, so it is counted even when no dialog
		// appears.
		EventTracker.trackEventWithLabel("bk1popup2_exp","bk1popup2_exp_"+productId);
		if (context == null) {
			return;
		}

		if(auth == null || auth.status == null) {
			return;
		}

		PicDialog dialog = new PicDialog(context);
		dialog.setDispaly("检测到您在'" + auth.status.display + "'已有绑定的银行卡，是否使用？");
		dialog.setRightBtntxt("去看看");
		dialog.setLeftBtntxt("换其他卡");

		dialog.setSureClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventTracker.trackEventWithLabel("bk1popup2_qkk_clk","bk1popup2_qkk_clk_"+productId);
				DialogUtils.dismiss(context, dialog);
				Intent intent = new Intent();
				intent.setClass(context, BankCardsListActivity.class);
				// Same extras as openBankCardsList, so the list screen receives the same data by
				// either route.
				intent.putExtra("cards", cards);
				intent.putExtra("apiauth", auth);
				intent.putExtra("backend_id", auth.status.backend_id);
				intent.putExtra("submit_type", submitType);
				intent.putExtra("bind_card_type", bindCardType);
				intent.putExtra("PRODUCT_ID",productId);
				context.startActivity(intent);
			}
		});

		dialog.setNoListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventTracker.trackEventWithLabel("bk1popup2_other_clk","bk1popup2_other_clk_"+productId);
				DialogUtils.dismiss(context,dialog);
				// Same fallback as the choice dialog, driven here by the passed bindCardType.
				if(bindCardType == -1 || bindCardType == -5) {
					openBindCardActivity(context, submitType, auth);
				}else{
					openH5Bind(context, auth);
				}

			}
		});

		DialogUtils.show(context, dialog);
	}

	private void openBindCardActivity(Context context, int submitType, ApiAuth auth) {
		// Opens the new-card screen with from set to 0; auth.status must be non-null, since
		// backend_id and the bind type are read from it.
		Intent intent = new Intent(context, BindCardActivity.class)
				.putExtra("submit_type", submitType)
				.putExtra("from", 0)
				.putExtra("backend_id",auth.status.backend_id)
				.putExtra("PRODUCT_ID",productId)
				.putExtra("BIND_CARD_TYPE", auth.status.bind_card_type);
		context.startActivity(intent);
	}

	private void openBankCardsList(Context context, ApiAuth auth, CardsBean bean, int submitType, int bindCardType) {
		Intent intent = new Intent(context, BankCardsListActivity.class)
				.putExtra("cards", bean)
				.putExtra("apiauth", auth)
				.putExtra("backend_id",auth.status.backend_id)
				.putExtra("submit_type", submitType)
				.putExtra("bind_card_type",bindCardType)
				.putExtra("PRODUCT_ID",productId);
		context.startActivity(intent);
	}

	/**
	 * shutdown stops further periodic runs; clearing the field lets getPollExecutor create a new
	 * executor next time.
	 */
	private void stopPolling() {
		if (pollExecutor != null) {
			pollExecutor.shutdown();
			pollExecutor = null;
		}
	}

	/**
	 * Creates the scheduler lazily with a single thread, so poll ticks never run at the same time
	 * on the executor.
	 */
	public ScheduledExecutorService getPollExecutor() {
		if (pollExecutor == null) {
			pollExecutor = Executors.newSingleThreadScheduledExecutor();
		}
		return pollExecutor;
	}

	/**
	 * Each tick runs on the executor thread: dialog work and the counter go through runOnUiThread,
	 * while the status request starts on the executor thread itself.
	 */
	private class PollTask implements Runnable {
		@Override
		public void run() {
			// Once the Activity is gone, polling is stopped on the UI thread and no request is
			// sent.
			if (!ActivityStateChecker.isAlive(context)) {
				((Activity)context).runOnUiThread(() -> stopPolling());
				return;
			}
			((Activity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DialogUtils.show(context, progressDialog);
					// Counted on the UI thread when the request is sent, not when it answers.
					retryCount ++;
				}
			});
			pollBindStatus();
		}
	}

}
