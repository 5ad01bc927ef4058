/*
 * Holds one named value for an analytics event; the value may be of any type, including null.
 */
package com.evdedex.infra.analytics

data class EventProperty(
    val propertyName: String,
    val propertyValue: Any?
)
