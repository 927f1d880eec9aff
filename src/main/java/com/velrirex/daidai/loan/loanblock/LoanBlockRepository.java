/*
 * Builds the block-tip service from the shared HTTP manager and returns the call without
 * schedulers, leaving threading to the caller.
 */
package com.velrirex.daidai.loan.loanblock;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.loanblock.bean.LoanBlockBean;

public class LoanBlockRepository {

    public Observable<LoanBlockBean> requestBlockTip(String blockType, String backendId) {
        return HelpHttpManager.getInstance().createService(LoanBlockApi.class).getBlockTip(blockType, backendId);
    }

}
