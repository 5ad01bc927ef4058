/*
 * Pairs an event name with its type, which decides between suffix expansion and passthrough.
 */
package com.valsaro.pr.mytmobile.analytics.meta

data class MetaEvent(
    val eventType: MetaEventType,
    val eventName: String
)
