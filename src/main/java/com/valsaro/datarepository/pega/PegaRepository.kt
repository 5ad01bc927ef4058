/*
 * Contract for reporting card clicks and views, where each call returns a Flow of the send's
 * RepositoryResult.
 */
package com.valsaro.datarepository.pega

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.pega.PegaEvent
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface PegaRepository {

    fun sendPegaCardClickEvent(pegaEvent: PegaEvent): Flow<RepositoryResult<Unit, CommonApiError>>

    /**
     * viewedCardId identifies the viewed card, so an implementation can skip views it has already
     * reported.
     */
    fun sendPegaCardViewEvent(
        pegaEvent: PegaEvent,
        viewedCardId: String
    ): Flow<RepositoryResult<Unit, CommonApiError>>
}
