/*
 * Wraps the subscriber read from the global commerce repository in a cold flow that emits that one
 * result, and runs the repository call on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Subscriber
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Deprecated("Use GetSubscriberUseCAse from cart package. This one will be removed")
class GetSubscriberUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    /**
     * Because of the suspend modifier, callers need a coroutine, but the repository read runs only
     * when the returned flow is collected, once per collector.
     */
    suspend operator fun invoke(): Flow<DataResult<Subscriber?, ApiError>> = flow {
        val result = commerceGlobalRepository.getSubscriber()
        emit(result)
    }.flowOn(Dispatchers.IO)
}
