package com.evdedex.monitoring.sdk.responses

import com.evdedex.monitoring.model.EngagementDetails
import com.evdedex.monitoring.model.ModelKeyNames
import org.json.JSONObject

/**
 * The monitoring service's answer to an engagement request: the session, the visitor and the
 * engagements offered (possibly none).
 */
class LPEngagementResponse(
    sessionId: String?,
    visitorId: String?,
    val engagementDetailsList: List<EngagementDetails>
) : LPSdeResponse(sessionId, visitorId) {

    companion object {
        /** Reads the ids and the "engagementDetails" array; a missing array gives an empty list. */
        fun fromJson(body: JSONObject): LPEngagementResponse {
            val details = ArrayList<EngagementDetails>()
            body.optJSONArray(ModelKeyNames.ENGAGEMENT_DETAILS)?.let { array ->
                for (i in 0 until array.length()) {
                    array.optJSONObject(i)?.let { details.add(EngagementDetails(it)) }
                }
            }
            return LPEngagementResponse(
                body.optString(ModelKeyNames.SESSION_ID).ifEmpty { null },
                body.optString(ModelKeyNames.VISITOR_ID).ifEmpty { null },
                details
            )
        }
    }

    override fun toString(): String =
        "LPEngagementResponse{sessionId=$sessionId, visitorId=$visitorId, engagementDetails=$engagementDetailsList}"
}
