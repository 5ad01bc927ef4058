/*
 * Contract for reading AEM content as Flows of RepositoryResult. Broadband labels keep the raw DTO
 * with the typed DabApiError. Switch, network passport and legal terms content arrive as models
 * with the general ApiError.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.PlansViewBroadbandDto
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.data.util.errors.ApiError
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface AEMRepository {
    fun getBroadbandLabelsData(): Flow<RepositoryResult<PlansViewBroadbandDto, DabApiError>>

    /**
     * forceRefresh defaults to false for this and the next two calls, while broadband labels take
     * no such flag.
     */
    fun getSwitchContent(
        forceRefresh: Boolean = false
    ): Flow<RepositoryResult<SwitchAEMContent, ApiError>>

    fun getNetworkPassContent(
        forceRefresh: Boolean = false
    ): Flow<RepositoryResult<NetworkPassAEMContent, ApiError>>

    fun getTerms(
        forceRefresh: Boolean = false
    ): Flow<RepositoryResult<LegalTerms, ApiError>>
}
