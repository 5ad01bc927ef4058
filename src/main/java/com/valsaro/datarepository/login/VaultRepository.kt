package com.valsaro.datarepository.login

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.login.Vault
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

/**
 * Represents a repository for fetching vault data.
 */
interface VaultRepository {
    /**
     * Method to get vault data.
     * @param vaultPayload object of [Vault]
     * @return flow of [String] data for success, or [CommonApiError] for error
     */
    fun getVaultData(vaultPayload: Vault):
            Flow<RepositoryResult<String, CommonApiError>>
}
