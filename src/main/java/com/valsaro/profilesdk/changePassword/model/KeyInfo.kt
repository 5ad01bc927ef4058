/*
 * Describes the calling device and session; deviceAgent defaults to an agent string that ends with
 * the device's Android release version.
 */
package com.valsaro.profilesdk.changePassword.model

import android.os.Build

data class KeyInfo(
    var deviceAgent: String = "IAM_Device_Agent/2.0 Android/${Build.VERSION.RELEASE}",
    val deviceType: String ="app",
    val accessToken : String? = null,
    val sessionId : String,
    val xForwardedfor:String?=""
)
