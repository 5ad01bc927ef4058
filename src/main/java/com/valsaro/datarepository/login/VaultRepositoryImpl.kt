/*
 * Implements the vault repository: a freshly built Retrofit service sends the PUT request, and its
 * NetworkResponse is turned into a RepositoryResult. Each collection of the returned flow makes
 * one call and emits a single mapped result on the IO dispatcher.
 */
package com.valsaro.datarepository.login

import androidx.annotation.VisibleForTesting
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.login.Vault
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Repository for fetching vault data.
 */
class VaultRepositoryImpl : Repository(), VaultRepository {
    // Built on each access so the current authentication state is used.
    @VisibleForTesting
    val vaultService: VaultService
        get() {
            // Read once so the base URL and the created service use the same authentication state.
            val authenticated = isAuthenticated(null)
            return apiServiceFactory.create(
                apiUrlManager.getApiBaseUrl(
                    APIServiceName.ORCHESTRATOR,
                    authenticated
                ),
                VaultService::class.java,
                authenticated,
                false
            )
        }

    /**
     * Nothing runs until the flow is collected; flowOn moves the network call and mapping off the
     * collector's dispatcher.
     */
    override fun getVaultData(vaultPayload: Vault): Flow<RepositoryResult<String, CommonApiError>> =
        flow {
            emit(
                NetworkResponseMapper.mapToRepositoryResult(vaultService.getVaultData(vaultPayload)),
            )
        }.flowOn(
            Dispatchers.IO,
        )
}
