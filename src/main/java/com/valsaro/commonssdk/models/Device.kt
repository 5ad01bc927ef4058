/*
 * Builds a serializable snapshot of the running Android device, filling most fields from
 * android.os.Build when the object is created, with osVersion as the numeric API level such as
 * "34", and leaving deviceId, network, imsi and imei null unless the caller passes them.
 */
package com.valsaro.commonssdk.models

import android.os.Build
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Device(
    val deviceId: String? = null,
    val type: String = "Mobile",
    val os: String = "Android",
    val osVersion: String = Build.VERSION.SDK_INT.toString(),
    // Device name is capped at 50 characters
    val deviceName: String = Build.DEVICE.let { if (it.length > 50) it.substring(0, 50) else it },
    val make: String = Build.MANUFACTURER,
    val model: String = Build.MODEL,
    val network: String? = null,
    val imsi: String? = null,
    val imei: String? = null,

)
