/*
 * Exposes the shared analytics singletons EvdeDex and ConsumerAction, both wrapping the
 * AnalyticsService read once from Infra.instance when the companion first initializes.
 */
package com.evdedex.infra.analytics

import com.evdedex.infra.Infra
import com.evdedex.infra.analytics.events.LPAnalyticsConsumerActions
import com.evdedex.infra.analytics.events.LPAnalyticsFacade

abstract class LPAnalytics {

    companion object {
        val analyticsService = Infra.instance.analyticsService
    }


    object EvdeDex : LPAnalyticsFacade(analyticsService)
    object ConsumerAction : LPAnalyticsConsumerActions(analyticsService)

}
