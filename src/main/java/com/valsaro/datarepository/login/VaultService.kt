package com.valsaro.datarepository.login

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.login.Vault
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * Retrofit service for fetching vault data.
 */
interface VaultService {
    /**
     * API to get Vault data.
     * @param vaultPayload object of [Vault]
     * @return [NetworkResponse] with [String] data or [CommonApiError]
     */
    @PUT("v1/vault")
    suspend fun getVaultData(
        @Body vaultPayload: Vault,
    ):
        NetworkResponse<String, CommonApiError>
}
