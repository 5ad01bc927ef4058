/*
 * Carries native upgrade and PLP settings decoded by kotlinx.serialization; each field defaults to
 * null, so an absent key decodes as null.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class NativeUpgradeConfigDto(
    val nativeUpgradeInterceptUrl: List<String>? = null,
    val nativePLPInterceptUrl: List<String>? = null,
    val nativeUpgradeInterceptQueryParams: String? = null,
    val nativeUpgradeDeeplink: String? = null,
    val nativePLPDeeplink: String? = null
)
