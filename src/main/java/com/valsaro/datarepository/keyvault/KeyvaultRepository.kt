/*
 * Defines the contract for getting JWK public keys for an environment and service id as a Flow of
 * RepositoryResult values.
 */
package com.valsaro.datarepository.keyvault

import com.valsaro.coredata.keyvault.dto.JWKResponseDTO
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.core.common.error.model.CommonApiError

import kotlinx.coroutines.flow.Flow

interface KeyvaultRepository {

    fun getJwkPublicKeys(env: String, serviceId: String):Flow<RepositoryResult<JWKResponseDTO, CommonApiError>>
}
