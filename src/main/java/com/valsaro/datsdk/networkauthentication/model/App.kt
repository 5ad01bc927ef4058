/*
 * Describes the app and SDK in a request body, serialized by Gson under the snake_case keys given
 * by @SerializedName. The SDK name, version and package default to fixed strings, and app_version
 * is read from DeviceUtils at construction. cnf and lang must be supplied.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.utils.DeviceUtils

/*
App{
    push_token: str,
    sdk_version: str,
    sdk_name: str,
    app_pkg_id: str,
    app_version: str,
    cnf: str,
    lang: str,
}
 */
@Keep
data class App(
    @SerializedName("push_token")
    val push_token: String? = null,
    @SerializedName("sdk_version")
    val sdk_version: String = "1.0.59.4",
    @SerializedName("sdk_name")
    val sdk_name: String = "datsdk",
    @SerializedName("app_pkg_id")
    val app_pkg_id: String = "com.valsaro.datsdk",
    @SerializedName("app_version")
    val app_version: String = DeviceUtils.getAppVersion(),
    @SerializedName("cnf")
    val cnf: String,
    @SerializedName("lang")
    val lang: String
) {
    companion object {
        const val UNKNOWN: String = "UNKNOWN"
    }

}
