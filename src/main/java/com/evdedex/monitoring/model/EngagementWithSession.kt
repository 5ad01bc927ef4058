/*
 * Parses a monitoring response string into the session, visitor and page ids, plus a list of
 * engagement details, each built by the EngagementDetails JSON invoke.
 */
package com.evdedex.monitoring.model

import org.json.JSONObject

class EngagementWithSession(val sessionId: String,
                            val visitorId: String,
                            val pageId: String,
                            var engagementDetailsList: List<EngagementDetails>?) {

    companion object {
        /**
         * sessionId, visitorId and pageId use getString, so a missing key throws JSONException to
         * the caller; text that isn't valid JSON throws from the JSONObject constructor.
         */
        operator fun invoke(engagementJson: String): EngagementWithSession {
            val engagementJsonObj = JSONObject(engagementJson)
            val sessionId = engagementJsonObj.getString(ModelKeyNames.SESSION_ID)
            val visitorId = engagementJsonObj.getString(ModelKeyNames.VISITOR_ID)
            val pageId = engagementJsonObj.getString(ModelKeyNames.PAGE_ID)
            val engagementDetailsJsonList = engagementJsonObj.optJSONArray(ModelKeyNames.ENGAGEMENT_DETAILS)
            // The list stays null when the engagement details array is absent, and is an empty
            // list when the array is present but empty.
            var engagementDetailsList : ArrayList<EngagementDetails>? = null

            if (engagementDetailsJsonList != null) {
                engagementDetailsList = ArrayList<EngagementDetails>(engagementDetailsJsonList.length()).apply {
                    for (i in 0 until engagementDetailsJsonList.length()) {
                        val engagementDetailsJsonObj = engagementDetailsJsonList.getJSONObject(i)
                        add(EngagementDetails(engagementDetailsJsonObj))
                    }
                }
            }

            return EngagementWithSession(sessionId, visitorId, pageId, engagementDetailsList)
        }
    }
}
