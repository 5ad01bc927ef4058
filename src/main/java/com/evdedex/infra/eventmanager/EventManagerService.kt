/*
 * Records delivery, read and conversation outcomes as JSON strings cached per brand in
 * preferences, and uploads the cached batch to an event manager endpoint. Events enter through
 * logEvent and always go to the cache first. Uploads go through sendCachedLogsToEventManager,
 * which runs when a consumer becomes authenticated, when the domain is first set or changes while
 * a token is held, and after a conversation event once a token is known. The token and pinning
 * keys come from the auth subscription, and the domain comes from setDomain or an app-level
 * preference. The brand's cache is cleared only after a successful request.
 */
package com.evdedex.infra.eventmanager

import android.content.Context
import com.evdedex.infra.ICallback
import com.evdedex.infra.callbacks.AuthStateSubscription
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.ConsumerManager
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.network.http.requests.EventManagerRequest
import com.evdedex.infra.preferences.EventManagerPreferences
import org.json.JSONObject

open class EventManagerService {

    var preferences = EventManagerPreferences()
    /**
     * Filled from the authenticated consumer; sendLogsToEventManager checks this field rather than
     * its own token argument before sending.
     */
    var token: String? = ""
    private var domain: String? = ""
    private var conversationId: String? = ""
    var appId = ""
    private var brandId: String = ""
    /**
     * Set only by init; while false, logEvent initializes preferences on every call.
     */
    private var initialized: Boolean = false
    private var certificatePinningKeys: List<String>? = null

    companion object {
        private const val TAG = "EventManagerService"

        private const val JSON_KEY_EVENT_TYPE = "eventType"
        private const val JSON_KEY_TIMESTAMP = "timestamp"
        private const val JSON_KEY_ACCOUNT_ID = "accountId"
        private const val JSON_KEY_TRANSACTION_ID = "transactionId"
        private const val JSON_KEY_CHANNEL = "channel"
        private const val JSON_VALUE_CHANNEL = "inapp"
        private const val JSON_KEY_V = "v"
        private const val JSON_VALUE_V = "1.0"
        private const val JSON_KEY_REPORTER = "reporter"
        private const val JSON_VALUE_REPORTER = "mobile_sdk_android"
        private const val JSON_KEY_VALUE = "value"
        private const val JSON_KEY_OUTBOUND_NUMBER = "outboundNumber"
        private const val JSON_KEY_CONVERSATION_ID = "conversationId"
        private const val JSON_KEY_ERROR_CODE = "errCode"
        private const val JSON_KEY_ERROR_MESSAGE = "errMsg"

        private const val APP_ID_PREFERENCE_KEY = "APP_ID_PREFERENCE_KEY"
        private const val DOMAIN_PREFERENCE_KEY = "site_settings_event_manager_domain_preference_key"
        private const val APP_LEVEL_PREFERENCES = "appLevelPreferences"
    }

    fun init(applicationContext: Context, brandId: String, appId: String) {
        this.brandId = brandId
        this.appId = appId
        preferences.init(applicationContext)
        initialized = true
    }

    fun subscribeToAuthStateChanges(consumerManager: ConsumerManager) {
        consumerManager.subscribeToAuthStateChanges(object : AuthStateSubscription {
            override fun onAuthStateChanged(
                oldState: ConsumerManager.AuthState,
                newState: ConsumerManager.AuthState,
                oldConsumer: Consumer?,
                newConsumer: Consumer?
            ) {
                // Only a change into AUTHENTICATED where the consumer has both a brand and a token
                // stores the token and flushes that brand's cache; other states leave the stored
                // token as it is.
                if (newState == ConsumerManager.AuthState.AUTHENTICATED) {
                    val brandId = newConsumer?.brandId
                    val token = newConsumer?.lpToken
                    if (brandId != null && token != null) {
                        this@EventManagerService.token = token
                        certificatePinningKeys = newConsumer.lpAuthenticationParams?.certificatePinningKeys
                        sendCachedLogsToEventManager(brandId, token, certificatePinningKeys)
                    }
                }
            }
        })
    }

    open fun logEvent(
        brandId: String,
        transactionId: String?,
        isSuccess: Boolean,
        event: Event,
        errorCode: String? = null,
        errorMessage: String? = null,
        context: Context
    ) {
        try {
            if (!initialized) {
                preferences.init(context)
            }
            // Events without a transaction id are dropped before anything is cached.
            if (transactionId.isNullOrEmpty()) {
                LPLog.d(TAG, "No transactionId found. Ignore event")
                return
            }
            val eventData = JSONObject()
            eventData.put(JSON_KEY_EVENT_TYPE, event.eventName)
            eventData.put(JSON_KEY_TIMESTAMP, System.currentTimeMillis())
            eventData.put(JSON_KEY_ACCOUNT_ID, brandId)
            eventData.put(JSON_KEY_TRANSACTION_ID, transactionId)
            eventData.put(JSON_KEY_CHANNEL, JSON_VALUE_CHANNEL)
            eventData.put(JSON_KEY_V, JSON_VALUE_V)
            eventData.put(JSON_KEY_REPORTER, JSON_VALUE_REPORTER)
            eventData.put(JSON_KEY_VALUE, isSuccess)
            // The outboundNumber field is added only on this fallback. Once appId is non-empty,
            // whether from init or from a stored value, later events omit it.
            if (appId.isEmpty() && brandId.isNotEmpty()) {
                LPLog.d(TAG, "logEvent: Missing appId, trying to get it from shared preference.")
                val outboundNumber = PreferenceManager.getInstance()
                    .getStringValue(APP_ID_PREFERENCE_KEY, brandId, "")
                appId = outboundNumber
                eventData.put(JSON_KEY_OUTBOUND_NUMBER, appId)
            }
            // The conversation id is attached only to CONVERSATION events, and only if
            // setConversationId gave a non-empty value.
            if (event == Event.CONVERSATION && !conversationId.isNullOrEmpty()) {
                eventData.put(JSON_KEY_CONVERSATION_ID, conversationId)
            }
            if (!errorCode.isNullOrEmpty()) eventData.put(JSON_KEY_ERROR_CODE, errorCode)
            if (!errorMessage.isNullOrEmpty()) eventData.put(JSON_KEY_ERROR_MESSAGE, errorMessage)
            LPLog.d(TAG, "Logging event '${event.eventName}' with transactionId: $transactionId")

            // Caching comes before any send, so the event is kept even if the upload below fails
            // or is never attempted.
            preferences.addEventToLogPreferences(eventData.toString(), brandId)

            // Only conversation events trigger an immediate upload; delivery and read events wait
            // in the cache for the next trigger.
            if (event == Event.CONVERSATION && !token.isNullOrEmpty()) {
                sendCachedLogsToEventManager(brandId, token!!, certificatePinningKeys)
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so the caller never sees a failure. If it is
            // thrown before caching, the event is not stored.
            LPLog.e(TAG, ErrorCode.ERR_0000015A, "Failed to log Event Manager event to log preferences")
        }
    }

    fun setDomain(domain: String?) {
        // Example: with no domain, setting "a" stores it and flushes. Setting "a" again does
        // nothing. Setting "b" stores it and flushes again. No flush happens without a non-empty
        // token and brandId.
        if (this.domain.isNullOrEmpty() || this.domain != domain) {     // initial assign or changed
            this.domain = domain
            token?.let { token ->
                if (token.isNotEmpty() && brandId.isNotEmpty()) {
                    sendCachedLogsToEventManager(brandId, token, certificatePinningKeys)
                }
            }
        }
    }

    /**
     * Returns the same instance so calls can be chained.
     */
    fun setConversationId(conversationId: String?): EventManagerService {
        this.conversationId = conversationId
        return this
    }

    fun clearAllEvents() {
        preferences.clearAll()
    }

    private fun sendLogsToEventManager(
        brandId: String,
        token: String,
        logList: List<JSONObject>,
        certificatePinningKeys: List<String>?
    ) {
        try {
            // Guards on the field, not the parameter, so a token passed in while the field is
            // still empty is not used.
            if (this.token.isNullOrEmpty()) {
                LPLog.e(TAG, ErrorCode.ERR_0000015B, "sendLogsToEventManager: Failed to send logs to Event Manager. Missing Token")
                return
            }

            // Falls back to the app-level stored domain and keeps it in the field, so later sends
            // skip the lookup. If it is still empty, the cache stays untouched.
            if (domain.isNullOrEmpty()) {
                domain = PreferenceManager.getInstance().getStringValue(DOMAIN_PREFERENCE_KEY, APP_LEVEL_PREFERENCES, null)
                if (domain.isNullOrEmpty()) {
                    LPLog.e(TAG, ErrorCode.ERR_0000015B, "sendLogsToEventManager: Failed to send logs to Event Manager. Missing domain")
                    return
                }
            }

            LPLog.d(TAG, "sendLogsToEventManager: Sending logs to event manager....")
            EventManagerRequest(domain, brandId, token, logList, certificatePinningKeys, object : ICallback<String, Exception> {
                override fun onSuccess(result: String?) {
                    LPLog.i(TAG, "sendLogsToEventManager: Successfully $result events by event manager. Clear events from cache")
                    // This is the only place the upload path clears the brand's cache. On error
                    // the cached events remain for the next trigger.
                    preferences.clearLogsFromPreferences(brandId)
                }

                override fun onError(error: Exception?) {
                    LPLog.e(TAG, ErrorCode.ERR_0000015B, "sendLogsToEventManager: Failed to send logs to event manager. {$error}")
                }
            }).execute()


        } catch (e: Exception) {
            LPLog.e(TAG, ErrorCode.ERR_0000015B, "sendLogsToEventManager: Failed to send logs to event manager. {$e}")
        }
    }

    /**
     * Cached entries are stored JSON strings for one brand, parsed back into objects before
     * sending.
     */
    fun sendCachedLogsToEventManager(brandId: String, token: String, certificatePinningKeys: List<String>?) {
        val logs = preferences.fetchLogsFromPreferences(brandId)

        // A null or empty cache sends no request at all.
        if (logs.isNullOrEmpty()) {
            LPLog.i(TAG, "sendLogsToEventManager: No logs found in cache.")
            return
        }

        val logJsonArray: MutableList<JSONObject> = mutableListOf()
        logs.forEach {
            logJsonArray.add(JSONObject(it))
        }

        sendLogsToEventManager(brandId, token, logJsonArray, certificatePinningKeys)
    }
}
