package com.valsaro.commonssdk.utils

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.valsaro.commonssdk.jwt.JwtUtils
import com.valsaro.commonssdk.models.AccessToken
import com.valsaro.commonssdk.models.AuthCode

/** The SDK's JSON helpers: one shared Gson, and the parsing of the stored tokens. */
@Keep
class JsonUtils {

    /** Null for a null, empty or malformed json. */
    fun fromAccessTokenJson(json: String?): AccessToken? = parse(json, AccessToken::class.java)

    /** Null for a null, empty or malformed json. */
    fun fromAuthJson(json: String?): AuthCode? = parse(json, AuthCode::class.java)

    /** The decoded payload of a JWT; "" for one that does not parse. */
    fun getJwtToken(jwt: String): String = try {
        JwtUtils.splitJwtSegments(jwt).second
    } catch (e: Exception) {
        ""
    }

    private fun <T> parse(json: String?, type: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            null
        }
    }

    companion object {
        @get:JvmName("sharedGson")
        @JvmStatic
        val gson: Gson = Gson()

        @JvmStatic
        val prettyGson: Gson = GsonBuilder().setPrettyPrinting().create()

        @JvmStatic
        fun getGson(): Gson = gson

        @JvmStatic
        fun toJsonString(obj: Any?): String = gson.toJson(obj)

        /**
         * URL decoding turns the '+' of an address such as "a+b@c.com" into a space; an email
         * value gets its '+' back.
         */
        @JvmStatic
        fun encodeEmailField(value: String): String =
            if (value.contains("@")) value.replace(' ', '+') else value

        /** The first of [values] that holds text, else [default]. */
        @JvmStatic
        fun getStringOrEmpty(values: Array<String?>, default: String): String =
            values.firstOrNull { !it.isNullOrEmpty() } ?: default
    }
}
