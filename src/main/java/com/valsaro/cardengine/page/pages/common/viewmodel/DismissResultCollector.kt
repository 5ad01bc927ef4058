/*
 * A stateless collector for card dismiss results that only logs them: success at debug level, and
 * errors at error level with the error body. Nothing is reported back to the view model or the UI.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

object DismissResultCollector : FlowCollector<RepositoryResult<Unit, CommonApiError>> {

  /**
   * emit forwards to logResult, which stays public for direct calls.
   */
  override suspend fun emit(value: RepositoryResult<Unit, CommonApiError>) {
    logResult(value)
  }

  fun logResult(result: RepositoryResult<Unit, CommonApiError>) {
    when (result) {
      is RepositoryResult.Success -> {
        TmoLog.d("<Ce Pages> Successfully dismissed card")
      }
      is RepositoryResult.Error -> {
        TmoLog.e("<Ce Pages> Error while dismissing card: ${result.errorBody}")
      }
    }
  }
}
