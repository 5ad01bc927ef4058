/*
 * Wraps one repository write of port-in details in a cold Flow that emits the write's DataResult
 * once, with the write moved to the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.aal.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInData
import com.valsaro.feature.commerce.domainmodule.portin.repository.PortInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SavePortInDetailsUseCase(private val repository: PortInRepository) {

    /**
     * Nothing is written until the returned flow is collected. This invoke is not an operator, so
     * callers must call it by name.
     */
    fun invoke(portInData: PortInData): Flow<DataResult<Unit, ApiError>> {
        return flow {
            val result = repository.setPortInDetailsState(portInData)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
