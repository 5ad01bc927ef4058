/*
 * Declares one suspending call that returns a flow of results holding either a nullable string or
 * an ApiError.
 */
package com.valsaro.giffen.data.giffen

import com.valsaro.giffen.data.util.errors.ApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface FingerPrintRepository {

    suspend fun fingerPrint(isPSimInOrder: Boolean): Flow<RepositoryResult<String?, ApiError>>
}
