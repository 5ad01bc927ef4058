/*
 * Contract for requesting a campaign push as a Flow of RepositoryResult, so callers receive the
 * nullable PushDto or the CommonApiError as an emitted value.
 */
package com.valsaro.datarepository.adobe

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.adobe.dto.PushDto
import com.valsaro.coredata.adobe.model.CampaignPushRequest
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.Flow

interface AdobeRepository {
    fun requestCampaignPush(
        campaignPushRequest: CampaignPushRequest
    ): Flow<RepositoryResult<PushDto?, CommonApiError>>
}
