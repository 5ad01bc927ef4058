/*
 * Wraps a trace identifier string in its own type for analytics.
 */
package com.valsaro.pr.messaging.analytics

data class TraceId(val value: String)
