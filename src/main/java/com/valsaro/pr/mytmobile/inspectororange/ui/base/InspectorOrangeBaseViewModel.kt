/*
 * Turns failed repository results and thrown exceptions into error events that screens observe,
 * logging each first. Subclasses call handleError or handleException, which ask the injected
 * ErrorHandler for an ErrorEvent and publish it with a flag telling the screen whether to stay on
 * the page.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.inspectororange.analytics.InspectorOrangeAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class InspectorOrangeBaseViewModel : ViewModel(), KoinComponent {
    val errorHandler: ErrorHandler by inject()
    val inspectorOrangeAnalytics: InspectorOrangeAnalytics by inject()
    /**
     * Only this class writes here; observers see the read-only errorEvent, and each new pair
     * replaces the previous one.
     */
    private val errorEventSource = MutableLiveData<Pair<Boolean, ErrorEvent>>()
    val errorEvent: LiveData<Pair<Boolean, ErrorEvent>> = errorEventSource

    fun handleError(repositoryError: RepositoryResult.Error<out ApiError>, stayOnPage: Boolean) {
        TmoLog.e("<InspectorOrange> got api error: ${repositoryError.errorCode} - ${repositoryError.errorBody}")
        // Assigning value rather than posting requires the caller to be on the main thread;
        // handleException has the same requirement.
        errorEventSource.value = Pair(stayOnPage, errorHandler.handleRepositoryError(repositoryError))
    }

    fun handleException(error: Throwable, stayOnPage: Boolean) {
        TmoLog.e("<InspectorOrange> got errorException: $error")
        errorEventSource.value = Pair(stayOnPage, errorHandler.handleRepositoryException(error))
    }
}
