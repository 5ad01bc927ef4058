package com.valsaro.datarepository.orchestrator.idp

import com.valsaro.core.common.error.model.IDPError
import com.valsaro.coredata.orchestrator.idp.model.IDPPurchaseRequest
import com.valsaro.coredata.orchestrator.idp.model.IDPResponse
import com.valsaro.coredata.orchestrator.idp.model.IdpPurchaseResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for IDP data pass operations.
 */
interface IDPRepository {
    
    /**
     * Fetches the data passes.
     * Endpoint: GET v2/datapass
     */
    fun getDatapasses(): Flow<RepositoryResult<IDPResponse, IDPError>>

    /**
     * Purchases a data pass with the given request.
     * Endpoint: POST v2/datapass
     */
    fun purchaseDataPass(
        request: IDPPurchaseRequest
    ): Flow<RepositoryResult<IdpPurchaseResponse, IDPError>>

}
