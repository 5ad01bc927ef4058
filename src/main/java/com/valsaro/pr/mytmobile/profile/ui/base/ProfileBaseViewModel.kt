/*
 * Base view model that unwraps profile repository flows into nullable responses and reports every
 * failure through one error LiveData. Each RepositoryResult.Success yields its data, while a
 * RepositoryResult.Error or a thrown exception goes to the ErrorHandler, is paired with the
 * ProfileAction being loaded, and is posted to errorEvent. Collectors therefore read data from the
 * returned flows and failures from errorEvent.
 */
package com.valsaro.pr.mytmobile.profile.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesDetailResponse
import com.valsaro.coredata.profile.notification.MarketingPreferencesContentResponse
import com.valsaro.coredata.profile.notification.ProfileNotificationLineDetailResponse
import com.valsaro.coredata.profile.notification.ProfileNotificationsContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.datarepository.profile.ProfileRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

abstract class ProfileBaseViewModel(
    open val repository: ProfileRepository,
    open val errorHandler: ErrorHandler
) :
    ViewModel() {

    /**
     * Written with value =, so handleError and handleException must run on the main thread, and
     * the flows below must be collected there.
     */
    private val errorEventData = MutableLiveData<Pair<ProfileAction, ErrorEvent>>()
    val errorEvent: LiveData<Pair<ProfileAction, ErrorEvent>>
        get() = errorEventData


    fun getMarketingPreferencesDetail(selectedLine: String): Flow<MarketingPreferencesDetailResponse?> {
        // catch sits before map, so an upstream exception is reported and the flow then completes
        // without emitting anything, while an exception thrown inside map is not caught here.
        return repository.getMarketingPreferencesDetail(selectedLine)
            .catch { error ->
                handleException(error, ProfileAction.MarketingPreferencesGetData)
            }.map { response ->
                when (response) {
                    is RepositoryResult.Success -> response.data
                    is RepositoryResult.Error -> {
                        // The error is reported first, then null is emitted so the collector still
                        // gets a value for this result.
                        handleError(response, ProfileAction.MarketingPreferencesGetData)
                        null
                    }

                }
            }
    }

    fun getMarketingPreferencesScreenContent(): Flow<MarketingPreferencesContentResponse?> {
        // This uses the same MarketingPreferencesGetData action as the detail call, so an observer
        // cannot tell from the action which of the two requests failed.
        return repository.getMarketingPreferencesScreenContent()
            .catch { error ->
                handleException(error, ProfileAction.MarketingPreferencesGetData)
            }.map { response ->
                when (response) {
                    is RepositoryResult.Success -> response.data
                    is RepositoryResult.Error -> {
                        handleError(response, ProfileAction.MarketingPreferencesGetData)
                        null
                    }

                }
            }
    }

    fun getNotificationLineDetails(selectedLine: String): Flow<ProfileNotificationLineDetailResponse?> {
        // Only the exception path is handled here, under NotificationGetData; the caught flow and
        // this view model are handed to the closure class.
        return ProfileBaseViewModelGetNotificationLineDetailsInlinedMapClosure(
            repository.getNotificationLineDetails(selectedLine)
                .catch { error ->
                    handleException(error, ProfileAction.NotificationGetData)
                },
            this
        )
    }

    fun getNotificationScreenContent(): Flow<ProfileNotificationsContentResponse?> {
        return ProfileBaseViewModelGetNotificationScreenContentInlinedMapClosure(
            repository.getNotificationScreenContent()
                .catch { error ->
                    handleException(error, ProfileAction.NotificationGetData)
                },
            this
        )
    }

    fun handleError(
            repositoryError: RepositoryResult.Error<DabApiError>,
            action: ProfileAction
    ) {
        TmoLog.e("<Profile> got api error: ${repositoryError.errorCode} - ${repositoryError.errorBody}")
        // Each error replaces the previous one, and because LiveData keeps its latest value, an
        // observer that subscribes later still receives the last error.
        errorEventData.value = action to errorHandler.handleRepositoryError(repositoryError)
    }

    fun handleException(error: Throwable, action: ProfileAction) {
        TmoLog.e("<Profile> got api exception: $error")
        errorEventData.value = action to errorHandler.handleRepositoryException(error)
    }

    fun reportAnalytics(report: AnalyticsReport){
        // Runs on the Default dispatcher inside viewModelScope, so the work is cancelled when this
        // view model is cleared.
        viewModelScope.launch(Dispatchers.Default, block = ProfileBaseViewModelReportAnalyticsClosure(report))
    }
}
