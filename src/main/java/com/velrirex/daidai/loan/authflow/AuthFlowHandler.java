/*
 * Decides the next step of a loan auth flow and carries it through. start() checks only the first
 * auth item. If that item is not at status 10, it routes to the item through AuthRouter. If it is
 * at status 10, or the list is empty, it fetches the permissions for the scene. When the fetch
 * returns permissions to collect, the PermissionDialog built in the constructor shows them and
 * calls back onPermissionGranted. When there are none, the flow goes straight to goToBindCard.
 * That method either submits the order directly or hands off to BindCardFlow. The shared progress
 * dialog is dismissed when the order call ends or the permission fetch fails.
 */
package com.velrirex.daidai.loan.authflow;

import android.app.ProgressDialog;
import android.content.Context;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.BaseObserver;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.bindcard.flow.BindCardFlow;
import com.velrirex.daidai.loan.jump.auths.AuthRouter;
import com.velrirex.daidai.loan.order.OrderHelper;
import com.velrirex.daidai.permission.PermissionDialog;
import com.velrirex.daidai.permission.PermissionRepository;
import com.velrirex.daidai.permission.bean.PermissionBean;

import java.util.List;

public class AuthFlowHandler implements PermissionDialog.PermissionCallback{

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;

    private List<ApiAuth.AuthBean> authBeans;
    private ApiAuth apiAuth;
    private String statId;
    private Context context;
    private ProgressDialog progressDialog;
    private PermissionDialog permissionRequester;
    private PermissionRepository permissionRepository;
    /**
     * Passed unchanged to OrderHelper.submitOrder and to BindCardFlow.handleAuthStatus.
     */
    private int submitType;
    private String sceneCode;

    public AuthFlowHandler(Context context,
                           ApiAuth apiAuth,
                           ProgressDialog progressDialog,
                           List<ApiAuth.AuthBean> authBeans,
                           int submitType,
                           String statId,
                           String sceneCode) {
        this.context = context;
        this.progressDialog = progressDialog;
        this.apiAuth = apiAuth;
        this.authBeans = authBeans;
        this.submitType = submitType;
        this.sceneCode = sceneCode;
        this.statId = statId;
        permissionRepository = new PermissionRepository();
        // Built with the same 5 and sceneCode that loadPermissions fetches with. Registering this
        // handler as callback is what lets a grant resume the flow in onPermissionGranted.
        permissionRequester = new PermissionDialog(context, 5, this.sceneCode, false);
        permissionRequester.setCallback(this);
    }

    /**
     * The third argument to submitOrder is null. Both outcomes do nothing here except dismiss the
     * progress dialog.
     */
    private void startOrderFlow() {
        OrderHelper helper = new OrderHelper();
        helper.submitOrder(context, submitType, null, apiAuth, new OrderHelper.OrderResultCallback() {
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

    /**
     * Entry point. A null apiAuth stops everything with a toast. Only the first item decides the
     * branch: with items [status 2, status 10] the flow routes to the status-2 item instead of
     * loading permissions. A null or empty list is handled like status 10.
     */
    public void start() {
        if (apiAuth == null) {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_net_error_notice));
            return;
        }
        if (authBeans != null && authBeans.size() > 0) {
            ApiAuth.AuthBean bean = authBeans.get(0);
            if (bean.status == 10) {
                loadPermissions();
            } else {
                if (apiAuth.status != null) {
                    // apiAuth.status must be non-null here because backend_id is passed to the
                    // router as the source.
                    AuthRouter.routeAuthWithoutApi(context, bean, apiAuth.status.backend_id);
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.basic_net_work_error_tip));
                }
            }
        } else {
            loadPermissions();
        }

    }

    private void loadPermissions() {
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // handlePermissions can show the dialog.
        permissionRepository.fetchPermissions(5, sceneCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PermissionBean>() {
                    @Override
                    public void onNext(PermissionBean value) {
                        super.onNext(value);
                        handlePermissions(value);
                    }

                    // A failed fetch ends the flow here with a network error toast.
                    @Override
                    public void onFailure(Throwable e, int code, String message) {
                        DialogUtils.dismiss(context, progressDialog);
                        ToastUtils.show(ResourceUtils.getString(R.string.basic_net_error_notice));
                    }
                });
    }

    private void handlePermissions(PermissionBean bean) {
        // If the context is no longer alive when the result arrives, the result is dropped and
        // nothing is shown.
        if (!ActivityStateChecker.isAlive(context)) {
            return;
        }
        // A null bean, null data, null collects or an empty collects list all mean there is
        // nothing to ask for, so the flow moves on at once.
        if (bean == null || bean.data == null || bean.data.collects == null || bean.data.collects.isEmpty()) {
            goToBindCard();
        } else {
            // The flow continues only when the dialog calls onPermissionGranted.
            permissionRequester.showPermissions(bean, null);
        }
    }

    private void goToBindCard() {
        // With no status there is no bind_card_type to branch on, so the flow stops with a toast.
        if (apiAuth.status == null) {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_net_work_error_tip));
            return;
        }
        // These bind card types skip card binding and go straight to the order
        if (apiAuth.status.bind_card_type == -5 || apiAuth.status.bind_card_type == -6) {
            startOrderFlow();
        } else {
            // Every other bind_card_type goes through BindCardFlow, which receives statId and
            // submitType.
            BindCardFlow flow = new BindCardFlow(statId, context);
            flow.handleAuthStatus(apiAuth, submitType);
        }
    }


    /**
     * Resumes at the same point that an empty permission list reaches.
     */
    @Override
    public void onPermissionGranted() {
        goToBindCard();
    }
}
