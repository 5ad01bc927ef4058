/*
 * Holds one engagement's identifiers and state. A companion invoke builds it from a JSON object,
 * so EngagementDetails(json) reads like a constructor call; EngagementWithSession uses this for
 * each element of its details array.
 */
package com.evdedex.monitoring.model

import org.json.JSONObject

/**
 * Engagement details of a monitoring session.
 */
class EngagementDetails(val campaignId: String,
                        val engagementId: String,
                        val engagementRevision: String,
                        val contextId : String,
                        var conversationId: String? = null,
                        var status: String? = null,
                        var connectorId: String) {

    override fun toString(): String {
        return "{campaignId=$campaignId, engagementId=$engagementId, engagementRevision=$engagementRevision, contextId=$contextId, conversationId=$conversationId, status=$status, connectorId=$connectorId}"
    }

    companion object {
        /**
         * Every field is read with optString, so a missing key gives an empty string instead of
         * throwing. Through this path conversationId and status therefore arrive as empty strings,
         * not null.
         */
        operator fun invoke(engagementDetailsJson: JSONObject): EngagementDetails {
            val campaignId = engagementDetailsJson.optString(ModelKeyNames.CAMPAIGN_ID)
            val engagementId = engagementDetailsJson.optString(ModelKeyNames.ENGAGEMENT_ID)
            val engagementRevision = engagementDetailsJson.optString(ModelKeyNames.ENGAGEMENT_REVISION)
            val contextId = engagementDetailsJson.optString(ModelKeyNames.CONTEXT_ID)
            val conversationId = engagementDetailsJson.optString(ModelKeyNames.CONVERSATION_ID)
            val status = engagementDetailsJson.optString(ModelKeyNames.STATUS)
            val connectorId = engagementDetailsJson.optString(ModelKeyNames.CONNECTOR_ID)

            return EngagementDetails(campaignId, engagementId, engagementRevision, contextId, conversationId, status, connectorId)
        }

    }
}
