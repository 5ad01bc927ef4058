/*
 * Shared view model base for IDP screens. It builds data pass purchase requests around one
 * effective date that is computed once, and it turns repository errors and thrown exceptions into
 * ErrorEvents through the injected ErrorHandler. Those events are posted on one LiveData, each
 * paired with the call that failed. Analytics reports are dispatched on a background coroutine.
 */
package com.valsaro.pr.mytmobile.payments.idp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.error.model.IDPError
import com.valsaro.coredata.orchestrator.idp.model.DataPass
import com.valsaro.coredata.orchestrator.idp.model.IDPPurchaseRequest
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport.ButtonClick
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport.PageViewStart
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport.PageViewStop
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.utils.DateTimeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class IDPBaseViewModel: ViewModel(), KoinComponent {

    val errorHandler: ErrorHandler by inject()
    private val mutableErrorEvent = MutableLiveData<Pair<IDPApiType, ErrorEvent>>()
    /**
     * Read-only view of the error stream; the pair lets observers tell which call failed.
     */
    val errorEvent = mutableErrorEvent as LiveData<Pair<IDPApiType, ErrorEvent>>

    /**
     * Computed on first use and reused for the life of this view model, so every purchase request
     * it builds carries the same date.
     */
    private val effectiveDate: String by lazy {
        DateTimeUtils.getIDPEffectiveDateString()
    }

    /**
     * The action and reason strings are fixed; only the pass's soc varies between requests.
     */
    fun getPurchaseRequest(dataPass: DataPass) =
        IDPPurchaseRequest("ADD", "changeDataPass", effectiveDate, dataPass.soc)

    fun handleError(repositoryError: RepositoryResult.Error<IDPError>, idpApiType: IDPApiType) {
        // Sets the LiveData value directly, so callers must be on the main thread; a newer error
        // replaces one not yet observed.
        mutableErrorEvent.value = idpApiType to errorHandler.handleRepositoryError(repositoryError)
    }

    fun handleException(error: Throwable, idpApiType: IDPApiType) {
        TmoLog.e("<IDP> got api exception: $error")
        mutableErrorEvent.value = idpApiType to errorHandler.handleRepositoryException(error)
    }

    fun reportAnalytics(report: AnalyticsReport) {
        // Runs on Dispatchers.Default so analytics calls stay off the caller's thread; the job is
        // cancelled when viewModelScope is cleared.
        viewModelScope.launch (Dispatchers.Default) {
            TmoLog.d("<IDP>  Report analytics on: " + Thread.currentThread().name + " report for: " + report)
            // Only these three report types are forwarded; any other type is just logged.
            when (report) {
                is ButtonClick -> {
                    Analytics.buttonClickEvent(
                        report.controlName,
                        report.elementLocation,
                        report.pageId,
                        report.pageDestination,
                        report.className
                    )
                }
                is PageViewStart -> {
                    Analytics.trueNativePageViewStart(report.pageId, report.className)
                }
                is PageViewStop -> {
                    Analytics.trueNativePageViewStop(report.pageId, report.className)
                }
                else -> {
                    TmoLog.e("<IDP>  IDP Event not handled, fix it")
                }
            }
        }
    }

    companion object {
        private const val idpLandingKey = "IS_IDP_LANDING"

        /**
         * Returns the key name itself, not a value stored under it.
         */
        fun isIDPLanding() = idpLandingKey
    }
}
