/*
 * Holds an internal string constant naming the status reason for success in analytics.
 */
package com.valsaro.cardengine.datarepository.analytics

internal object AnalyticsConstants {
    const val SUCCESS_REASON = "Success"
}
