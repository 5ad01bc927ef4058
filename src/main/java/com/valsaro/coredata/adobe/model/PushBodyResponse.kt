/*
 * Holds one push registration record for kotlinx.serialization, and every field is a nullable
 * string.
 */
package com.valsaro.coredata.adobe.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing this class. Only pKey reads a differently named JSON
 * key, PKey, and the other fields use their own names.
 */
@Keep
@Serializable
data class PushBodyResponse(
        @SerialName("PKey")
        val pKey:String?,
        val application:String?,
        val countryCode:String?,
        val created:String?,
        val email:String?,
        val expiration:String?,
        val externalId:String?,
        val marketingCloudId:String?,
        val mobilePhone:String?,
        val pushPlatform:String?,
        val registrationToken:String?,
        val status:String?,
)
