/*
 * Holds the fields of an access token request under snake_case property names, with most optional
 * fields defaulting to null. The biometric capability, enrollment and registration flags and the
 * push-notification flag default to strings read from helper objects. The platform field defaults
 * to "android" followed by the OS release. These defaults are evaluated each time an instance is
 * built. The secondary constructor fills only the client, device, session, transaction, credential
 * and web-session fields and leaves the rest at their defaults.
 */
package auth

import android.os.Build
import com.valsaro.commonssdk.utils.AndroidDevice
import com.valsaro.commonssdk.utils.BasUtils
import com.valsaro.commonssdk.utils.DeviceUtils

/**
 * Data class defining access token request
 */
data class AccessTokenRequest(
    val access_type: String? = null,
    val approval_prompt: String? = null,
    val client_id: String,
    val device: AndroidDevice,
    val display: String? = null,
    val isDeviceBioCapable: String = BasUtils.isBioCapabale.toString(),
    val isDeviceBioEnrolled: String = BasUtils.isBioEnrolled.toString(),
    val isDeviceBioRegistered: String = RasRegistrationState.isBasRegistered().toString(),
    val isPushNotificationsEnabled: String = DeviceUtils.isPushNotificationEnabled().toString(),
    val lang: String? = null,
    val login_hint: String? = null,
    val platform: String = "android ${Build.VERSION.RELEASE}",
    val re_auth: String? = null,
    val redirect_uri: String? = null,
    val response_selection: String? = null,
    val response_type: String? = null,
    val scope: String? = null,
    val sso_session_id: String? = null,
    val state: String? = null,
    val trans_id: String,
    val password: String? = null,
    val user_id: String? = null,
    val keep_me_logged_in: Boolean? = null,
    val web_session : Boolean = false
) {
    /**
     * Maps camelCase arguments onto the snake_case properties; ssoSessionID may be null, but it
     * has no default, nor do transactionID and webSession.
     */
    constructor(clientId : String,
                device : AndroidDevice,
                ssoSessionID : String?,
                transactionID : String,
                password: String? = null,
                userID: String?=null,
                keepMeLoggedIn: Boolean? = null,
                webSession : Boolean
    ) : this(client_id = clientId,
        device = device,
        sso_session_id = ssoSessionID,
        trans_id = transactionID,
        password = password,
        user_id = userID,
        keep_me_logged_in = keepMeLoggedIn,
        web_session = webSession
    )
}
