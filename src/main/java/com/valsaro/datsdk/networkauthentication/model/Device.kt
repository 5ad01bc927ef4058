package com.valsaro.datsdk.networkauthentication.model

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import okhttp3.internal.trimSubstring

/*
Device{
    device_id: str,
    type: "Mobile",
    os: "Android",
    os_version: str,
    device_name: str,
    make: str,
    model: str,
    network: str,
    imsi: str,
    imei: str
}
     os_version = Build.VERSION.SDK_INT.toString()
     device_name = Build.DEVICE, trimmed to at most 50 characters
     make = Build.MANUFACTURER
     model = Build.MODEL
 */

@Keep
data class Device(
    @SerializedName("device_id")
    val device_id: String,
    @SerializedName("type")
    val type: String = "Mobile",
    @SerializedName("os")
    val os: String = "Android",
    @SerializedName("os_version")
    val os_version: String = Build.VERSION.SDK_INT.toString(),
    @SerializedName("device_name")
    val device_name: String = Build.DEVICE.let {
        /**
         * Device names longer than 50 characters are cut to the first 50, so a 64-character name
         * is sent as 50.
         */
        if (it.length > 50) it.trimSubstring(0, 50)
        else
            it
    },
    @SerializedName("make")
    val make: String = Build.MANUFACTURER,
    @SerializedName("model")
    val model: String = Build.MODEL,
    @SerializedName("network")
    val network: String,
    @SerializedName("imsi")
    val imsi: String,
    @SerializedName("imei")
    val imei: String
)
