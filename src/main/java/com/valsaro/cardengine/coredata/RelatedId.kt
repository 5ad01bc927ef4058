/*
 * Holds three optional identifier strings, serialized under snake_case JSON keys.
 */
package com.valsaro.cardengine.coredata

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON missing any of these keys still decode.
 */
@Serializable
@Keep
data class RelatedId(
    @SerialName("another_id_for_correlation")
    val anotherIdForCorrelation: String? = null,
    @SerialName("app_token")
    val appToken: String?= null,
    @SerialName("tmo_id_token")
    val tmoIdToken: String? = null
)
