/*
 * Writes a base64-encoded PDF through DocumentsRepository and exposes the repository's result as a
 * single-item flow that runs on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import android.content.Context
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.repository.DocumentsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SaveFileUseCase(
    val documentsRepository: DocumentsRepository,
) {
    operator fun invoke(
        base64String: String,
        fileName: String,
        context: Context? = null
    ): Flow<DataResult<Boolean, ApiError>> = flow {
        // savePdf runs only when the flow is collected, once per collection, and a null context is
        // handed on as it is.
        emit(documentsRepository.savePdf(base64String, fileName, context))
    }.flowOn(Dispatchers.IO)
}
