package com.evdedex.infra.analytics

/**
 * One analytics event: its reported name (the apiName of an EventName constant) and its
 * properties, in the order given.
 */
class AnalyticsEvent(val eventName: String, vararg properties: EventProperty) {

    val properties: List<EventProperty> = properties.toList()

    constructor(name: EventName.EvdeDex, vararg properties: EventProperty) : this(name.apiName, *properties)

    constructor(name: EventName.ConsumerAction, vararg properties: EventProperty) : this(name.apiName, *properties)

    override fun toString(): String =
        eventName + properties.joinToString(prefix = "{", postfix = "}") { "${it.propertyName}=${it.propertyValue}" }
}
