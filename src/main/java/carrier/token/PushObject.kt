/*
 * Carries push-notification and biometric capability flags plus operation and flow labels. It
 * serializes with snake_case keys under a fixed serial name.
 */
package carrier.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails on JSON that lacks any of these keys.
 */
@Serializable
@SerialName("com.valsaro.datsdk.internal.model.PushObject")
data class PushObject(
    @SerialName("operation") val operation: String,
    @SerialName("push_notification_enabled_device") val pushNotificationEnabledDevice: Boolean,
    @SerialName("push_notification_enabled_app") val pushNotificationEnabledApp: Boolean,
    @SerialName("bio_capable") val bioCapable: Boolean,
    @SerialName("bio_enabled") val bioEnabled: Boolean,
    @SerialName("bio_registered") val bioRegistered: Boolean,
    @SerialName("flow") val flow: String,
) {
    /**
     * The empty companion serves only as a target for extensions.
     */
    companion object
}
