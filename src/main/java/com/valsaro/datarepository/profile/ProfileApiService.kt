/*
 * Retrofit service describing the profile and account endpoints: content groups, the account's
 * lines, and per-line marketing, notification and blocking settings. Every call is suspending and
 * returns a NetworkResponse that holds either the decoded body or a DabApiError, so callers branch
 * on that wrapper rather than catching HTTP errors. Per-line calls take the line identifier as a
 * path segment. Reads return detail responses, while writes send a request body and expect no
 * content back.
 */
package com.valsaro.datarepository.profile

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.profile.ProfileAccountLinesResponse
import com.valsaro.coredata.profile.blocking.ProfileBlockingLineDetailResponse
import com.valsaro.coredata.profile.blocking.ProfileBlockingLineDetailUpdateRequest
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesDetailResponse
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesLineConsentUpdateRequest
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesLineEmailUpdateRequest
import com.valsaro.coredata.profile.notification.MarketingPreferencesContentResponse
import com.valsaro.coredata.profile.notification.ProfileNotificationLineAlertsPreferenceUpdateRequest
import com.valsaro.coredata.profile.notification.ProfileNotificationLineDetailResponse
import com.valsaro.coredata.profile.notification.ProfileNotificationsContentResponse
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfileApiService {

    /**
     * This method uses the same relative path as the matching method in ProfileContentApiService.
     * Paths have no leading slash, so they resolve under the base URL's own path.
     */
    @GET("v1/evaluate/card/arc/content/group/MarketingCommunicationsContent")
    suspend fun getMarketingPreferencesScreenContent(): NetworkResponse<MarketingPreferencesContentResponse, DabApiError>

    @GET("v1/evaluate/card/arc/content/group/ProfileNotificationContent")
    suspend fun getNotificationScreenContent(): NetworkResponse<ProfileNotificationsContentResponse, DabApiError>

    @GET("v1/account/lines")
    suspend fun getAccountLines(): NetworkResponse<ProfileAccountLinesResponse, DabApiError>

    /**
     * Retrofit encodes selectedLine as a single path segment by default, so a slash inside it
     * becomes %2F instead of adding another path level.
     */
    @GET("v1/profile/marketing-preferences/{selectedLine}")
    suspend fun getMarketingPreferencesDetail(
        @Path("selectedLine") selectedLine: String
    ): NetworkResponse<MarketingPreferencesDetailResponse, DabApiError>

    /**
     * NetworkResponse<Unit, DabApiError> means a success carries no body to decode; only the
     * status and any error body matter.
     */
    @PUT("v1/profile/marketing-preferences/{selectedLine}/consents")
    suspend fun updateMarketingPreferencesLineConsents(
        @Path("selectedLine") selectedLine: String,
        @Body request: MarketingPreferencesLineConsentUpdateRequest
    ): NetworkResponse<Unit, DabApiError>

    @PUT("v1/profile/marketing-preferences/{selectedLine}/email")
    suspend fun updateMarketingPreferencesLineEmail(
        @Path("selectedLine") selectedLine: String,
        @Body request: MarketingPreferencesLineEmailUpdateRequest
    ): NetworkResponse<Unit, DabApiError>

    @GET("v1/profile/notifications/{selectedLine}")
    suspend fun getNotificationLineDetails(
        @Path("selectedLine") selectedLine: String
    ): NetworkResponse<ProfileNotificationLineDetailResponse, DabApiError>

    @PUT("v1/profile/notifications/{selectedLine}/alerts-preference")
    suspend fun updateNotificationLineAlertsPreference(
        @Path("selectedLine") selectedLine: String,
        @Body request: ProfileNotificationLineAlertsPreferenceUpdateRequest
    ): NetworkResponse<Unit, DabApiError>

    @GET("v1/profile/blocking/{selectedLine}")
    suspend fun getProfileBlockingLineDetail(
        @Path("selectedLine") selectedLine: String
    ): NetworkResponse<ProfileBlockingLineDetailResponse, DabApiError>

    /**
     * The blocking write goes by POST to the plan-and-services submit path, not to the
     * profile/blocking path that the read above uses.
     */
    @POST("v1/account/plan-and-services/{selectedLine}/submit")
    suspend fun updateProfileBlockingLineDetail(
        @Path("selectedLine") selectedLine: String,
        @Body request: ProfileBlockingLineDetailUpdateRequest
    ): NetworkResponse<Unit, DabApiError>
}
