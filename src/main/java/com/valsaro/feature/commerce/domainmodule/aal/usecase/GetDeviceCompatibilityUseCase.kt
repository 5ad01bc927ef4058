/*
 * Wraps the repository's suspending compatibility lookup in a cold Flow. Each collection calls the
 * repository once and emits its single DataResult. flowOn moves that call onto the IO dispatcher
 * while the collector keeps its own context.
 */
package com.valsaro.feature.commerce.domainmodule.aal.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aal.model.DeviceCompatibility
import com.valsaro.feature.commerce.domainmodule.aal.repository.AALRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetDeviceCompatibilityUseCase(private val aalRepository: AALRepository) {
    operator fun invoke(
        imeiNumber: String,
    ): Flow<DataResult<DeviceCompatibility, ApiError>> = flow {
        // Emits exactly one value per collection; nothing here retries or caches the result.
        emit(aalRepository.getDeviceCompatibility(imeiNumber))
    }.flowOn(Dispatchers.IO)
}
