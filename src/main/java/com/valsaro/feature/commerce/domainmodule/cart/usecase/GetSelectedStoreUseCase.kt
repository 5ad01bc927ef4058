/*
 * Wraps the repository's selected-store lookup in a cold Flow that emits exactly one DataResult,
 * executed on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * UseCase emitting the selected [Store] from the [CommerceGlobalRepository].
 */
class GetSelectedStoreUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    operator fun invoke(): Flow<DataResult<Store?, ApiError>> =
        flow {
            // Each collector triggers a fresh repository call; flowOn applies only upstream, so
            // collection itself stays on the caller's dispatcher.
            emit(commerceGlobalRepository.getSelectedStore())
        }.flowOn(Dispatchers.IO)
}
