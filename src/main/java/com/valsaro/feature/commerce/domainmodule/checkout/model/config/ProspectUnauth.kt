/*
 * Wraps a DeviceProfiling, which by default is built from DeviceProfiling's own defaults.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.config

data class ProspectUnauth(
    val deviceProfiling: DeviceProfiling = DeviceProfiling()
)
