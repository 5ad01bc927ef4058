package com.evdedex.monitoring.sdk.responses

import com.evdedex.monitoring.model.ModelKeyNames
import org.json.JSONObject

/**
 * The monitoring service's answer to a sent SDE: the session and visitor it was recorded for.
 */
open class LPSdeResponse(val sessionId: String?, val visitorId: String?) {

    companion object {
        /** Reads the ids from the response body; a missing id stays null. */
        fun fromJson(body: JSONObject): LPSdeResponse = LPSdeResponse(
            body.optString(ModelKeyNames.SESSION_ID).ifEmpty { null },
            body.optString(ModelKeyNames.VISITOR_ID).ifEmpty { null }
        )
    }

    override fun toString(): String = "LPSdeResponse{sessionId=$sessionId, visitorId=$visitorId}"
}
