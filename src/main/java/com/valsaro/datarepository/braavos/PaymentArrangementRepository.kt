/*
 * Contract for payment arrangement operations: fetching details, removing the payment method,
 * deleting, updating and setting up, each exposed as a Flow of RepositoryResult with
 * PaymentApiError as the error type. Three of the five return Unit on success, so callers learn
 * only whether those calls worked.
 */
package com.valsaro.datarepository.braavos

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.coredata.braavos.model.pa.DeletePaymentArrangementResponse
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.braavos.model.pa.SetUpPARequest
import com.valsaro.coredata.braavos.model.pa.UpdatePARequest
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body

interface PaymentArrangementRepository {
    fun fetchPaymentArrangementDetails():
            Flow<RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>>

    fun removePaymentArrangementPaymentMethod():
            Flow<RepositoryResult<Unit, PaymentApiError>>

    /**
     * Unlike removal of the payment method, deletion returns a DeletePaymentArrangementResponse
     * body.
     */
    fun deletePaymentArrangement():
            Flow<RepositoryResult<DeletePaymentArrangementResponse, PaymentApiError>>

    fun updatePaymentArrangement(
        @Body request: UpdatePARequest
    ): Flow<RepositoryResult<Unit, PaymentApiError>>

    fun setUpPaymentArrangement(
        @Body request: SetUpPARequest
    ): Flow<RepositoryResult<Unit, PaymentApiError>>
}
