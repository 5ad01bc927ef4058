/*
 * Holds web view settings decoded with kotlinx.serialization, including a nested
 * NativeUpgradeConfig.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so payloads missing keys still decode.
 */
@Serializable
data class WebViewConfigData(
    val globalSharedDataCookie: String? = null,
    val aalWebURLPath: String? = null,
    val trustlyInterceptUrls: List<String>? = null,
    val nativeUpgradeConfig: NativeUpgradeConfig? = null
)
