/*
 * Models an authorization-code result that can be passed in Android parcels and is read from and
 * written to JSON through the shared JsonUtils Gson instance. SerializedName maps snake_case JSON
 * keys onto these properties. Every property is nullable and defaults to null, so any missing key
 * stays null.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.utils.JsonUtils
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from renaming the fields that Gson matches by name.
 */
@Keep
@Parcelize
data class AuthCode(
        val code: String? = null,

        @SerializedName("sso_session_id")
        val ssoSessionId: String? = null,

        @SerializedName("sso_session_ttl")
        val ssoSessionTtl: String? = null,

        @SerializedName(value = "user_id", alternate = ["uuid"])
        val uuid: String? = null,

        @SerializedName("session_number")
        val sessionNumber: String? = null,

        val statusCode: String? = null,

        @SerializedName("redirect_uri")
        val redirectUri: String? = null,

        @SerializedName("user_input")
        val userInputString: String? = null,

        @SerializedName("refresh_token")
        val refreshToken: String? = null,

        val userInput: UserInput? = null
) : Parcelable {

        /**
         * The JvmStatic fromJson lets Java call AuthCode.fromJson directly.
         */
        companion object {

                /**
                 * Gson returns null for a null or empty input; an AuthCode with all fields null
                 * is returned in that case.
                 */
                @JvmStatic
                fun fromJson(json: String?): AuthCode = JsonUtils.gson.fromJson(json, AuthCode::class.java) ?: AuthCode()

        }

        /**
         * uuid is written only under user_id, because alternate names apply only when reading.
         */
        fun toJsonString() = JsonUtils.gson.toJson(this)

}
