/*
 * Implements the campaign push contract by calling the Retrofit service inside a flow builder and
 * converting its NetworkResponse through NetworkResponseMapper into one RepositoryResult.
 */
package com.valsaro.datarepository.adobe

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.adobe.dto.PushDto
import com.valsaro.coredata.adobe.model.CampaignPushRequest
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AdobeRepositoryImpl(
    private val adobeApiService: AdobeApiService
) : AdobeRepository {

    // Returns Flow of [RepositoryResult] mapped from the campaign push response
    override fun requestCampaignPush(
        campaignPushRequest: CampaignPushRequest
    ): Flow<RepositoryResult<PushDto?, CommonApiError>> {
        // The flow is cold, so the network call runs again for each collector, and each collection
        // emits a single mapped result.
        return flow {
            val result = adobeApiService.requestCampaignPush(campaignPushRequest)
            val mapper = NetworkResponseMapper.mapToRepositoryResult(result)
            emit(mapper)
        }
    }

}
