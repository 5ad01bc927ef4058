/*
 * Accepts each successful string result and drops it, so a flow collected with it runs without
 * keeping any value.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

internal object DiscardingSuccessCollector : FlowCollector<RepositoryResult.Success<String>> {
  override suspend fun emit(value: RepositoryResult.Success<String>) {
    //discard
  }
}
