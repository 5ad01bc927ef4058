/*
 * Constant key strings only, with no logic. Each value must equal the server's JSON field name
 * exactly, because org.json looks keys up case-sensitively.
 */
package com.evdedex.monitoring.model

/**
 * JSON keys of the monitoring (engagement and acCdn) responses.
 */
object ModelKeyNames {
    const val CAMPAIGN_ID = "campaignId"
    const val ENGAGEMENT_ID = "engagementId"
    const val ENGAGEMENT_REVISION = "engagementRevision"
    const val CONTEXT_ID = "contextId"
    const val CONVERSATION_ID = "conversationId"
    const val STATUS = "status"
    const val CONNECTOR_ID = "connectorId"
    const val SESSION_ID = "sessionId"
    const val VISITOR_ID = "visitorId"
    const val PAGE_ID = "pageId"
    const val ENGAGEMENT_DETAILS = "engagementDetails"
    const val LANGUAGE = "language"
    const val WINDOW_ID = "windowId"
}
