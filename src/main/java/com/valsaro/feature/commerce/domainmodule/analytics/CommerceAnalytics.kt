/*
 * Contract for reporting commerce page views and named events, each with an optional map of extra
 * attributes.
 */
package com.valsaro.feature.commerce.domainmodule.analytics

interface CommerceAnalytics {
	fun trackCommerceFusionPage(
		name: String,
		builder: Map<String, Any>?,
	)

	/**
	 * Callers that omit eventType report an ACTION event.
	 */
	fun trackCommerceFusionEvent(
		name: String,
		eventType: CommerceAnalyticsFusion.EventType = CommerceAnalyticsFusion.EventType.ACTION,
		builder: Map<String, Any>?,
	)
}
