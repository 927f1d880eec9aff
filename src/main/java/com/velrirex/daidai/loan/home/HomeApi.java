package com.velrirex.daidai.loan.home;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.RedPointDataBean;
import com.velrirex.daidai.loan.home.bean.HomeRepayDialogBean;
import com.velrirex.daidai.loan.home.bean.OemMatchingResultBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the home screen. Each method returns the request as an Observable of the response
 * bean.
 */
public interface HomeApi {
    /**
     * Get home repayment reminder dialog.
     *
     * @param type repayment reminder dialog type.
     * @return the dialog data.
     */
    @GET("product/ad")
    Observable<HomeRepayDialogBean> getRepayAd(
            @Query("module_name") String type
    );

    /**
     * Get the products of the home.
     *
     * @param module home module.
     * @return home products.
     */
    @GET("product/home")
    Observable<PdHomeBean> getHomeProducts(
            @Query("module") String module,
            @QueryMap Map<String, String> map
    );

    /**
     * Get red spot status.
     *
     * @param groupId red spot id
     * @return red dot status
     */
    @GET("redpoint/group/{group_id}")
    Observable<RedPointDataBean> getRedPoint(
            @Path("group_id") String groupId
    );

    /**
     * Takes no parameters. Its state field drives the polling in HomeFragment.pollOemMatching.
     */
    @GET("fenqi/home_refresh")
    Observable<OemMatchingResultBean> getOemMatching();
}
