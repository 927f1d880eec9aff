/*
 * Retrofit declarations for fetching permission lists from the backend: one per scene, chosen by
 * type and scene_code, and the list asked for silently.
 */
package com.velrirex.daidai.permission;

import com.soldatra.http.api.ApiPaths;
import com.velrirex.daidai.permission.bean.PermissionBean;
import com.velrirex.daidai.permission.bean.SilencePermissionBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A null scene_code leaves the parameter out.
 */
public interface PermissionApi {

    @GET(ApiPaths.DEVICE_STATUS)
    Observable<PermissionBean> fetchPermissions(@Query("type") int type, @Query("scene_code") String sceneCode);

    @GET(ApiPaths.DEVICE_SILENCE)
    Observable<SilencePermissionBean> fetchSilencePermission();
}
