/*
 * Defines access to the app configuration as a stream of success-or-error results, plus a
 * suspending call that clears it.
 */
package com.valsaro.giffen.data.config

import com.valsaro.giffen.core.config.model.GiffenConfig
import com.valsaro.giffen.data.util.errors.ApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface ConfigRepository {
    fun getGiffenConfiguration(forceRefresh: Boolean = false): Flow<RepositoryResult<GiffenConfig, ApiError>>

    suspend fun clearConfigData()
}
