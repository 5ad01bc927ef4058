/*
 * Retrofit service for three content groups fetched through the content evaluation path, each
 * returned as a NetworkResponse of that screen's content type or a DabApiError.
 */
package com.valsaro.datarepository.profile

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.profile.blocking.ProfileBlockingContentResponse
import com.valsaro.coredata.profile.notification.MarketingPreferencesContentResponse
import com.valsaro.coredata.profile.notification.ProfileNotificationsContentResponse
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.GET

interface ProfileContentApiService {
    /**
     * Only this interface declares the blocking group; the other two paths are also declared on
     * ProfileApiService with the same response types.
     */
    @GET("v1/evaluate/card/arc/content/group/BlockingContent")
    suspend fun getBlockingContent(): NetworkResponse<ProfileBlockingContentResponse, DabApiError>

    @GET("v1/evaluate/card/arc/content/group/MarketingCommunicationsContent")
    suspend fun getMarketingPreferencesScreenContent(): NetworkResponse<MarketingPreferencesContentResponse, DabApiError>

    @GET("v1/evaluate/card/arc/content/group/ProfileNotificationContent")
    suspend fun getNotificationScreenContent(): NetworkResponse<ProfileNotificationsContentResponse, DabApiError>
}
