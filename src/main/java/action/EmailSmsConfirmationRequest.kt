package action

import androidx.annotation.Keep

/**
 * The code the user typed on the confirmation screen, with the OAuth parameters of the flow and
 * whether the device should be remembered.
 */
@Keep
data class EmailSmsConfirmationRequest(
    val oauthService: Map<String, String>,
    val otp: String,
    val isRememberCode: Boolean = false
)
