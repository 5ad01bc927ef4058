package com.valsaro.commonssdk

import android.os.Build
import androidx.annotation.Keep

/** Values shared by the SDK's REM reports. */
@Keep
object CommonConstants {
    @JvmField
    val DEVICE_MODEL_DEFAULT: String = Build.MODEL ?: ""

    @JvmField
    val DEVICE_OS_VERSION_DEFAULT: String = Build.VERSION.RELEASE ?: ""

    /** Keys whose values a REM report masks: credentials, tokens and device identifiers. */
    @JvmField
    val remMaskedKeySet: Set<String> = setOf(
        "password", "newPassword", "oldPassword", "pin",
        "access_token", "refresh_token", "id_token", "id_tokens", "code", "dat", "pop_token",
        "client_secret", "Authorization", "authorization",
        "imei", "imsi", "msisdn"
    )
}
