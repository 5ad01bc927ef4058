/*
 * Contract for turning a failed repository result or a thrown exception into one ErrorEvent for
 * the UI.
 */
package com.valsaro.pr.mytmobile.error

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.errors.ErrorEvent

interface ErrorHandler {
    fun handleRepositoryError(error: RepositoryResult.Error<out ApiError>): ErrorEvent
    fun handleRepositoryException(throwable: Throwable): ErrorEvent
}
