/*
 * Tags a page with the provider under the name given at construction, first converting every param
 * to a string, and reports success.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusioncore.TmoAnalyticsProvider
import com.valsaro.giffen.data.util.repository.RepositoryResult

/**
 * Asynchronous task for sending a page view event to fusion tmo core
 */
internal class ReportPageEventAsync3(private val name: String) : suspend (
    Map<String, Any?>,
    TmoAnalyticsProvider
) -> RepositoryResult.Success<String> {
  override suspend fun invoke(
      params: Map<String, Any?>,
      provider: TmoAnalyticsProvider
  ): RepositoryResult.Success<String> {
    val paramsMap =
      params.map { (key, value) -> Pair(key, value.toString()) }
          .toMap()
    provider.tagPage(name, paramsMap.toMutableMap())
    return RepositoryResult.Success("success")
  }
}
