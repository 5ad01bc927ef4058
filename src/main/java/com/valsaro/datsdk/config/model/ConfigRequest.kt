/*
 * Defines the config request body as a data class whose SerializedName keys set the JSON field
 * names. The platform and OS version fields take defaults when not given.
 */
package com.valsaro.datsdk.config.model

import android.os.Build

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigRequest(
   @SerializedName("environment")
   val environment: String,
   @SerializedName("client_id")
   val clientId: String,
   @SerializedName("trans_id")
   val transId: String,
   @SerializedName("platform")
   val platform: String = "android",
   @SerializedName("os_version")
   val osVersion: String = Build.VERSION.RELEASE,
   @SerializedName("sdk_version")
   val sdkVersion: String
) {
   /**
    * Creates a new Gson on each call and serialises every property, including the defaulted ones.
    */
   fun toJson() = Gson().toJson(this)
}
