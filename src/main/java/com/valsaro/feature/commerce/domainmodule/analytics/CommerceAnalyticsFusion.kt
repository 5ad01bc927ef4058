/*
 * Routes commerce analytics events to an ICommerceAnalytics instance: trackCommerceFusionEvent
 * sends ACTION events to reportAction and PAGE events to reportPage, passing the name and optional
 * value map as given, and trackCommerceFusionPage is a shortcut that fixes the type to PAGE.
 */
package com.valsaro.feature.commerce.domainmodule.analytics

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CommerceAnalyticsFusion(private val fusion : ICommerceAnalytics) : CommerceAnalytics {
    override fun trackCommerceFusionEvent(
        name: String,
        eventType: EventType,
        builder: Map<String, Any>?
    ) {
        when (eventType) {
            EventType.ACTION -> {
               fusion.reportAction(name, builder)
            }
            EventType.PAGE -> {
                fusion.reportPage(name, builder)
            }
        }
    }

    override fun trackCommerceFusionPage(
        name: String,
        builder: Map<String, Any>?
    ) {
        this.trackCommerceFusionEvent(
            name = name, eventType = EventType.PAGE, builder = builder)
    }

    enum class EventType {
        ACTION, PAGE
    }

}
