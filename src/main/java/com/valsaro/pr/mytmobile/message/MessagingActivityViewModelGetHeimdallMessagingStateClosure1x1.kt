/*
 * Logs each Heimdall repository result at verbose level and only observes it: nothing is emitted,
 * changed or posted.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult

class MessagingActivityViewModelGetHeimdallMessagingStateClosure1x1 :
    suspend (RepositoryResult<Features, CommonApiError>) -> Unit {
    override suspend fun invoke(result: RepositoryResult<Features, CommonApiError>) {
        msgLogV("Heimdall response: $result")
    }
}
