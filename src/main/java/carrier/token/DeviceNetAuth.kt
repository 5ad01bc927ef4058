/*
 * Holds a serializable record of device details; deviceId, cnf and network have no default and
 * must be passed, while os, osVersion, deviceName, make and model default to values read from
 * android.os.Build when the object is built.
 */
package carrier.token

import android.os.Build
import com.valsaro.commonssdk.ntp.NetworkUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.internal.trimSubstring

/**
 * kotlinx.serialization uses this explicit serial name as the type's name instead of the Kotlin
 * package path, so moving the class leaves that name unchanged.
 */
@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.DeviceNetAuth")
data class DeviceNetAuth(
    val deviceId: String?,
    val imei: String? = null,
    val imsi: String? = null,
    val cnf: String?,
    val os: String? = "Android",
    val network: NetworkUtils.NetworkType?,
    val fcmId:String? = null,
    val osVersion: String? = Build.VERSION.SDK_INT.toString(),
    // Device names longer than 50 characters are cut and trimmed of surrounding whitespace
    val deviceName: String? = Build.DEVICE.let { if (it.length > 50) it.trimSubstring(0, 50) else it },
    val make:String? = Build.MANUFACTURER,
    val model:String? = Build.MODEL,
)
