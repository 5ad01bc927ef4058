/*
 * Base view model that logs repository errors and thrown exceptions, turns them into ErrorEvent
 * values through the injected ErrorHandler, and publishes them on a LiveData that fragments
 * observe and pass to handleErrorEvent.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.error.ErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class PABaseViewModel : ViewModel(), KoinComponent {
    val errorHandler: ErrorHandler by inject()

    private val mutableErrorEvent = MutableLiveData<ErrorEvent>()

    /**
     * Read-only view of mutableErrorEvent, so only the handlers below can publish.
     */
    val errorEvent: LiveData<ErrorEvent> = mutableErrorEvent

    fun handleError(repositoryError: RepositoryResult.Error<out ApiError>) {
        TmoLog.e("<PA> got api error: ${repositoryError.errorCode} - ${repositoryError.errorBody}")
        // Assigning value is the main-thread LiveData setter, so this must be called on the main
        // thread; each call replaces the last event.
        mutableErrorEvent.value = errorHandler.handleRepositoryError(repositoryError)
    }

    fun handleException(error: Throwable) {
        TmoLog.e("<PA> got api exception: $error")
        mutableErrorEvent.value = errorHandler.handleRepositoryException(error)
    }
}
