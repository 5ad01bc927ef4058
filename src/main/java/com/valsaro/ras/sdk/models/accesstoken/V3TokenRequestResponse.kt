/*
 * Parses a raw token reply once, in the constructor, into one of three outcomes. A JSON object
 * whose statusCode reads as "203" only sets isRebellion; one with an actions key becomes an
 * ActionTokenResponse; any other object becomes an AccessToken. Callers should check isValid and
 * exception before using the accessors.
 */
package com.valsaro.ras.sdk.models.accesstoken

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.models.AccessToken

@Keep
class V3TokenRequestResponse(jsonStr: String) {
    private var accessToken: AccessToken? = null
    private var actionTokenResponse: ActionTokenResponse? = null
    /**
     * True only when the input parsed to a JSON object without throwing; an array, primitive or
     * null result leaves it false with no exception.
     */
    var isValid = false
        private set
    var exception: Exception? = null
    var isRebellion: Boolean = false

    fun accessTokenResponse(): AccessToken? {
        return this.accessToken
    }

    fun actionTokenResponse(): ActionTokenResponse? {
        return this.actionTokenResponse
    }

    init {
        try {
            val gson: Gson = JsonUtils.getGson()
            val jsonElement : JsonElement = gson.fromJson(jsonStr, JsonElement::class.java)
            if (jsonElement is JsonObject) {
                val jsonObject = jsonElement as JsonObject
                val statusCode = jsonObject.get(STATUS_CODE)
                // Checked before actions, so a 203 reply that has actions yields neither object.
                if (statusCode != null && statusCode.isJsonPrimitive && statusCode.asString == "203") {
                    this.isRebellion = true
                } else if (jsonObject.has("actions")) {
                    this.actionTokenResponse = gson.fromJson(
                        jsonStr,
                        ActionTokenResponse::class.java
                    )
                } else {
                    this.accessToken = gson.fromJson(jsonStr, AccessToken::class.java)
                }
                this.isValid = true
            }
        } catch (th: Exception) {
            AsdkLog.e(th)
            this.exception = th
            this.isValid = false
        }

    }

    companion object {
        private val STATUS_CODE = "statusCode"
    }
}
