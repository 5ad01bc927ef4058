/*
 * Wraps two service calls in cold flows; each flow sends one request on the IO dispatcher, passes
 * the raw response to NetworkResponseMapper to build a RepositoryResult, and emits that single
 * value.
 */
package com.valsaro.giffen.data.giffen

import com.valsaro.giffen.core.payment.NonceTokenRequest
import com.valsaro.giffen.core.payment.NonceTokenResponse
import com.valsaro.giffen.core.payment.PaymentDiscountEligibilityRequest
import com.valsaro.giffen.core.payment.PaymentDiscountEligibilityResponse
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.network.NetworkResponseMapper
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class DPSRepositoryImpl(
    private val apiService: DPSApiService
) : DPSRepository {

    /**
     * The request runs only when a collector starts, and runs again for each new collection;
     * flowOn keeps the call off the collector's dispatcher.
     */
    override fun nonceToken(
        nonceTokenRequest: NonceTokenRequest
    ): Flow<RepositoryResult<NonceTokenResponse, DabApiError>> =
        flow {
            val response = apiService.nonceToken(nonceTokenRequest)
            // The declared type supplies the target types for the mapper's generic call.
            val result: RepositoryResult<NonceTokenResponse, DabApiError> =
                NetworkResponseMapper.mapToRepositoryResult(response)
            emit(result)
        }.flowOn(Dispatchers.IO)


    /**
     * Same shape as nonceToken: one request per collection and one emitted result.
     */
    override fun discountEligibility(
        discountEligibilityRequest: PaymentDiscountEligibilityRequest
    ): Flow<RepositoryResult<PaymentDiscountEligibilityResponse, DabApiError>> =
        flow {
            val response = apiService.discountEligibility(discountEligibilityRequest)
            val result: RepositoryResult<PaymentDiscountEligibilityResponse, DabApiError> =
                NetworkResponseMapper.mapToRepositoryResult(response)
            emit(result)
        }.flowOn(Dispatchers.IO)
}
