/*
 * Holds an optional TmoMetaAnalytics instance and forwards event lists to it. setTmoMetaAnalytics
 * must be called before any events are added, and a later call replaces the target for all
 * following events.
 */
package com.valsaro.giffen.data.meta

import com.valsaro.pr.mytmobile.analytics.meta.MetaEvent
import com.valsaro.pr.mytmobile.analytics.meta.TmoMetaAnalytics

class TmoMetaAnalyticsRepositoryImpl : TmoMetaAnalyticsRepository {
  private var tmoMetaAnalytics: TmoMetaAnalytics? = null

  override suspend fun addMetaEvents(metaEvents: List<MetaEvent>, needToWait: Boolean) {
    // Events are dropped until an analytics instance has been set.
    val tmoMetaAnalytics: TmoMetaAnalytics = this.tmoMetaAnalytics ?: return
    // needToWait is passed through unchanged, so its effect depends entirely on TmoMetaAnalytics.
    tmoMetaAnalytics.addMetaEvents(metaEvents, needToWait)
  }

  override fun setTmoMetaAnalytics(tmoMetaAnalytics: TmoMetaAnalytics) {
    this.tmoMetaAnalytics = tmoMetaAnalytics
  }
}
