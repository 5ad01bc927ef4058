/*
 * Device profiling settings: a retry count, a timeout and three ID strings, each with a default,
 * so a no-argument instance works.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.config

data class DeviceProfiling(
    val connectionRetryCount: Int = 2,
    val connectionTimeout: Int = 20,
    val cyberSourceId: String = "YOUR_CYBERSOURCE_ID",
    val orgId: String = "YOUR_ORG_ID",
    val psimCyberSourceId: String = "YOUR_PSIM_CYBERSOURCE_ID"
)
