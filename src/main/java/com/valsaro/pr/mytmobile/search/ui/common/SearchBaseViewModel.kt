/*
 * Base ViewModel for search screens that turns repository failures into ErrorEvent values and
 * forwards analytics reports. The ErrorHandler and SearchAnalytics come from Koin injection.
 * handleError and handleException both publish their result through errorEvent for the UI to
 * observe. reportAnalytics runs each report on a background coroutine tied to the ViewModel's
 * lifetime.
 */
package com.valsaro.pr.mytmobile.search.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.search.analytics.SearchAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class SearchBaseViewModel : ViewModel(), KoinComponent {

    /**
     * Koin's inject() is lazy, so the handler is resolved on first use rather than at
     * construction.
     */
    val errorHandler: ErrorHandler by inject()

    val searchAnalytics: SearchAnalytics by inject()

    /**
     * Only this class writes the backing field; outside code sees the read-only errorEvent view.
     */
    private val _errorEventData = MutableLiveData<ErrorEvent>()
    val errorEvent: LiveData<ErrorEvent> = _errorEventData


    fun handleError(repositoryError: RepositoryResult.Error<out ApiError>) {
        // LiveData.value must be set on the main thread, so callers must call this from the main
        // thread.
        _errorEventData.value = errorHandler.handleRepositoryError(repositoryError)
    }

    fun handleException(error: Throwable) {
        TmoLog.e("<Search> got errorException: $error")
        // Logs the raw throwable first, then lets the handler map it to an event.
        _errorEventData.value = errorHandler.handleRepositoryException(error)
    }

    fun reportAnalytics(report: AnalyticsReport) {
        // Dispatchers.Default keeps analytics off the caller's thread; viewModelScope cancels
        // unfinished reports when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            TmoLog.d("<Search>  Report analytics on: ${Thread.currentThread().name} report for: $report")
            // Each supported report subtype maps to one Analytics call; LinkClick and any other
            // subtype send nothing.
            when (report) {
                is AnalyticsReport.CardClick -> {
                    Analytics.cardClickEvent(
                        report.controlName,
                        report.elementLocation,
                        report.cardId,
                        report.pageId,
                        report.variantID,
                        report.pageDestination,
                        report.className
                    )
                }
                is AnalyticsReport.ButtonClick -> {
                    Analytics.buttonClickEvent(
                        report.controlName,
                        report.elementLocation,
                        report.pageId,
                        report.pageDestination,
                        report.className
                    )
                }
                is AnalyticsReport.IconClick -> {
                    // The action is passed by its enum name, and the sixth argument is always
                    // null.
                    Analytics.iconClickEvent(
                        report.controlName,
                        report.elementLocation,
                        report.pageId,
                        report.iconId,
                        report.action.name,
                        null,
                        report.className
                    )
                }
                is AnalyticsReport.PageViewStart -> {
                    Analytics.trueNativePageViewStart(report.pageId, report.className)
                }
                is AnalyticsReport.PageViewStop -> {
                    Analytics.trueNativePageViewStop(report.pageId, report.className)
                }
                is AnalyticsReport.TabClick -> {
                    // Unlike the other calls, pageId goes last here, and the third and fourth
                    // arguments are always null.
                    Analytics.tabClickEvent(
                        report.controlName,
                        report.elementLocation,
                        null,
                        null,
                        report.className,
                        report.pageId
                    )
                }
                is AnalyticsReport.SwitchClick -> {
                    Analytics.switchClickEvent(
                        report.controlName,
                        report.elementLocation,
                        report.state,
                        report.pageId,
                        null,
                        report.className
                    )
                }
                is AnalyticsReport.LinkClick -> {
                    // Link clicks are not reported.
                }
                else -> {
                    // Other reports are not sent from search.
                }
            }
        }
    }
}
