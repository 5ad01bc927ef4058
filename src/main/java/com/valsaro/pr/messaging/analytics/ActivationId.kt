/*
 * Wraps an activation identifier string in its own type for analytics.
 */
package com.valsaro.pr.messaging.analytics

data class ActivationId(val value: String)
