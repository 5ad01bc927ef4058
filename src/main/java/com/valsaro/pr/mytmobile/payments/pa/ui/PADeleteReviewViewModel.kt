/*
 * Runs the delete request for a payment arrangement and exposes its progress and its outcome
 * through LiveData. submitDeletePARequest collects the repository flow in viewModelScope: onStart
 * sets Loading, and onCompletion sets Ready whether the flow ends normally or with an exception.
 * Upstream failures reach handleException through catch. A Success result is mapped to
 * PaDeleteData with a past-due message, and an Error result goes to handleError.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.datarepository.braavos.PaymentArrangementRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PaDeleteData
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * ViewModel for the delete review flow.
 */
class PADeleteReviewViewModel(
    private val repository: PaymentArrangementRepository,
    private val resourceStringManager: ResourceStringManager
) : PABaseViewModel() {
    /**
     * The mutable holder stays private so only this ViewModel sets states; observers get the
     * read-only view below.
     */
    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    /**
     * Holds the last mapped delete result; it is set only for a Success result.
     */
    private val mutableDeleteResponse = MutableLiveData<PaDeleteData>()
    val deleteResponse: LiveData<PaDeleteData> = mutableDeleteResponse

    //Deletes the payment arrangement and publishes the result
    fun submitDeletePARequest(hasPastDueOver30Days: Boolean){
        // Assigning value directly works because viewModelScope runs on the main dispatcher, where
        // onStart, onCompletion and collect execute.
        viewModelScope.launch {
            repository.deletePaymentArrangement()
            .onStart {
                    mutableState.value = State.Loading
                }
                .onCompletion {
                    mutableState.value = State.Ready
                }
                .catch { e -> handleException(e) }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Success -> {
                                // apply brings the response fields into scope, so the names below
                                // read from result.data.
                                result.data.apply {
                                    // past due message only when eligible for OTP and a past due amount is present
                                    val displayErrorCard = if (isEligibleForOtp) {
                                        // If otpDetails is null, the safe call yields null and the
                                        // empty message is chosen, just as when pastDue itself is
                                        // null.
                                        if (otpDetails?.pastDue != null) {
                                            resourceStringManager.getString(R.string.pa_delete_confirm_pay_past_due)
                                        } else {
                                            ""
                                        }
                                    }else {
                                        ""
                                    }
                                    // Arguments are positional, so their order must match the
                                    // PaDeleteData constructor; for example, an OTP-eligible
                                    // response with a past due gets the resource string as its
                                    // last argument.
                                    mutableDeleteResponse.value = PaDeleteData(
                                        isEligibleForPA,
                                        isEligibleForOtp,
                                        autoPayIndicator,
                                        autoPayDate,
                                        totalDue,
                                        displayErrorCard
                                    )
                                    TmoLog.d("<PA> successfully deleted a PA")
                                }
                        }
                        is RepositoryResult.Error -> handleError(result)
                }
            }
        }
    }


    /**
     * Progress state of the delete request.
     */
    sealed class State {
        /**
         * Set before the first emission of the flow.
         */
        object Loading : State()
        /**
         * Set once the flow ends, including after a failure, so a loading indicator is cleared in
         * both cases.
         */
        object Ready : State()
    }
}
