/*
 * Wraps the payment service calls in Flows of RepositoryResult with DabApiError as the error type.
 */
package com.valsaro.giffen.data.giffen

import com.valsaro.giffen.core.payment.NonceTokenRequest
import com.valsaro.giffen.core.payment.NonceTokenResponse
import com.valsaro.giffen.core.payment.PaymentDiscountEligibilityRequest
import com.valsaro.giffen.core.payment.PaymentDiscountEligibilityResponse
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface DPSRepository {

    /**
     * The success type is non-nullable here, unlike DPSApiService, so implementations must resolve
     * a null body before emitting success.
     */
    fun discountEligibility(discountEligibilityRequest: PaymentDiscountEligibilityRequest): Flow<RepositoryResult<PaymentDiscountEligibilityResponse, DabApiError>>

    /**
     * Takes only the request; unlike DPSApiService, no subWorkflowId parameter is exposed.
     */
    fun nonceToken(nonceTokenRequest: NonceTokenRequest): Flow<RepositoryResult<NonceTokenResponse, DabApiError>>
}
