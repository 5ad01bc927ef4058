/*
 * Shared error plumbing for the shipping-label view models. Subclasses pass a failed repository
 * result to handleError, or a caught throwable to handleException. Each one logs the failure,
 * converts it through ErrorHandler into an ErrorEvent, and publishes that event on errorEvent,
 * paired with the retry action the UI can run.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.error.RetryAction

open class ShippingLabelBaseViewModel(
    private val errorHandler: ErrorHandler
) : ViewModel() {

    /**
     * Holds only the latest error pair, so a new failure replaces the previous one. LiveData also
     * redelivers this last pair to an observer that starts observing again.
     */
    private val errorEventLiveData = MutableLiveData<Pair<ErrorEvent, RetryAction>>()

    val errorEvent: LiveData<Pair<ErrorEvent, RetryAction>>
        get() = errorEventLiveData

    fun handleError(repositoryError: RepositoryResult.Error<out ApiError>, retryAction: RetryAction) {
        TmoLog.e("<ShippingLabel> got api error: ${repositoryError.errorCode} - ${repositoryError.errorBody}")
        // Assigning value must happen on the main thread, because LiveData rejects setValue from
        // other threads.
        errorEventLiveData.value = Pair(errorHandler.handleRepositoryError(repositoryError), retryAction)
    }

    fun handleException(error: Throwable, retryAction: RetryAction) {
        TmoLog.e("<ShippingLabel> got errorException: $error")
        errorEventLiveData.value = Pair(errorHandler.handleRepositoryException(error), retryAction)
    }
}
