/*
 * Serializable record of app-level fields, all defaulting to null except appVersion, which is
 * fetched from DeviceUtils each time an instance is built without one.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import com.valsaro.commonssdk.utils.DeviceUtils
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class App(
    val asdkVersion: String? = null,
    val appVersion: String? = DeviceUtils.getAppVersion(),
    val channelId: String? = null,
    val channelFlow: String? = null,
    val pushToken: String? = null,
    val cnf: String? = null,
    val lang: String? = null,
) {

    companion object {
        const val UNKNOWN = "UNKNOWN"
    }
}
