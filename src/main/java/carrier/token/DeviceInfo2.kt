/*
 * Carries a device's identifiers, push token, make, model and network type for kotlinx
 * serialization. Its JSON keys come from the @SerialName values, so renaming a property leaves the
 * wire format unchanged. The secondary constructor fills deviceOs with "Android".
 */
package carrier.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name shows up only where polymorphic serialization writes a type
 * discriminator.
 */
@Serializable
@SerialName("com.valsaro.datsdk.internal.model.DeviceObject")
data class DeviceInfo2(
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("x-device_id")
    val xDeviceId: String,
    @SerialName("dat_type")
    val datType: String,
    @SerialName("fcm_token")
    val fcmToken: String,
    @SerialName("device_os")
    val deviceOs: String,
    val make: String,
    val model: String,
    @SerialName("device_name")
    val deviceName: String?,
    @SerialName("nok_nok_device_id")
    val dorroTroDeviceId: String?,
    @SerialName("network")
    val networkType: String
) {
    // The device OS is always reported as Android.
    constructor(
        deviceId: String,
        xDeviceId: String,
        datType: String,
        fcmToken: String,
        make: String,
        model: String,
        deviceName: String?,
        dorroTroDeviceId: String?,
        networkType: String
    ) : this(deviceId, xDeviceId, datType, fcmToken, "Android", make, model, deviceName, dorroTroDeviceId, networkType)

    /**
     * Prints under the name DeviceObject rather than DeviceInfo2, and shows every field, including
     * fcmToken, in plain text.
     */
    override fun toString(): String =
        "DeviceObject(deviceId=$deviceId, xDeviceId=$xDeviceId, datType=$datType, fcmToken=$fcmToken, deviceOs=$deviceOs, make=$make, model=$model, deviceName=$deviceName, dorroTroDeviceId=$dorroTroDeviceId, networkType=$networkType)"
}
