/*
 * Submits a loan order and routes the user by the result. submitOrder checks its inputs and builds
 * form parameters from the device location, the amount and term held in static fields on
 * ApiProductDetailActivity, the auth status and optionally the card. It then shows a
 * non-cancelable progress dialog and sends the parameters through OrderRepository on an IO thread.
 * Results arrive on the main thread, where the dialog is dismissed and the user is sent to a web
 * page or the audit page, or a refresh event is posted. After success or failure the stored amount
 * and term are cleared so they are not resent with the next order.
 */
package com.velrirex.daidai.loan.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.bean.api.CardsBean;
import com.soldatra.http.BaseObserver;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.loan.audit.FirstAuditActivity;
import com.velrirex.daidai.loan.detail.api.ApiProductDetailActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.util.TrackGPS;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class OrderHelper extends ViewModel {

	private OrderRepository repository = new OrderRepository();

	/**
	 * Submits a loan order.
	 *
	 * @param context context
	 * @param apiAuth order current auth status
	 */
	public void submitOrder(Context context, int submitType, CardsBean.Card card, ApiAuth apiAuth, OrderResultCallback callback) {
		if (context == null) {
			return;
		}
		if (apiAuth == null || apiAuth.status == null) {
			ToastUtils.show(ResourceUtils.getString(R.string.basic_status_error_tip));
			return;
		}

		// The context is cast to Activity, so callers must pass an Activity even though the
		// parameter type is Context.
		TrackGPS gps = new TrackGPS((Activity) context);
		HashMap<String, Object> params = new HashMap<>();

		// When location is unavailable both coordinates stay 0.0 and are still sent, as "0.0".
		double lat = 0.000000;
		double lon = 0.000000;
		if (gps.canGetLocation()) {
			lon = gps.getLongitude();
			lat = gps.getLatitude();
		}

		// The amount and term are sent only as a pair: an amount of 0 or an empty term leaves both
		// out.
		if (ApiProductDetailActivity.submitAmount != 0 && !TextUtils.isEmpty(ApiProductDetailActivity.submitPeriod)) {
			params.put("last_amount", ApiProductDetailActivity.submitAmount);
			params.put("last_term", ApiProductDetailActivity.submitPeriod);
		}
		params.put("longitude", String.valueOf(lon));
		params.put("latitude", String.valueOf(lat));
		params.put("backend", apiAuth.status.backend_id);
		// The card is serialized to JSON and sent only for bind_card_type -1 or -4 with
		// has_bind_list set; any other status sends no card field.
		if (apiAuth.status.bind_card_type == -1 || apiAuth.status.bind_card_type == -4) {
			if (apiAuth.status.has_bind_list) {
				params.put("card", new Gson().toJson(card));
			}
		}
		params.put("submit_type", String.valueOf(submitType));

		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
		progressDialog.setCancelable(false);
		DialogUtils.show(context, progressDialog);

		repository.submit(params)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver() {
					@Override
					public void onNext(Object result) {
						handleResult((BaseInfoBean) result);
					}

					public void handleResult(BaseInfoBean response) {
						// The dialog is dismissed before the null check, so it closes even when no
						// response arrives.
						DialogUtils.dismiss(context, progressDialog);
						if (response == null) {
							return;
						}
						// a link in the message opens in a web page, otherwise the audit page follows
						if (response.msg.contains("http")) {
							WebViewActivity.launch(context, response.msg);
						} else {
							FirstAuditActivity.start(context, apiAuth.status.backend_id);
						}
						if (callback != null) {
							callback.onSuccess();
						}

						ApiProductDetailActivity.submitAmount = 0;
						ApiProductDetailActivity.submitPeriod = null;
					}

					@Override
					public void onFailure(Throwable e, int errorNo, String strMsg) {
						DialogUtils.dismiss(context, progressDialog);
						if (callback != null) {
							callback.onFailure();
						}

						ApiProductDetailActivity.submitAmount = 0;
						ApiProductDetailActivity.submitPeriod = null;
					}

					@Override
					public void onRefreshRequired() {
						super.onRefreshRequired();
						DialogUtils.dismiss(context, progressDialog);
						EventBus.getDefault().post(new RefreshEvent(5));
					}
				});
	}

	public interface OrderResultCallback {
		void onSuccess();
		void onFailure();
	}
}
