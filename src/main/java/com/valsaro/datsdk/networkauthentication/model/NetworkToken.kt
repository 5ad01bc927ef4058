/*
 * Maps a token JSON response for Gson, binding each snake_case key to a property of the same name
 * through SerializedName.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkToken(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("access_token_type")
    val access_token_type: String,
    @SerializedName("access_token_ttl")
    val access_token_ttl: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("user_id")
    val user_id: String,
    @SerializedName("tmobileid")
    val tmobileid: String,
    @SerializedName("id_tokens")
    val id_tokens: List<Map<String, String>>,
)
