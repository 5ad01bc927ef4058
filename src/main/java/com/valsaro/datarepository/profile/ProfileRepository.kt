/*
 * Contract the profile screens use to read content and account lines, and to read or change
 * per-line marketing, notification and blocking settings. Every method is plain rather than
 * suspending and returns a Flow of RepositoryResult carrying the response or a DabApiError, so a
 * caller gets the outcome by collecting the flow. The per-line methods take the same selectedLine
 * and request types as ProfileApiService, and the content methods match ProfileContentApiService.
 */
package com.valsaro.datarepository.profile

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.profile.ProfileAccountLinesResponse
import com.valsaro.coredata.profile.blocking.ProfileBlockingContentResponse
import com.valsaro.coredata.profile.blocking.ProfileBlockingLineDetailResponse
import com.valsaro.coredata.profile.blocking.ProfileBlockingLineDetailUpdateRequest
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesDetailResponse
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesLineConsentUpdateRequest
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesLineEmailUpdateRequest
import com.valsaro.coredata.profile.notification.MarketingPreferencesContentResponse
import com.valsaro.coredata.profile.notification.ProfileNotificationLineAlertsPreferenceUpdateRequest
import com.valsaro.coredata.profile.notification.ProfileNotificationLineDetailResponse
import com.valsaro.coredata.profile.notification.ProfileNotificationsContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    /**
     * This matches getBlockingContent on ProfileContentApiService; ProfileApiService has no
     * blocking-content call.
     */
    fun getProfileBlockingContent(): Flow<RepositoryResult<ProfileBlockingContentResponse, DabApiError>>
    fun getMarketingPreferencesScreenContent(): Flow<RepositoryResult<MarketingPreferencesContentResponse, DabApiError>>
    fun getNotificationScreenContent(): Flow<RepositoryResult<ProfileNotificationsContentResponse, DabApiError>>
    fun getAccountLines(): Flow<RepositoryResult<ProfileAccountLinesResponse, DabApiError>>
    /**
     * Per-line methods start here, and each takes selectedLine like its ProfileApiService
     * counterpart.
     */
    fun getMarketingPreferencesDetail(selectedLine: String): Flow<RepositoryResult<MarketingPreferencesDetailResponse, DabApiError>>
    /**
     * Update methods emit RepositoryResult<Unit, DabApiError>: a success carries no data, so a
     * caller that needs the new state has to read it again.
     */
    fun updateMarketingPreferencesLineConsents(selectedLine: String, request: MarketingPreferencesLineConsentUpdateRequest): Flow<RepositoryResult<Unit, DabApiError>>
    fun updateMarketingPreferencesLineEmail(selectedLine: String, request: MarketingPreferencesLineEmailUpdateRequest): Flow<RepositoryResult<Unit, DabApiError>>
    fun getNotificationLineDetails(selectedLine: String): Flow<RepositoryResult<ProfileNotificationLineDetailResponse, DabApiError>>
    fun updateNotificationLineAlertsPreference(selectedLine: String, request: ProfileNotificationLineAlertsPreferenceUpdateRequest):Flow<RepositoryResult<Unit, DabApiError>>
    fun getProfileBlockingLineDetail(selectedLine: String): Flow<RepositoryResult<ProfileBlockingLineDetailResponse, DabApiError>>
    fun updateProfileBlockingLineDetail(selectedLine: String, request: ProfileBlockingLineDetailUpdateRequest): Flow<RepositoryResult<Unit, DabApiError>>
}
