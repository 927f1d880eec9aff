/*
 * Asks the server which step of a flow comes next and sends the user there. handleJump fetches an
 * OemJumpBean for a flow type and switches on its state to start a screen, finish the current one
 * or post an AppEvent. A verify state makes retryJump run handleJump again on a timer, showing a
 * shared progress dialog and counting attempts in requestCount up to a configured limit. The order
 * state goes through fetchPermissionList, which either shows the permission dialog, whose grant
 * callback calls queryOrderStatus, or calls queryOrderStatus directly; that method submits the
 * location and opens an audit screen. Wherever finish is called, the context must be an Activity.
 */
package com.velrirex.daidai.loan.oem.jump;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.soldatra.holder.AppEvent;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.greendao.gen.ConfigDao;
import com.velrirex.daidai.loan.audit.FirstAuditActivity;
import com.velrirex.daidai.loan.audit.fail.AuditFailActivity;
import com.velrirex.daidai.loan.audit.list.AuditListActivity;
import com.velrirex.daidai.loan.bindcard.flow.BindCardFlow;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.oem.accreditauth.OemAccreditAuthActivity;
import com.velrirex.daidai.loan.oem.bindcard.OemBindCardAggregateActivity;
import com.velrirex.daidai.loan.oem.certification.detailinfo.OemDetailInfoActivity;
import com.velrirex.daidai.loan.oem.jump.bean.OemJumpBean;
import com.velrirex.daidai.loan.oem.order.OemOrderRepository;
import com.velrirex.daidai.loan.oem.order.bean.OemOrderStatusBean;
import com.velrirex.daidai.loan.oem.recommendH5.RecommendProductsActivity;
import com.velrirex.daidai.loan.oem.usertag.OemCollectUserTagActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.permission.PermissionDialog;
import com.velrirex.daidai.permission.PermissionRepository;
import com.velrirex.daidai.permission.bean.PermissionBean;
import com.velrirex.daidai.util.TrackGPS;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own permission dialog's callback, so a granted permission continues straight into
 * the order query.
 */
public class OemJumpHandler implements PermissionDialog.PermissionCallback {

    private static final String TYPE_HOME = "home";
    private static final String TYPE_SUBMIT_MORE = "submit_more";
    /**
     * Contact and id-card flows are the only flow types for which the audit-fail, home and
     * H5-aggregate states also finish the calling Activity.
     */
    private static final String TYPE_CONTACT = "contact";
    private static final String TYPE_ID_CARD = "id_card";

    private OemJumpRepository jumpRepository;
    private Context context;
    /**
     * Created lazily on the first retry and reused afterwards. It is dismissed when a non-verify
     * answer arrives, when a request fails, or when the retry limit is hit.
     */
    private ProgressDialog loadingDialog;
    /**
     * Counts the retries scheduled while the server answers JUMP_TO_VERIFY. It is reset to 0 when
     * the limit is reached or when the server answers any other state.
     */
    private int requestCount;
    /**
     * Built once with permission type 5, the same type that fetchPermissionList requests, so the
     * list it shows matches this dialog.
     */
    private PermissionDialog permissionHelper;

    /**
     * The context is cast to Activity in several branches, so it must be an Activity for those
     * states to work.
     */
    public OemJumpHandler(Context context) {
        this.context = context;
        jumpRepository = new OemJumpRepository();
        permissionHelper = new PermissionDialog(this.context, 5, null, false);
        permissionHelper.setCallback(this);
    }

    /**
     * Each call sends one request with flowType as the last path segment. Retries pass the same
     * flowType back in, so a verify step keeps polling the same flow.
     */
    public void handleJump(String flowType) {
        jumpRepository.requestFlow(flowType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OemJumpBean>() {
                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        // A failed request schedules no retry, so it ends any retry loop.
                        // requestCount is not reset here and keeps its value for the next verify
                        // sequence.
                        DialogUtils.dismiss(context, loadingDialog);
                    }

                    @Override
                    public void onNext(OemJumpBean oemJumpBean) {
                        super.onNext(oemJumpBean);

                        // Drops the answer if the screen is gone, so nothing is started or
                        // finished from a dead context.
                        if (!ActivityStateChecker.isAlive(context)) {
                            return;
                        }

                        // An empty body or missing data changes nothing, including the dialog and
                        // the counter.
                        if (oemJumpBean == null || oemJumpBean.data == null) {
                            return;
                        }

                        // Any state other than verify ends the retry loop: the dialog goes away
                        // and the counter returns to 0, so a later verify sequence gets the full
                        // attempt budget.
                        if (oemJumpBean.data.state != OemJumpBean.OemJumpStatusBean.JUMP_TO_VERIFY) {
                            DialogUtils.dismiss(context, loadingDialog);
                            requestCount = 0;
                        }

                        switch (oemJumpBean.data.state) {
                            case OemJumpBean.OemJumpStatusBean.JUMP_TO_LABLE: {
                                OemCollectUserTagActivity.start(context);
                                break;
                            }
                            case OemJumpBean.OemJumpStatusBean.JUMP_TO_CONTACT: {
                                // Without a link nothing is opened and the current screen stays.
                                if (TextUtils.isEmpty(oemJumpBean.data.contact_link)) {
                                    return;
                                }
                                EventTracker.trackEvent("contact_exp");
                                WebViewActivity.launchAsFragment(context, oemJumpBean.data.contact_link, true);
                                // Finishes the current screen unless it is MainActivity, so the
                                // web page replaces it.
                                closeIfNotMain();
                                break;
                            }
                            case OemJumpBean.OemJumpStatusBean.JUMP_TO_VERIFY: {
                                retryJump(flowType);
                                break;
                            }
                            case OemJumpBean.OemJumpStatusBean.JUMP_TO_IDCARD: {
                                // Routes by loan status with fixed arguments. "api_list" is the
                                // same source string that OemLiveTransitActivity checks when it
                                // styles its header.
                                new ProductJumper(context).routeByLoanStatus("jieqiankuaishou", null, 0, "api_list");
                                closeIfNotMain();
                                break;
                            }
                            case OemJumpBean.OemJumpStatusBean.JUMP_TO_BINDCARD_AGGRE: {
                                // If the answer carries bind-card data, its product id and card
                                // info drive BindCardFlow directly. Otherwise the generic
                                // aggregate bind-card screen opens.
                                if (oemJumpBean.data.card_extra != null) {
                                    new BindCardFlow(String.valueOf(oemJumpBean.data.card_extra.product_id), context)
                                            .handleAuthStatus(oemJumpBean.data.card_extra.bind_card_info, 0);
                                } else {
                                    OemBindCardAggregateActivity.start(context);
                                }
                                break;
                            }
                            case OemJumpBean.OemJumpStatusBean.JUMP_TO_AUDIT_FAIL: {
                                AuditFailActivity.start(context, "");
                                // Only contact and id-card flows finish the caller here. Any other
                                // flow leaves it open beneath the audit-fail screen.
                                if (!TextUtils.equals(flowType, TYPE_CONTACT) && !TextUtils.equals(flowType, TYPE_ID_CARD)) {
                                    break;
                                }
                                ((Activity) context).finish();
                                break;
                            }
                            case OemJumpBean.OemJumpStatusBean.JUMP_TO_HOME: {
                                // For other flow types this state does nothing at all. For contact
                                // and id-card flows it closes the caller and shows the failure
                                // toast.
                                if (!TextUtils.equals(flowType, TYPE_CONTACT) && !TextUtils.equals(flowType, TYPE_ID_CARD)) {
                                    break;
                                }
                                ((Activity) context).finish();
                                ToastUtils.show(ResourceUtils.getString(R.string.oem_loading_fail_notice));
                                break;
                            }
                            case OemJumpBean.OemJumpStatusBean.JUMP_TO_H5_AGGREGATE: {
                                RecommendProductsActivity.start(context);
                                if (!TextUtils.equals(flowType, TYPE_CONTACT) && !TextUtils.equals(flowType, TYPE_ID_CARD)) {
                                    break;
                                }
                                ((Activity) context).finish();
                                break;
                            }
                            case OemJumpBean.OemJumpStatusBean.JUMP_TO_AUTH: {
                                OemAccreditAuthActivity.start(context);
                                closeIfNotMain();
                                break;
                            }
                            case OemJumpBean.OemJumpStatusBean.JUMP_TO_DETAIL_INFO: {
                                OemDetailInfoActivity.start(context, "");
                                closeIfNotMain();
                                break;
                            }
                            case OemJumpBean.OemJumpStatusBean.JUMP_TO_ORDER: {
                                // The order state first checks the permissions; the order query
                                // runs after the permissions step.
                                fetchPermissionList();
                                break;
                            }

                            case OemJumpBean.OemJumpStatusBean.REFRESH_HOME: {
                                closeIfNotMain();
                                // Posts AppEvent type 1 on the default bus for its subscribers,
                                // after closing a non-main caller.
                                EventBus.getDefault().post(new AppEvent(1));
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * MainActivity is kept open as the root. Any other context is cast to Activity and finished.
     */
    private void closeIfNotMain() {
        if (!(context instanceof MainActivity)) {
            ((Activity) context).finish();
        }
    }

    /**
     * Reads the retry limit and interval from the first stored config row, then either gives up or
     * schedules another handleJump.
     */
    private void retryJump(String flowType) {
        ConfigDao configDao = DaoManager.getInstance(context).getDaoSession().getConfigDao();

        int requestTimesLimit;
        int interval;
        // With no stored config row, the defaults allow 10 attempts 2000 ms apart. Otherwise the
        // first row supplies the interval in milliseconds and the attempt limit.
        if (configDao.loadAll().isEmpty()) {
            requestTimesLimit = 10;
            interval = 2000;
        } else {
            interval = configDao.loadAll().get(0).getRequest_interval_repeatly();
            requestTimesLimit = configDao.loadAll().get(0).getRequest_most_times();
        }

        // With the limit at 10, verify answers arriving at counts 0 to 9 each schedule a retry and
        // raise the count to 10. The eleventh verify answer sees 10 >= 10, shows the failure toast
        // and resets the count, so there are 10 retries after the first request.
        if (requestCount >= requestTimesLimit) {
            DialogUtils.dismiss(context, loadingDialog);
            ToastUtils.show(ResourceUtils.getString(R.string.oem_loading_fail_notice));
            requestCount = 0;
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setMessage(ResourceUtils.getString(R.string.oem_loading_notice));
            // The dialog cannot be cancelled, which keeps the user on this screen while polling
            // runs.
            loadingDialog.setCancelable(false);
        }

        DialogUtils.show(context, loadingDialog);

        // The retry is posted on the main looper, so handleJump and the counter update run on the
        // UI thread like the answer callbacks do.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                handleJump(flowType);
                // The count goes up right after the request is sent. The answer arrives
                // asynchronously, so the next limit check already sees the new value.
                requestCount++;
            }
        }, interval);
    }

    /**
     * Sends the current location with the order submission and opens an audit screen according to
     * the returned status.
     */
    public void queryOrderStatus() {
        TrackGPS trackGPS = new TrackGPS((Activity) context);
        double longitude = 0;
        double latitude = 0;
        HashMap<String, String> params = new HashMap<>();
        // If no location is available, both coordinates stay 0 and are sent as "0.0".
        if (trackGPS.canGetLocation()) {
            longitude = trackGPS.getLongitude();
            latitude = trackGPS.getLatitude();
        }
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        new OemOrderRepository().submitBulkOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OemOrderStatusBean>() {
                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        //do nothing
                    }

                    @Override
                    public void onNext(OemOrderStatusBean data) {
                        super.onNext(data);
                        if (!ActivityStateChecker.isAlive(context)) {
                            return;
                        }

                        if (data == null || data.data == null) {
                            return;
                        }

                        // Status 2 opens the audit list, and status 1 opens the first-audit screen
                        // with the returned backend value. Any other status opens nothing, but the
                        // steps below still run.
                        if (data.data.status == 2) {
                            AuditListActivity.start(context);
                        } else if (data.data.status == 1) {
                            FirstAuditActivity.start(context, data.data.backend);
                        }

                        // A non-main caller is closed and AppEvent type 1 is posted whatever the
                        // status was.
                        closeIfNotMain();
                        EventBus.getDefault().post(new AppEvent(1));
                    }
                });
    }

    @Override
    public void onPermissionGranted() {
        // Called by the permission dialog once permissions are granted, and it continues the order
        // step.
        queryOrderStatus();
    }

    /**
     * Loads the permission list of type 5. A failed load stops the order step, because onFailure
     * does nothing.
     */
    public void fetchPermissionList() {
        new PermissionRepository().fetchPermissions(5, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PermissionBean>() {
                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        //do nothing
                    }

                    @Override
                    public void onNext(PermissionBean data) {
                        super.onNext(data);
                        if (!ActivityStateChecker.isAlive(context)) {
                            return;
                        }

                        // Only a non-empty collects list shows the dialog. A null at any level, or
                        // an empty list, skips straight to the order query.
                        if (data != null && data.data != null && data.data.collects != null && !data.data.collects.isEmpty()) {
                            permissionHelper.showPermissions(data, null);
                        } else {
                            queryOrderStatus();
                        }
                    }
                });
    }
}
