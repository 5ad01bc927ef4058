/*
 * Defines configuration access as flows, which either wrap outcomes in a RepositoryResult carrying
 * API errors or emit plain Config values, alongside clearing stored data.
 */
package com.valsaro.datarepository.config

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.dto.ConfigRequestDto
import com.valsaro.coredata.config.model.Config
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface ConfigRepository {

    /**
     * forceRefresh defaults to false, so callers must opt in to refreshing.
     */
    fun getConfig(
        requestPayload: ConfigRequestDto,
        forceRefresh: Boolean = false
    ): Flow<RepositoryResult<Config, CommonApiError>>

    fun getConfigOrDefault(
        requestPayload: ConfigRequestDto,
        forceRefresh: Boolean = false
    ): Flow<Config>

    suspend fun clearConfigData()

    fun getDefaultConfig(): Config
}
