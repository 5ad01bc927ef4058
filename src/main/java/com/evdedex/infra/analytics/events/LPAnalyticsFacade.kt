/*
 * Turns SDK API calls into analytics events, one track method per call. Each method builds an
 * AnalyticsEvent from an EvdeDex event name and EventProperty key/value pairs, then passes it to
 * the shared AnalyticsService through logUserEvent. Every method that takes a brand id calls
 * setBrandId on the service before logging; trackInit and trackDisplayConversation take no brand
 * id and do not touch it. Most methods pass nullable values straight into properties, so a null
 * error or auth type is still sent. trackLogout, trackSetPushNotificationTapped and
 * trackHandlePushMessage instead collect properties in a mutable list and add optional ones only
 * when they are non-empty.
 */
package com.evdedex.infra.analytics.events

import android.content.Context

import com.evdedex.infra.PushType
import com.evdedex.infra.PushUnregisterType
import com.evdedex.infra.analytics.AnalyticsEvent
import com.evdedex.infra.analytics.AnalyticsService
import com.evdedex.infra.analytics.EventName.EvdeDex
import com.evdedex.infra.analytics.EventProperty
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.log.LogLevel

open class LPAnalyticsFacade(@JvmField val analyticsService: AnalyticsService) {

    /**
     * Property keys shared by all track methods. Two methods reporting the same fact therefore use
     * the same key string, so renaming a constant changes the key for every event that uses it.
     */
    companion object {
        private const val BACKEND_SERVICE = "backend_service"
        /**
         * In most methods this key is always sent, with a null value when there was no error. The
         * three list-building methods add it only when the error string is neither null nor empty.
         */
        private const val ERROR = "error"
        private const val AUTH_TYPE = "auth_type"
        private const val API_VERSION = "api_version"
        private const val IS_CALLBACK_LISTENER = "is_callback_listener"
        private const val HAS_APP_ID = "has_app_id"
        private const val FORCE_LOGOUT = "force_logout"
        private const val DEBUGGABLE = "debuggable"
        private const val EXECUTION_TIME = "execution_time"
        private const val HAS_NOTIFICATION_TOKEN = "has_notification_token"
        private const val PUSH_PLATFORM = "push_platform"
        private const val DATA_MASKING = "data_masking"
        private const val LOG_LEVEL = "log_level"
        private const val IS_OUTBOUND_CAMPAIGN_PUSH = "is_outbound_campaign_push"
        private const val SHOW_NOTIFICATION = "show_notification"
        private const val HAS_CAMPAIGN_INFO = "has_campaign_info"
        private const val HAS_PHONE_NUMBER = "has_phone_number"
        private const val HAS_LAST_NAME = "has_last_name"
        private const val HAS_FIRST_NAME = "has_first_name"
        private const val PUSH_UNREGISTER_TYPE = "push_unregister_type"
        private const val LP_SDK_VERSION = "lp_sdk_version"
        /**
         * Used by both trackInit and trackShutdown, so the two events carry the timing value under
         * the same key.
         */
        private const val STARTUP_TIME = "startup_time"

    }

    /**
     * The API version is sent as version.value rather than as the enum itself. The auth type is
     * passed as the nullable object, and how it is rendered is left to EventProperty.
     */
    open fun trackHideConversation(
        version: LPAPIVersion,
        authType: LPAuthenticationType?,
        brandId: String?,
        error: String?
    ) {
        // Sets the brand before logging, so the service holds this brand id when the event is
        // logged; the same order is kept in every brand-aware method below.
        analyticsService.setBrandId(brandId)

        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.HIDE_CONVERSATION,
                EventProperty(API_VERSION, version.value),
                EventProperty(AUTH_TYPE, authType),
                EventProperty(ERROR, error)
            )
        )
    }

    open fun trackClearHistory(brandId: String?, error: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.CLEAR_HISTORY,
                EventProperty(ERROR, error)
            )
        )
    }

    open fun trackCheckActiveConversation(brandId: String?, error: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.CHECK_ACTIVE_CONVERSATION,
                EventProperty(ERROR, error)
            )
        )
    }

    /**
     * The safe call logLevel?.apiName turns a null log level into a null property value instead of
     * throwing. trackGetLogSnapshotString and trackGetLogSnapshot report in the same way under
     * their own event names.
     */
    open fun trackGetLogSnapshotBlock(brandId: String?, logLevel: LogLevel?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.GET_LOG_SNAPSHOT_BLOCK,
                EventProperty(LOG_LEVEL, logLevel?.apiName)
            )
        )
    }

    open fun trackCheckAgentID(brandId: String?, error: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.CHECK_AGENT_ID,
                EventProperty(ERROR, error)
            )
        )
    }

    open fun trackCheckConversationIsMarkedAsUrgent(brandId: String?, error: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.CHECK_CONVERSATION_MARKED_URGENT,
                EventProperty(ERROR, error)
            )
        )
    }

    /**
     * Takes no brand id and does not call setBrandId, so it sends only the version, the start-up
     * time and the error.
     */
    fun trackInit(
        version: LPAPIVersion,
        startUpTime: Long,
        error: String?
    ) {
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.INITIALIZE,
                EventProperty(API_VERSION, version.value),
                EventProperty(STARTUP_TIME, startUpTime),
                EventProperty(ERROR, error)
            )
        )
    }

    /**
     * Records whether a device token was present as a boolean, not the token itself.
     */
    open fun trackIsPusherRegistered(
        authType: LPAuthenticationType?,
        hasDeviceToken: Boolean,
        brandId: String?,
        error: String?
    ) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.IS_PUSHER_REGISTERED,
                EventProperty(AUTH_TYPE, authType),
                EventProperty(HAS_NOTIFICATION_TOKEN, hasDeviceToken),
                EventProperty(ERROR, error)
            )
        )
    }

    open fun trackLoggingClearHistory(brandId: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.LOGGING_CLEAR_HISTORY
            )
        )
    }

    /**
     * The push platform is read from pushType.platform, and pushType is non-null here. Whether a
     * push token was supplied is reduced to a boolean under the HAS_NOTIFICATION_TOKEN key.
     */
    fun trackRegisterLPPusher(
        version: LPAPIVersion,
        brandId: String?,
        pushType: PushType,
        authType: LPAuthenticationType?,
        isPushTokenProvided: Boolean,
        error: String?
    ) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.REGISTER_PUSHER,
                EventProperty(API_VERSION, version.value),
                EventProperty(AUTH_TYPE, authType),
                EventProperty(PUSH_PLATFORM, pushType.platform),
                EventProperty(HAS_NOTIFICATION_TOKEN, isPushTokenProvided),
                EventProperty(ERROR, error)
            )
        )
    }

    /**
     * One method covers both directions. isUrgent only chooses the event name
     * (MARK_CONVERSATION_URGENT or MARK_CONVERSATION_NORMAL), and both branches send the same
     * single error property.
     */
    open fun trackMarkConversation(isUrgent: Boolean, brandId: String?, error: String?) {
        analyticsService.setBrandId(brandId)
        if (isUrgent) {
            analyticsService.logUserEvent(
                AnalyticsEvent(
                    EvdeDex.MARK_CONVERSATION_URGENT,
                    EventProperty(ERROR, error)
                )
            )
        } else {
            analyticsService.logUserEvent(
                AnalyticsEvent(
                    EvdeDex.MARK_CONVERSATION_NORMAL,
                    EventProperty(ERROR, error)
                )
            )
        }
    }

    open fun trackSetImageServicePendingIntent(brandId: String?, error: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.SET_IMAGE_SERVICE_PENDING_INTENT,
                EventProperty(ERROR, error)
            )
        )
    }

    /**
     * Reports only the presence of an app id and of a callback listener as booleans, along with
     * the version, auth type and error.
     */
    fun trackGetUnreadMessageCount(
        version: LPAPIVersion,
        brandId: String?,
        hasAppId: Boolean,
        authType: LPAuthenticationType?,
        callBackAvailable: Boolean,
        error: String?
    ) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.GET_UNREAD_MESSAGES_COUNT,
                EventProperty(API_VERSION, version.value),
                EventProperty(AUTH_TYPE, authType),
                EventProperty(IS_CALLBACK_LISTENER, callBackAvailable),
                EventProperty(HAS_APP_ID, hasAppId),
                EventProperty(ERROR, error)
            )
        )
    }

    /**
     * isLogDump picks the event. true logs GET_LOG_LEVEL and false logs SET_LOG_LEVEL, so reading
     * and setting the level share this method and both send the same LOG_LEVEL property.
     */
    open fun trackSetLogLevel(brandId: String?, logLevel: LogLevel?, isLogDump: Boolean) {
        analyticsService.setBrandId(brandId)
        if (isLogDump) {
            analyticsService.logUserEvent(
                AnalyticsEvent(
                    EvdeDex.GET_LOG_LEVEL,
                    EventProperty(LOG_LEVEL, logLevel?.apiName)
                )
            )
        } else {
            analyticsService.logUserEvent(
                AnalyticsEvent(
                    EvdeDex.SET_LOG_LEVEL,
                    EventProperty(LOG_LEVEL, logLevel?.apiName)
                )
            )
        }
    }

    /**
     * isSetCallback true logs SET_CALLBACK with the listener flag and the error. false logs
     * REMOVE_CALLBACK with only the error, so isListenerAvailable is ignored when removing.
     */
    open fun trackSetCallback(
        brandId: String?,
        isListenerAvailable: Boolean,
        error: String?,
        isSetCallback: Boolean
    ) {
        analyticsService.setBrandId(brandId)
        if (isSetCallback) {
            analyticsService.logUserEvent(
                AnalyticsEvent(
                    EvdeDex.SET_CALLBACK,
                    EventProperty(IS_CALLBACK_LISTENER, isListenerAvailable),
                    EventProperty(ERROR, error)
                )
            )
        } else {
            analyticsService.logUserEvent(
                AnalyticsEvent(
                    EvdeDex.REMOVE_CALLBACK,
                    EventProperty(ERROR, error)
                )
            )
        }
    }

    open fun trackSetImageServiceDownloadNotificationBuilder(brandId: String?, error: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.SET_IMAGE_SERVICE_DOWNLOAD_NOTIFICATION_BUILDER,
                EventProperty(ERROR, error)
            )
        )
    }

    /**
     * Sends the debuggable flag as given, with no error property.
     */
    open fun trackIsDebuggable(brandId: String?, isDebuggable: Boolean) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.IS_DEBUGGABLE,
                EventProperty(DEBUGGABLE, isDebuggable)
            )
        )
    }

    /**
     * The only track method that reports an execution time. Its optional fields are appended to a
     * list instead of being placed in a fixed argument list.
     */
    fun trackLogout(
        version: LPAPIVersion,
        brandId: String?,
        executionTime: Long,
        hasAppId: Boolean,
        forceLogOut: Boolean,
        type: PushUnregisterType?,
        error: String?
    ) {
        analyticsService.setBrandId(brandId)
        // Four properties are always present. With a null type and a null error the event carries
        // exactly these four.
        val eventProperties =
            mutableListOf(
                EventProperty(API_VERSION, version.value),
                EventProperty(EXECUTION_TIME, executionTime),
                EventProperty(HAS_APP_ID, hasAppId),
                EventProperty(FORCE_LOGOUT, forceLogOut),
            )
        // type?.name is the enum constant's name. A null type yields a null name, isNullOrEmpty()
        // returns true, and the property is skipped. For example, a non-null type plus error
        // "timeout" yields six properties.
        if (type?.name.isNullOrEmpty().not()) {
            eventProperties.add(
                EventProperty(
                    PUSH_UNREGISTER_TYPE,
                    type?.name
                )
            )
        }
        // An empty error string is treated like null and left out, unlike most other methods,
        // which send the error whatever its value.
        if (error.isNullOrEmpty().not()) {
            eventProperties.add(EventProperty(ERROR, error))
        }

        // The spread operator passes the list's contents as the AnalyticsEvent varargs, in
        // insertion order: fixed properties first, then push unregister type, then error.
        analyticsService.logUserEvent(AnalyticsEvent(EvdeDex.LOGOUT, *eventProperties.toTypedArray()))
    }

    /**
     * Takes no brand id, so setBrandId is not called. isUsingFragment chooses between the
     * host-control and LP-control event names, and the properties are identical either way.
     */
    fun trackDisplayConversation(
        version: LPAPIVersion,
        authType: LPAuthenticationType?,
        hasCampaignInfo: Boolean,
        isUsingFragment: Boolean,
        error: String?
    ) {
        analyticsService.logUserEvent(
            AnalyticsEvent(
                if (isUsingFragment) EvdeDex.SHOW_CONVERSATION_HOST_CONTROL
                else EvdeDex.SHOW_CONVERSATION_LP_CONTROL,
                EventProperty(API_VERSION, version.value),
                EventProperty(AUTH_TYPE, authType),
                EventProperty(HAS_CAMPAIGN_INFO, hasCampaignInfo),
                EventProperty(ERROR, error)
            )
        )
    }

    open fun trackResolveConversation(brandId: String?, error: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.RESOLVE_CONVERSATION,
                EventProperty(ERROR, error)
            )
        )
    }

    open fun trackSetImageServiceUploadNotificationBuilder(brandId: String?, error: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.SET_IMAGE_SERVICE_UPLOPAD_NOTIFICATION_BUILDER,
                EventProperty(ERROR, error)
            )
        )
    }

    /**
     * Sends the SDK version string under LP_SDK_VERSION, a null value included.
     */
    open fun trackGetSDKVersion(brandId: String?, sdkVersion: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.GET_SDK_VERSION,
                EventProperty(LP_SDK_VERSION, sdkVersion)
            )
        )
    }

    /**
     * Records the auth type and error for a background token update, with no version property.
     */
    open fun trackUpdateTokenInBackground(
        authType: LPAuthenticationType?,
        brandId: String?,
        error: String?
    ) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.UPDATE_TOKEN_IN_BACKGROUND,
                EventProperty(AUTH_TYPE, authType),
                EventProperty(ERROR, error)
            )
        )
    }

    open fun trackGetLogSnapshotString(brandId: String?, logLevel: LogLevel?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.GET_LOG_SNAPSHOT_STRING,
                EventProperty(LOG_LEVEL, logLevel?.apiName)
            )
        )
    }

    /**
     * Reports whether an app id was present, not the id itself.
     */
    open fun trackUnRegisterPusher(
        version: LPAPIVersion,
        brandId: String?,
        hasAppId: Boolean,
        error: String?
    ) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.UNREGISTER_PUSHER,
                EventProperty(API_VERSION, version.value),
                EventProperty(HAS_APP_ID, hasAppId),
                EventProperty(ERROR, error)
            )
        )
    }

    /**
     * Only presence flags for first name, last name and phone number are sent. The profile values
     * are never passed to this method.
     */
    open fun trackSetUserProfile(
        version: LPAPIVersion,
        brandId: String?,
        hasAppId: Boolean,
        hasFirstName: Boolean,
        hasLastName: Boolean,
        hasPhoneNumber: Boolean,
        error: String?
    ) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.SET_USER_PROFILE,
                EventProperty(API_VERSION, version.value),
                EventProperty(HAS_APP_ID, hasAppId),
                EventProperty(HAS_FIRST_NAME, hasFirstName),
                EventProperty(HAS_LAST_NAME, hasLastName),
                EventProperty(HAS_PHONE_NUMBER, hasPhoneNumber),
                EventProperty(ERROR, error)
            )
        )
    }

    open fun trackGetLogSnapshot(brandId: String?, logLevel: LogLevel?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.GET_LOG_SNAPSHOT,
                EventProperty(LOG_LEVEL, logLevel?.apiName)
            )
        )
    }

    /**
     * Sends the masking flag as given, with no error property.
     */
    open fun trackSetDataMasking(brandId: String?, dataMasking: Boolean) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.SET_DATA_MASKING,
                EventProperty(DATA_MASKING, dataMasking)
            )
        )
    }

    /**
     * Sends the same property set as trackHideConversation under the RECONNECT event name.
     */
    fun trackReconnect(
        version: LPAPIVersion,
        brandId: String?,
        authType: LPAuthenticationType?,
        error: String?
    ) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.RECONNECT,
                EventProperty(API_VERSION, version.value),
                EventProperty(AUTH_TYPE, authType),
                EventProperty(ERROR, error)
            )
        )
    }

    /**
     * The outbound-campaign flag and the version are always sent. The backend service and the
     * error are appended only when they are non-empty.
     */
    open fun trackSetPushNotificationTapped(
        version: LPAPIVersion,
        brandId: String?,
        isOutboundCampaignPush: Boolean,
        backendService: String?,
        error: String?
    ) {
        analyticsService.setBrandId(brandId)

        val eventProperties =
            mutableListOf(
                EventProperty(IS_OUTBOUND_CAMPAIGN_PUSH, isOutboundCampaignPush),
                EventProperty(API_VERSION, version.value)
            )
        // A null or empty backend service omits the key entirely rather than sending an empty
        // value. For example, backendService "" and error null leave exactly two properties.
        if (backendService.isNullOrEmpty().not()) {
            eventProperties.add(EventProperty(BACKEND_SERVICE, backendService))
        }
        if (error.isNullOrEmpty().not()) {
            eventProperties.add(EventProperty(ERROR, error))
        }

        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.SET_PUSH_NOTIFICATIOM_TAPPED,
                *eventProperties.toTypedArray()
            )
        )
    }

    /**
     * Like trackSetPushNotificationTapped, but it also passes the app context to the service and
     * records whether a notification was shown and whether the push carried proactive rich
     * content.
     */
    fun trackHandlePushMessage(
        version: LPAPIVersion,
        appContext: Context?,
        brandId: String?,
        showNotification: Boolean,
        isOutboundCampaignPush: Boolean,
        backendService: String?,
        error: String?,
        isProactiveRichContent: Boolean
    ) {
        analyticsService.setBrandId(brandId)
        // Called alongside setBrandId before logging. appContext is nullable and is forwarded
        // unchanged.
        analyticsService.setAppContext(appContext)
        // The "richContent" key is a literal, not one of the companion constants, so renaming the
        // constants does not affect it.
        val eventProperties =
            mutableListOf(
                EventProperty(IS_OUTBOUND_CAMPAIGN_PUSH, isOutboundCampaignPush),
                EventProperty(API_VERSION, version.value),
                EventProperty(SHOW_NOTIFICATION, showNotification),
                EventProperty("richContent", isProactiveRichContent)
            )
        // The optional properties follow the same rule as in trackSetPushNotificationTapped. With
        // both values non-empty the event carries six properties, and with neither it carries
        // four.
        if (backendService.isNullOrEmpty().not()) {
            eventProperties.add(EventProperty(BACKEND_SERVICE, backendService))
        }
        if (error.isNullOrEmpty().not()) {
            eventProperties.add(EventProperty(ERROR, error))
        }

        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.HANDLE_PUSH,
                *eventProperties.toTypedArray()
            )
        )
    }

    /**
     * Reuses the STARTUP_TIME key for the startUpTime passed in, so this event and INITIALIZE
     * report that value under the same name.
     */
    open fun trackShutdown(
        version: LPAPIVersion,
        startUpTime: Long,
        brandId: String?,
        error: String?
    ) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
            AnalyticsEvent(
                EvdeDex.SHUTDOWN,
                EventProperty(API_VERSION, version.value),
                EventProperty(STARTUP_TIME, startUpTime),
                EventProperty(ERROR, error)
            )
        )
    }
}
