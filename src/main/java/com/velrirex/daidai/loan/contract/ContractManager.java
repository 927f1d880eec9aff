/*
 * Fetches contract details for a backend by sending contract_type=1 through ContractRequester,
 * running the request on an io thread and handling the result on the main thread. openContract
 * opens the returned msg in WebViewActivity. fetchContract shows the msg in a ContractDialog2 and
 * reports the user's choice to a ContractCallback. Both paths do nothing unless msg is non-empty
 * and contains "http". Request failures are swallowed, so the caller gets no callback in that
 * case.
 */
package com.velrirex.daidai.loan.contract;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.soldatra.utils.DialogUtils;
import com.soldatra.http.BaseObserver;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.soldatra.dialog.ContractDialog2;

import java.util.HashMap;

public class ContractManager {

    /**
     * Created once in the constructor and shared by both request methods.
     */
    private ContractRequester api;

    public ContractManager() {
        api = new ContractRequester();
    }

    public void openContract(final Context context, String backend) {
        HashMap<String, String> params = new HashMap<>();
        // Sent as a form field along with the backend path segment. Both public methods use the
        // same value.
        params.put("contract_type", "1");
        api.requestContract(backend, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseInfoBean>() {
                    @Override
                    public void onNext(BaseInfoBean infoBean) {
                        launchContract(infoBean);
                    }

                    @Override
                    public void onFailure(Throwable e, int showType, String errorMsg) {

                    }

                    // Guards in order against a null bean, an empty msg, and a msg without "http"
                    // before it launches the page.
                    public void launchContract(BaseInfoBean data) {
                        if (data == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(data.msg)) {
                            return;
                        }
                        // This is a substring check, not a prefix check, so a value like "see http
                        // page" also passes through to the web page.
                        if (!data.msg.contains("http")) {
                            return;
                        }
                        WebViewActivity.launch(context, data.msg);
                    }
                });
    }

    /**
     * Unlike openContract, this path shows a dialog and reports agree or disagree to the callback.
     * Nothing reaches the callback if the request fails or the url is rejected.
     */
    public void fetchContract(final Context context, String backend, final ContractCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("contract_type", "1");
        api.requestContract(backend, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseInfoBean>() {
                    @Override
                    public void onNext(BaseInfoBean infoBean) {
                        showDialog(infoBean);
                    }

                    @Override
                    public void onFailure(Throwable e, int showType, String errorMsg) {

                    }

                    public void showDialog(BaseInfoBean data) {
                        super.onNext(data);
                        if (data == null) {
                            return;
                        }
                        showContractDialog(context, data.msg, callback);
                    }
                });
    }

    /**
     * Takes the same url checks as launchContract. A rejected url shows nothing and never calls
     * the callback.
     */
    private void showContractDialog(final Context context, String url, final ContractCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.contains("http")) {
            return;
        }
        final ContractDialog2 dialog = new ContractDialog2(context);
        dialog.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback can open other
                // UI without the dialog still on screen.
                DialogUtils.dismiss(context, dialog);
                if (callback != null) {
                    callback.onAgree();
                }
            }
        });

        dialog.setDisAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(context, dialog);
                if (callback != null) {
                    callback.onDisagree();
                }
            }
        });
        // The url is set before show so the dialog has its content when it appears.
        dialog.setUrl(url);
        DialogUtils.show(context, dialog);
    }

    public interface ContractCallback {
        void onAgree();

        void onDisagree();
    }
}
