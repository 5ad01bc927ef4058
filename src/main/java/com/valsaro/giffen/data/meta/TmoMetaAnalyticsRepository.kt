/*
 * Declares the contract for submitting MetaEvent lists with a wait flag, and for supplying the
 * TmoMetaAnalytics instance that receives them.
 */
package com.valsaro.giffen.data.meta

import com.valsaro.pr.mytmobile.analytics.meta.MetaEvent
import com.valsaro.pr.mytmobile.analytics.meta.TmoMetaAnalytics

interface TmoMetaAnalyticsRepository {
  suspend fun addMetaEvents(metaEvents: List<MetaEvent>, needToWait: Boolean)

  fun setTmoMetaAnalytics(tmoMetaAnalytics: TmoMetaAnalytics)
}
