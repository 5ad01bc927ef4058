/*
 * Holds optional intercept URL lists, a query-parameter string and deeplinks, decodable through
 * kotlinx.serialization.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when any key is missing.
 */
@Serializable
data class NativeUpgradeConfig(
    val nativeUpgradeInterceptUrl: List<String>? = null,
    val nativePLPInterceptUrl: List<String>? = null,
    val nativeUpgradeInterceptQueryParams: String? = null,
    val nativeUpgradeDeeplink: String? = null,
    val nativePLPDeeplink: String? = null
)
