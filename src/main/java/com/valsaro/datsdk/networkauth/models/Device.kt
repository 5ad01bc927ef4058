/*
 * Gson-serialized description of the current Android device, mostly filled from android.os.Build
 * defaults. Only network and imsi have no default and must be passed in, and @Keep stops the class
 * from being removed by code shrinking.
 */
package com.valsaro.datsdk.networkauth.models

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import okhttp3.internal.trimSubstring

@Keep
data class Device(
    @SerializedName("device_id") val device_id: String = Build.DEVICE,
    @SerializedName("type") val type: String = "Mobile",
    @SerializedName("os") val os: String = "Android",
    @SerializedName("os_version") val os_version: String = Build.VERSION.SDK_INT.toString(),
    @SerializedName("device_name") val device_name: String = Build.DEVICE.let{
        /**
         * Names of 50 characters or fewer pass unchanged, while a 60-character name is cut to its
         * range 0 until 50.
         */
        if(it.length<=50) it else it.trimSubstring(0, 50)
    },
    @SerializedName("make") val make: String = Build.MANUFACTURER,
    @SerializedName("model") val model: String = Build.MODEL,
    @SerializedName("network") val network: String,
    @SerializedName("imsi") val imsi: String?,
    @SerializedName("imei") val imei: String? = null
)
