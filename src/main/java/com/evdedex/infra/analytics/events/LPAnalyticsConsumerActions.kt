/*
 * Records consumer-side analytics. Each method builds one AnalyticsEvent from a fixed
 * EventName.ConsumerAction constant plus EventProperty pairs and hands it to the injected
 * analyticsService.logUserEvent. The service is the only state, so the methods are independent and
 * need no call order, and LPAnalytics.ConsumerAction subclasses this class as the shared instance.
 * Nullable arguments are passed straight through, so a missing value becomes a property holding
 * null rather than an absent property.
 */
package com.evdedex.infra.analytics.events

import com.evdedex.infra.analytics.AnalyticsEvent
import com.evdedex.infra.analytics.AnalyticsService
import com.evdedex.infra.analytics.EventName
import com.evdedex.infra.analytics.EventProperty
import com.evdedex.infra.auth.LPAuthenticationType

open class LPAnalyticsConsumerActions(val analyticsService: AnalyticsService) {

    companion object

    /**
     * Stores the proactive flag under "richContent" and scActionType under "action", so event
     * readers must use those keys, not the parameter names.
     */
    fun trackClickStructuredContent(
        authType: LPAuthenticationType?,
        language: String,
        is_proactive_rich_content: Boolean,
        scActionType: String
    ) {
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EventName.ConsumerAction.CLICK_STRUCTURED_CONTENT,
                EventProperty("auth_type", authType),
                EventProperty("language", language),
                EventProperty("richContent", is_proactive_rich_content),
                EventProperty("action", scActionType)
            )
        )
    }


    /**
     * A null error still adds an "error" property holding null; the image address goes under
     * "url".
     */
    fun trackLoadSCImageFailed(
        authType: LPAuthenticationType?,
        language: String,
        imageUrl: String,
        error: String?
    ) {
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EventName.ConsumerAction.LOAD_SC_IMAGE_FAILED,
                EventProperty("auth_type", authType),
                EventProperty("language", language),
                EventProperty("url", imageUrl),
                EventProperty("error", error)
            )
        )
    }

    /**
     * The outbound flag keeps its parameter name as its key, while the proactive flag becomes
     * "richContent" and transactionId becomes "transaction_id".
     */
    fun trackRequestConversation(
        authType: LPAuthenticationType?,
        language: String,
        isOutBoundCampaignConversation: Boolean,
        is_proactive_rich_content: Boolean,
        transactionId: String?,
    ) {
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EventName.ConsumerAction.REQUEST_CONVERSATION,
                EventProperty("auth_type", authType),
                EventProperty("language", language),
                EventProperty("isOutBoundCampaignConversation", isOutBoundCampaignConversation),
                EventProperty("richContent", is_proactive_rich_content),
                EventProperty("transaction_id", transactionId)
            )
        )
    }

    /**
     * Sends the same properties as trackRequestConversation, minus the outbound flag, under
     * SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION.
     */
    fun trackShowProactiveAsWelcomeMessage(
        authType: LPAuthenticationType?,
        language: String,
        is_proactive_rich_content: Boolean,
        transactionId: String?,
    ) {
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EventName.ConsumerAction.SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION,
                EventProperty("auth_type", authType),
                EventProperty("language", language),
                EventProperty("richContent", is_proactive_rich_content),
                EventProperty("transaction_id", transactionId)
            )
        )
    }

    /**
     * Success goes under "isSuccessRequest" and the error under "error_message", unlike the
     * "error" key used by trackLoadSCImageFailed; conversationId must be non-null.
     */
    fun trackStartNewConversation(
        authType: LPAuthenticationType?,
        language: String,
        is_success: Boolean,
        conversationId: String,
        transactionId: String?,
        error: String?
    ) {
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EventName.ConsumerAction.START_NEW_CONVERSATION,
                EventProperty("auth_type", authType),
                EventProperty("language", language),
                EventProperty("isSuccessRequest", is_success),
                EventProperty("conversation_id", conversationId),
                EventProperty("transaction_id", transactionId),
                EventProperty("error_message", error)
            )
        )
    }

}
