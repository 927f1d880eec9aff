/*
 * Routes a tap on a home-list entry to the matching screen. dispatchProductClick switches on the
 * entry type. Loan entries can pass through a VIP check, then a loan-status lookup, then an
 * identity-status lookup. Each lookup is an asynchronous request run on the io scheduler and
 * handled on the main thread. The chain ends by opening an audit, repayment, order, ID-card,
 * liveness or product-detail screen. Static fields are shared by all instances: the last OCR and
 * liveness flags, and a short queue of recently viewed product ids that openPkPage turns into a
 * comparison URL.
 */
package com.velrirex.daidai.loan.jump;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldatra.Constants;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.dialog.CommonDialog;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.http.api.H5UrlProvider;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.bean.NewVipBean;
import com.velrirex.daidai.loan.audit.FirstAuditActivity;
import com.velrirex.daidai.loan.audit.SecondAuditActivity;
import com.velrirex.daidai.loan.audit.fail.AuditFailActivity;
import com.velrirex.daidai.loan.certification.authstatus.AuthStatusRepository;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.certification.live.LiveTransitActivity;
import com.velrirex.daidai.loan.creditevaluation.CreditEvaluationActivity;
import com.velrirex.daidai.loan.detail.api.ApiProductDetailActivity;
import com.velrirex.daidai.loan.detail.h5.H5ProductDetailActivity;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;
import com.velrirex.daidai.loan.jzhun.LoansActivity;
import com.velrirex.daidai.loan.my.MeRepository;
import com.velrirex.daidai.loan.oem.certification.idcard.OemIDCardActivity;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;
import com.velrirex.daidai.loan.oem.live.OemLiveTransitActivity;
import com.velrirex.daidai.loan.pay.RepayingActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.rallaria.RallaRiaActivity;
import com.dorlaro.ordercenter.OrderActivity;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;

public class ProductJumper {
    /**
     * Used for every launch and dialog. The loading dialog in routeByLoanStatus is shown and
     * dismissed only when this is an Activity.
     */
    private Context context;
    /**
     * Static flags overwritten from every identity-status response in routeByAuthStatus and
     * routeAuthByProduct. They stay 1 until the first response with data arrives.
     */
    public static int ocrEnabled = 1;
    public static int liveEnabled = 1;
    public static final String FROM_COUNT_DIALOG_KEY = "from_count_dialog";
    private AuthApiClient authApiClient;
    private AuthStatusRepository certificationRequester;
    /**
     * Built on the first call to showAddOrderNotice and reused for later calls on this instance.
     */
    private CommonDialog loanDialog;



    /**
     * Values of the entry's type field handled by dispatchProductClick. Types 5 and 10 lead to the
     * same VIP page, and any other number is ignored.
     */
    private static final int TYPE_LOAN =1;
    private static final int TYPE_LINK = 2;

    private static final int TYPE_WEBVIEW = 5;  //会员
    private static final int TYPE_CREDIT_EVALUATION = 6;
    private static final int TYPE_LOANS_LIST = 8;  //借款列表
    private static final int TYPE_PK_PAGE = 9;
    private static final int TYPE_WEBVIEW_ALT = 10;  //会员
    private static final int TYPE_PK_RAISE = 11;
    private static final int TYPE_TRAISE = 12;
    private static final int TYPE_ACTIVITY_REPAY = 14;  //去还款
    //最近浏览过的产品
    public static Queue<String> recentProducts = new ArrayDeque<>();

    /**
     * Each instance creates its own API client and status repository; only the static fields are
     * shared.
     */
    public ProductJumper(Context context) {
        this.context = context;
        authApiClient = new AuthApiClient();
        certificationRequester = new AuthStatusRepository();
    }

    /**
     * A null entry is ignored. Otherwise the type field picks the action: type 1 goes through
     * handleProductClick, and type 2 opens its link directly unless need_idname asks for the
     * identity check first.
     */
    public void dispatchProductClick(PdHomeBean.DataBeanX.DataBean productBean) {
        if (productBean == null) return;
        switch (productBean.type) {
            case TYPE_LOAN:
                handleProductClick(productBean);
                break;
            case TYPE_LINK:
                if (productBean.need_idname) {
                    routeAuthByProduct(productBean, "api_list");
                } else {
                    openWebLink(productBean);
                }
                break;
            case TYPE_WEBVIEW:
            case TYPE_WEBVIEW_ALT:
                WebViewActivity.launchAsFragment(context, H5UrlProvider.getVipUrl(),true);
                break;
            case TYPE_CREDIT_EVALUATION:  //信用评估
                Intent creditEvaluation = new Intent();
                creditEvaluation.setClass(context, CreditEvaluationActivity.class);
                context.startActivity(creditEvaluation);
                break;
            case TYPE_LOANS_LIST:
                Intent i = new Intent();
                i.setClass(context, LoansActivity.class);
                Bundle bundle = new Bundle();
                // The whole params object is passed as a Serializable extra under "jump_params",
                // which is the key LoansActivity has to read.
                bundle.putSerializable("jump_params", productBean.params);
                i.putExtras(bundle);
                context.startActivity(i);
                break;
            case TYPE_PK_PAGE:
                new ReportJumper(context).checkAndJump();
                break;
            case TYPE_PK_RAISE:
                // Types 11, 12 and 14 each append a fixed path to helpBaseUrl and use the entry's
                // name as the page title.
                WebViewActivity.launchWithName(context,HelpHttpManager.helpBaseUrl + "land/info/raise_66#/pk" ,productBean.name);
                break;

            case TYPE_TRAISE:
                WebViewActivity.launchWithName(context,HelpHttpManager.helpBaseUrl + "land/info/raise_66#/Traise" ,productBean.name);
                break;

            case TYPE_ACTIVITY_REPAY:
                WebViewActivity.launchWithName(context,HelpHttpManager.helpBaseUrl + "land/info/activityrepay" ,productBean.name);
                break;
            // Unlisted types, such as 3, 4 or 7, fall through here and do nothing.
            default:
        }
    }

    /**
     * Adds the product's id as the newest entry of the shared queue. An id that is already present
     * is moved to the tail instead of being added twice.
     */
    public void recordRecentProduct(ProductDetailBean productDetailBean) {
        //保存到recentProducts中
        if(recentProducts!=null){
            // Removing the id before adding it keeps each id once. For example, [a,b] plus a gives
            // [b,a].
            if(!recentProducts.isEmpty()&&recentProducts.contains((productDetailBean.data.id)) ){
                recentProducts.remove((productDetailBean.data.id));
            }
            recentProducts.add((productDetailBean.data.id));
            // The check runs after the add, so the queue never keeps three ids. For example, [a,b]
            // plus c becomes [a,b,c], reaches size 3, and poll drops a, leaving [b,c].
            if(recentProducts.size()==3){
                recentProducts.poll();
            }
        }
    }

    /**
     * Builds the comparison page URL from the recent ids. For example, queue [a,b] gives
     * ...raise_66#/pk?pkid=a||b&from=android, and an empty queue gives
     * ...raise_66#/pk?from=android. The result is opened with the pk title string.
     */
    public void openPkPage() {
        StringBuilder url = new StringBuilder(HelpHttpManager.helpBaseUrl + "land/info/raise_66#/pk");
        Queue<String> recents = recentProducts;
        Iterator<String>  recentIter = recents.iterator();
        // The loop index and the iterator move together. Index 0 starts the query with pkid=, and
        // every later id is joined with "||".
        for(int i = 0;i<recents.size();i++){
            String recentId = recentIter.next();
            if(i==0){
                url .append("?pkid=");
                url .append(recentId);
            }else{
                url .append("||");
                url .append(recentId);
            }
        }
        // from=android starts the query with ? when no pkid was added, and is appended with &
        // otherwise.
        if(recents.size()==0){
            url .append("?from=android");
        }else{
            url .append("&from=android");
        }
        LogUtils.d("sssssss url = "+url.toString());
        WebViewActivity.launchWithName(context, url.toString(), ResourceUtils.getString(R.string.pk_title));
    }

    /**
     * is_add_order is checked first, so an entry flagged both add-order and limited still goes to
     * the VIP check. A limited entry without the add-order flag opens nothing.
     */
    private void handleProductClick(PdHomeBean.DataBeanX.DataBean productBean) {
        if (productBean.is_add_order) {
            checkVipThenJump(productBean);
        } else if (productBean.is_limit) {
            //受限产品不跳转
        } else {
            jumpToBackendProduct( productBean);
        }
    }

    private void jumpToBackendProduct(PdHomeBean.DataBeanX.DataBean productBean) {
        // An entry with a backend_id goes through the loan-status lookup with type 0 and the
        // "api_list" tag. An entry without one opens the H5 detail page by product_id.
        if(!TextUtils.isEmpty(productBean.backend_id)){
            routeByLoanStatus(productBean.backend_id, productBean.product_id, 0, "api_list");
        }else{
            openH5Detail(productBean);
        }
    }

    private void openH5Detail(PdHomeBean.DataBeanX.DataBean productBean) {
        if (productBean != null) H5ProductDetailActivity.start(context, productBean.product_id);
    }

    private void openWebLink(PdHomeBean.DataBeanX.DataBean productBean) {
        if (productBean != null) {
            WebViewActivity.launchWithId(
                    context,
                    productBean.link,
                    productBean.product_id,
                    productBean.name,
                    productBean.no_toast
            );
        }
    }

    /**
     * Looks up the last order for backendId and opens the screen that fits it; with no previous
     * order, it continues to the identity flow. type is passed on unchanged as submitType, and
     * from picks the refresh tag given to the audit screens. Nothing happens when context is null.
     */
    public void routeByLoanStatus(String backendId, String statId, int type, final String from) {
        if (context == null) return;
        ProgressDialog loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("请稍后...");
        loadingDialog.setCancelable(false);
        // The dialog is shown only for an Activity context and is dismissed under the same
        // condition in both onNext and onFailure.
        if (context instanceof Activity) DialogUtils.show( context, loadingDialog);

        // stat_id is saved before the request is sent, so it is stored even when the lookup fails.
        SpUtils.getInstance(context).put("stat_id", statId);
        authApiClient.fetchLoanStatus(backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        ApiAuth auth = (ApiAuth) o;
                        super.onNext(auth);

                        if (context instanceof Activity) DialogUtils.dismiss(context,loadingDialog);


                        // With no last_order, the user goes straight to the identity-status
                        // routing.
                        if (auth.last_order == null) {
                            routeByAuthStatus(backendId, statId, type, from);
                        } else {
                            // A non-empty link on the last order takes priority: the status codes
                            // are read only when the link is empty.
                            if (TextUtils.isEmpty(auth.last_order.link)) {
                                // Each code opens its own screen. Any status value not listed here
                                // opens nothing, and the loading dialog has already been
                                // dismissed.
                                switch (auth.last_order.status) {
                                    case 0:
                                    case 201:
                                    case 998:
                                        routeByAuthStatus(backendId, statId, type, from);
                                        break;
                                    case 401:
                                    case 402:
                                        // from maps to a refresh tag for the audit screen. For
                                        // example, "api_list" gives
                                        // PD_HOME_BOTTOM_WEBVIEW_REFRESH, and an unmatched from
                                        // starts the screen without a tag. Status 701 below uses
                                        // the same mapping for SecondAuditActivity.
                                        if (TextUtils.equals(from, Constants.PD_DETAIL_BACK_REFRESH_VERIFY)) {
                                            FirstAuditActivity.startFrom(context, backendId, Constants.PD_DETAIL_BACK_REFRESH);
                                        } else if (TextUtils.equals(from, Constants.PD_DIALOG_REFRESH_VERIFY)) {
                                            FirstAuditActivity.startFrom(context, backendId, Constants.PD_DIALOG_REFRESH);
                                        } else if (TextUtils.equals(from, "api_list")) {
                                            FirstAuditActivity.startFrom(context, backendId, Constants.PD_HOME_BOTTOM_WEBVIEW_REFRESH);
                                        } else {
                                            FirstAuditActivity.start(context, backendId);
                                        }
                                        break;
                                    case 403:
                                    case 404:
                                    case 405:
                                        // The whole last_order goes under "api_data", together
                                        // with the backend and stat ids that the opened screen
                                        // reads.
                                        context.startActivity(new Intent(context, RallaRiaActivity.class)
                                                .putExtra("api_data", auth.last_order)
                                                .putExtra("backend_id", backendId)
                                                .putExtra("stat_id", statId));

                                        break;
                                    case 508:
                                    case 999:
                                        // With an empty remark, the order is treated as needing
                                        // the identity flow again; a non-empty remark opens the
                                        // failure screen instead.
                                        if (TextUtils.isEmpty(auth.last_order.remark)) {
                                            routeByAuthStatus(backendId, statId, type, from);
                                        } else {
                                            context.startActivity(new Intent(context, AuditFailActivity.class).putExtra("backend_id",backendId));
                                        }
                                        break;
                                    case 701:
                                        if (TextUtils.equals(from, Constants.PD_DETAIL_BACK_REFRESH_VERIFY)) {
                                            SecondAuditActivity.start(context, backendId, Constants.PD_DETAIL_BACK_REFRESH);
                                        } else if (TextUtils.equals(from, Constants.PD_DIALOG_REFRESH_VERIFY)) {
                                            SecondAuditActivity.start(context, backendId, Constants.PD_DIALOG_REFRESH);
                                        } else if (TextUtils.equals(from, "api_list")) {
                                            SecondAuditActivity.start(context, backendId, Constants.PD_HOME_BOTTOM_WEBVIEW_REFRESH);
                                        } else {
                                            SecondAuditActivity.start(context, backendId);
                                        }
                                        break;
                                    case 213:
                                    case 509:
                                        // When repay_type is 1, the server is asked to start the
                                        // repayment. Any other repay_type opens the order list
                                        // with "whichTab" set to 2.
                                        if (auth.last_order.repay_type == 1) {
                                            authApiClient.repayLoan(backendId)
                                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                    .subscribe(new BaseObserver() {
                                                        @Override
                                                        public void onNext(Object o) {
                                                            BaseInfoBean baseInfoBean = (BaseInfoBean) o;
                                                            super.onNext(baseInfoBean);
                                                            // Any message that contains "http" anywhere is
                                                            // loaded as a page URL. Every other message opens
                                                            // the repaying screen.
                                                            if(baseInfoBean.msg.contains("http")){
                                                                context.startActivity(new Intent(context, WebViewActivity.class)
                                                                        .putExtra("producturl", baseInfoBean.msg));
                                                            }else{
                                                                context.startActivity(new Intent(context, RepayingActivity.class));
                                                            }

                                                        }

                                                        @Override
                                                        public void onFailure(Throwable e, int code, String msg) {
                                                            // The server's message is shown as a toast. This
                                                            // nested request has no loading dialog to dismiss.
                                                            ToastUtils.show(msg);
                                                        }
                                                    });
                                        } else {
                                            Intent orderIntent = new Intent(context, OrderActivity.class);
                                            orderIntent.putExtra("whichTab", 2);
                                            context.startActivity(orderIntent);
                                        }
                                        break;
                                }
                            } else {
                                //订单带有链接时直接打开
                                Intent intent = new Intent(context, WebViewActivity.class);
                                if (auth.last_order != null) intent.putExtra("producturl", auth.last_order.link);
                                // The product id and name extras are added only when the response
                                // has a status block. The link alone is enough to open the page.
                                if (auth.status != null){
                                    intent.putExtra("productid", auth.status.stat_id);
                                    intent.putExtra("productname", auth.status.display);
                                }
                                context.startActivity(intent);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        // A failed lookup only dismisses the dialog: no screen opens and no
                        // message is shown here.
                        if (context instanceof Activity) DialogUtils.dismiss( context, loadingDialog);
                    }
                });
    }

    /**
     * Passes null ids and type 0. routeByAuthStatus needs both ids to open the detail screen in
     * its final-status branch, so from this entry point a user in a final state gets no screen.
     * Other users are still sent to the ID-card or liveness step.
     */
    public void startAuthFlow(String from) {
        routeByAuthStatus(null, null, 0, from);
    }

    /**
     * Fetches the user's identity status and opens the next verification step, or the API product
     * detail once the status is final. The ids, submitType and from are forwarded to whichever
     * screen opens.
     */
    public void routeByAuthStatus(String backendId,
                                   String productId,
                                   int submitType, String from) {
        certificationRequester.fetchAuthStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        AuthStatusBean statusBean = (AuthStatusBean) o;
                        super.onNext(statusBean);
                        // A null response or a response without data does nothing, and the static
                        // flags keep their previous values.
                        if (statusBean == null || statusBean.data == null) return;
                        // The flags are stored before any routing, so the screens opened below can
                        // read the current OCR and liveness settings.
                        ocrEnabled = statusBean.data.ocr;
                        liveEnabled = statusBean.data.live;

                        // Both final user states, success and three-element final failure, skip
                        // the verification screens.
                        if (statusBean.data.user_status
                                == AuthStatusBean.DataBean.USER_STATUS_FINAL_SUCCESS
                                || statusBean.data.user_status
                                == AuthStatusBean.DataBean.USER_STATUS_THREE_ELEMENT_FINAL_FAILURE) {
                            if(TextUtils.equals("jqns","lxj")){
                                new OemJumpHandler(context).handleJump("home");
                            }else{
                                // Both ids must be non-empty. For example, startAuthFlow passes
                                // null for both, so no detail screen opens.
                                if (!TextUtils.isEmpty(backendId) && !TextUtils.isEmpty(productId)) {
                                    ApiProductDetailActivity.startWithSubmitType(
                                            context,
                                            backendId,
                                            productId,
                                            submitType);
                                }
                            }
                            return;
                        }

                        // auth_status picks the step. Initial or three-element failure opens the
                        // ID-card screen, and three-element success or live failure opens the
                        // liveness step. Any other value opens nothing.
                        int authStatus = statusBean.data.auth_status;
                        if (authStatus == AuthStatusBean.DataBean.AUTH_STATUS_INITIAL
                                || authStatus
                                == AuthStatusBean.DataBean.AUTH_STATUS_THREE_ELEMENT_FAILURE) {

                            if(TextUtils.equals("jqns","lxj")){
                                OemIDCardActivity.startWithSubmitType(
                                        context, backendId, productId, submitType,from);
                            }else{
                                IDCardActivity.startForSubmit(
                                        context,
                                        backendId,
                                        productId,
                                        submitType,
                                        from);
                            }

                        } else if (authStatus
                                == AuthStatusBean.DataBean.AUTH_STATUS_THREE_ELEMENT_SUCCES
                                || authStatus
                                == AuthStatusBean.DataBean.AUTH_STATUS_LIVE_FAILURE) {

                            if(TextUtils.equals("jqns","lxj")){
                                OemLiveTransitActivity.start(context, backendId, productId, submitType,from);
                            }else{
                                LiveTransitActivity.start(context, backendId, productId, submitType,from);
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Identity routing for link entries that need id and name. The decisions match
     * routeByAuthStatus, but the final states open the entry itself, and the ID-card and liveness
     * screens get only the from tag.
     */
    private void routeAuthByProduct(PdHomeBean.DataBeanX.DataBean productBean, String from) {
        if (productBean == null) return;
        certificationRequester.fetchAuthStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        AuthStatusBean statusBean = (AuthStatusBean) o;
                        super.onNext(statusBean);
                        if (statusBean == null || statusBean.data == null) return;
                        ocrEnabled = statusBean.data.ocr;
                        liveEnabled = statusBean.data.live;

                        if (statusBean.data.user_status
                                == AuthStatusBean.DataBean.USER_STATUS_FINAL_SUCCESS
                                ||
                                statusBean.data.user_status
                                        == AuthStatusBean.DataBean.USER_STATUS_THREE_ELEMENT_FINAL_FAILURE) {
                            // Opens the entry directly because the user is already in a final
                            // state and needs no verification step.
                            openProductAfterAuth(productBean);
                            return;
                        }

                        int authStatus = statusBean.data.auth_status;
                        if (authStatus == AuthStatusBean.DataBean.AUTH_STATUS_INITIAL) {
                            if(TextUtils.equals("jqns","lxj")){
                                OemIDCardActivity.startWithSubmitType(
                                        context, null, productBean.product_id, 0, from);
                            }else{
                                // Only from is passed, so the ID-card screen gets no backend or
                                // product id to return to. The liveness branches below likewise
                                // pass nulls.
                                IDCardActivity.start(context, from);
                            }

                        } else if (authStatus == AuthStatusBean.DataBean.AUTH_STATUS_THREE_ELEMENT_SUCCES) {
                            if(TextUtils.equals("jqns","lxj")){
                                OemLiveTransitActivity.start(context, null, productBean.product_id, 0, from);
                            }else{
                                LiveTransitActivity.start(context, null, null, 0, from);
                            }
                        } else if (authStatus == AuthStatusBean.DataBean.AUTH_STATUS_THREE_ELEMENT_FAILURE) {
                            if(TextUtils.equals("jqns","lxj")){
                                OemIDCardActivity.startWithSubmitType(
                                        context, null, productBean.product_id, 0, from);
                            }else{
                                IDCardActivity.start(context, from);
                            }
                        } else if (authStatus == AuthStatusBean.DataBean.AUTH_STATUS_LIVE_FAILURE) {
                            if(TextUtils.equals("jqns","lxj")){
                                OemLiveTransitActivity.start(context, null, productBean.product_id, 0, from);
                            }else{
                                LiveTransitActivity.start(context, null, null, 0, from);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Type 1 opens the H5 detail page and type 2 opens the entry's link; any other type does
     * nothing.
     */
    private void openProductAfterAuth(PdHomeBean.DataBeanX.DataBean productBean) {
        if (productBean.type == TYPE_LOAN) {
            openH5Detail(productBean);
        } else if (productBean.type == TYPE_LINK) {
            openWebLink(productBean);
        }
    }

    /**
     * Builds the add-order notice once and shows that same dialog on every later call. Cancel only
     * dismisses it.
     */
    private void showAddOrderNotice() {
        if (loanDialog == null) {
            loanDialog = new CommonDialog.Builder()
                    .setMessage(ResourceUtils.getString(R.string.is_add_order_notice))
                    .setCancelText(ResourceUtils.getString(R.string.cancel))
                    .setConfirmText(ResourceUtils.getString(R.string.audit_urge_dialog_confirm))
                    .setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.dismiss( context, loanDialog);
                        }
                    }).setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm opens the VIP page first and then dismisses the notice.
                            WebViewActivity.launchAsFragment(context, H5UrlProvider.getVipUrl(),true);
                            DialogUtils.dismiss(context, loanDialog);
                        }
                    }).build(context);
        }
        DialogUtils.show( context, loanDialog);
    }

    /**
     * Fetches the user's VIP info before opening an add-order entry. On failure, nothing opens and
     * no message is shown.
     */
    private void checkVipThenJump(PdHomeBean.DataBeanX.DataBean productBean) {
        new MeRepository().getVipInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object data) {
                        NewVipBean vipBean = (NewVipBean) data;
                        // The response is dropped when the context is no longer alive, so nothing
                        // is launched from a finished screen.
                        if (!ActivityStateChecker.isAlive(context)) return;

                        // Only a response with data and level 0 shows the notice. A null bean,
                        // null data or any other level goes on to the product. For example, level
                        // 2 calls jumpToBackendProduct.
                        if (vipBean == null || vipBean.data == null || vipBean.data.level != 0) {
                            jumpToBackendProduct(productBean);
                        } else {//会员等级为0
                            showAddOrderNotice();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                    }
                });
    }
}
