/*
 * Logs, at error level, an exception raised while sending a Pega card-view event; the exception is
 * not rethrown.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class PegaCardViewEventErrorHandler {
    operator fun invoke(collector: FlowCollector<RepositoryResult<Unit, CommonApiError>>, e: Throwable) {
      TmoLog.e("<Pega> sending card view pegaEvent exception: $e")
    }
}
