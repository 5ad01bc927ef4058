/*
 * Declares the contract for handing subscriber identifiers to analytics collection.
 */
package com.valsaro.giffen.data.analytics.tmoanalytics

interface TmoAnalyticsRepository {
    fun analyticsSdkCollectPII(imsi: String, msisdn: String)
}
