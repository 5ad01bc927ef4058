package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Web view configuration data transfer object
 */
@Serializable
data class WebViewConfigDto(
    @SerialName("global_shared_data_cookie")
    val globalSharedDataCookie: String? = null,
    @SerialName("aalweburlpath")
    val aalWebURLPath: String? = null,
    @SerialName("trustlyInterceptUrls")
    val trustlyInterceptUrls: List<String>? = null,
    @SerialName("upgrade")
    val nativeUpgradeConfig: NativeUpgradeConfigDto? = null,
)
