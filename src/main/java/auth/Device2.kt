/*
 * Describes the device for serialization, filling each field that is not given from the running
 * Android build.
 */
package auth

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName makes the serialized type name match the authtoken Device model instead of this class
 * name.
 */
@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.Device")
data class Device2(
    val deviceId: String? = null,
    val type: String = "Mobile",
    val os: String = "Android",
    val osVersion: String = Build.VERSION.SDK_INT.toString(),
    // deviceName is limited to 50 characters.
    val deviceName: String = Build.DEVICE.take(50),
    val make: String = Build.MANUFACTURER,
    val model: String = Build.MODEL,
    val network: String? = null,
    val imsi: String? = null,
    val imei: String? = null
) {

    /**
     * Follows the data-class format but labels the output Device.
     */
    override fun toString(): String =
        "Device(deviceId=" + deviceId + ", type=" + type + ", os=" + os + ", osVersion=" + osVersion +
            ", deviceName=" + deviceName + ", make=" + make + ", model=" + model + ", network=" + network +
            ", imsi=" + imsi + ", imei=" + imei + ")"

    companion object {}
}
