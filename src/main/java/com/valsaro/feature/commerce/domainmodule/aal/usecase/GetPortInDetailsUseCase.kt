/*
 * Wraps one repository read of the saved port-in details in a cold Flow that emits its DataResult
 * once, running the read on the IO dispatcher.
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

class GetPortInDetailsUseCase(private val repository: PortInRepository) {

    operator fun invoke(): Flow<DataResult<PortInData?, ApiError>> {
        // The flow builder is cold, so each new collector repeats the repository read.
        return flow {
            val result = repository.getPortInDetailsState()
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
