/*
 * Gateway from app code to the IdcardService endpoints. Every method gets a service from the
 * shared HelpHttpManager and returns that endpoint's Observable without changing it. Because
 * Retrofit builds the requests, nothing is sent until a caller subscribes.
 */
package com.velrirex.daidai.loan.certification.idcard;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.certification.idcard.bean.OcrInfoBean;
import com.velrirex.daidai.loan.certification.idcard.bean.UploadIDcardBean;
import com.velrirex.daidai.loan.certification.idcard.bean.WzLiveSignBean;
import com.velrirex.daidai.loan.certification.idcard.bean.WzOcrSignBean;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;

import java.util.HashMap;
import java.util.Map;

public class IdcardApi {

    public Observable<AuthStatusBean> getAuthStatus() {
        return HelpHttpManager.getInstance().createService(IdcardService.class).getAuthStatus();
    }

    public Observable<UploadIDcardBean> uploadOcr(Map<String, Object> map) {
        return HelpHttpManager.getInstance().createService(IdcardService.class).uploadOcr(map);
    }

    /**
     * Posts to the ali_ocr path instead of the ocr path used by uploadOcr; both responses are read
     * as UploadIDcardBean.
     */
    public Observable<UploadIDcardBean> uploadAliOcr(Map<String, Object> map) {
        return HelpHttpManager.getInstance().createService(IdcardService.class).uploadAliOcr(map);
    }

    public Observable<AuthStatusBean> confirmAuth(Map<String, String> map) {
        return HelpHttpManager.getInstance().createService(IdcardService.class).confirmAuth(map);
    }

    public Observable<PrivacyBean> getProtocol(String id) {
        return HelpHttpManager.getInstance().createService(IdcardService.class).getProtocol(id);
    }

    /**
     * Each map entry becomes a form field. Retrofit fails the call before sending if a key or
     * value is null.
     */
    public Observable<StatusBean> agreeProtocol(HashMap<String, String> map) {
        return HelpHttpManager.getInstance().createService(IdcardService.class).agreeProtocol(map);
    }


    public Observable<StatusBean> submitWzOcr(HashMap<String, String> map) {
        return HelpHttpManager.getInstance().createService(IdcardService.class).submitWzOcr(map);
    }

    /**
     * IdcardOcrLauncher.startOcr reads this response. The order number, app id, version, nonce,
     * user id and signature in its data field become the scan SDK's input data.
     */
    public Observable<WzOcrSignBean> getWzOcrSign() {
        return HelpHttpManager.getInstance().createService(IdcardService.class).getWzOcrSign();
    }

    public Observable<WzLiveSignBean> getWzLiveSign() {
        return HelpHttpManager.getInstance().createService(IdcardService.class).getWzLiveSign();
    }

    /**
     * A plain GET with no parameters that returns the saved verification info as OcrInfoBean.
     */
    public Observable<OcrInfoBean> getOcrInfo() {
        return HelpHttpManager.getInstance().createService(IdcardService.class).getOcrInfo();
    }
}
