/*
 * Holds the fields of a logout request, all defaulted except client_id, trans_id and
 * sso_session_id, and turns them into JSON through the shared Gson instance.
 */
package com.valsaro.ras.sdk.models.logout

import android.os.Build
import androidx.annotation.Keep
import com.valsaro.commonssdk.utils.JsonUtils

@Keep
data class LogoutRequest(
    var access_type: String = "online",
    var approval_prompt: String = "auto",
    var client_id: String,
    var display: String = "app",
    var isDeviceBioCapable: String = "false",
    var isDeviceBioEnrolled: String = "false",
    var isDeviceBioRegistered: String = "false",
    var isPushNotificationsEnabled: String = "false",
    var lang: String = "en",
    var login_hint: String? = null,
    val platform: String = "android ${Build.VERSION.RELEASE}",
    var re_auth: String = "auto",
    var redirect_uri: String = "https://localhost",
    var response_selection: String = "id_token.direct",
    var response_type: String = "code",
    var scope: String? = null,
    var state: String = "false",
    val trans_id: String,
    val sso_session_id: String?
) {
    fun toJsonString(): String {
        // The flag fields are strings, so they serialize as quoted text rather than JSON booleans.
        return JsonUtils.gson.toJson(this)
    }
}
