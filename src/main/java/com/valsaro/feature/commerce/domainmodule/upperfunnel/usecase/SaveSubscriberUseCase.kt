/*
 * Saves a subscriber through the global commerce repository and exposes the result as a cold flow
 * that emits once, with the save done on the IO dispatcher.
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
import kotlin.Unit

class SaveSubscriberUseCase(private val commerceGlobalRepository: CommerceGlobalRepository) {
    /**
     * Although invoke is suspend, it only builds the flow; the repository call runs when the flow
     * is collected.
     */
    suspend operator fun invoke(subscriber: Subscriber): Flow<DataResult<Unit, ApiError>> = flow {
        emit(commerceGlobalRepository.saveSubscriber(subscriber))
    }.flowOn(Dispatchers.IO)
}
