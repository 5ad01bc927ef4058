package com.evdedex.messaging.sdk.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evdedex.api.EvdeDexCallback
import com.evdedex.api.response.types.CloseReason
import com.evdedex.api.sdk.LPConversationData
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.callbacks.InitEvdeDexCallBack
import com.evdedex.messaging.model.AgentData
import com.evdedex.messaging.sdk.api.callbacks.LogoutEvdeDexCallback
import com.evdedex.messaging.sdk.api.exceptions.SdkNotInitializedException
import com.evdedex.messaging.sdk.api.model.ConsumerProfile
import com.evdedex.monitoring.sdk.api.EvdedexMonitoring

/**
 * Entry point of the messaging SDK. It keeps the state of one brand's session: whether the SDK is
 * initialized, the consumer's profile and token, the pusher registration, the current
 * conversation with its agent and unread count, and the callback that hears the SDK's events.
 * Results of the asynchronous calls come on the main thread, as the callers expect.
 */
object EvdeDex {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    private var brandId: String? = null

    @Volatile
    var appInstallId: String? = null
        private set

    private var callback: EvdeDexCallback? = null

    private var userProfile: ConsumerProfile? = null

    private var authToken: String? = null

    private var pusherToken: String? = null

    private var conversation: LPConversationData? = null

    private var agent: AgentData? = null

    private var unreadMessages = 0

    private val history = mutableListOf<LPConversationData>()

    @JvmStatic
    val isInitialized: Boolean get() = brandId != null

    /**
     * Initializes the SDK for a brand and app install id; the monitoring API is initialized with
     * it. A blank brand id fails.
     */
    @JvmStatic
    fun initialize(context: Context, brandId: String, appInstallId: String?, callback: InitEvdeDexCallBack) {
        if (brandId.isBlank()) {
            callback.onInitFailed(IllegalArgumentException("brandId must not be empty"))
            return
        }
        this.brandId = brandId
        this.appInstallId = appInstallId
        Infra.instance.init(context)
        EvdedexMonitoring.initMonitoring(brandId, null)
        callback.onInitSucceed()
    }

    @JvmStatic
    fun setCallback(callback: EvdeDexCallback) {
        this.callback = callback
    }

    /** The callback the host app set, if any; the controller's events proxy forwards to it. */
    @JvmStatic
    fun getEventsCallback(): EvdeDexCallback? = callback

    @JvmStatic
    fun removeCallback() {
        callback = null
    }

    @JvmStatic
    fun setUserProfile(profile: ConsumerProfile) {
        userProfile = profile
    }

    /** Sets the consumer's token for the next connection; null means an unauthenticated consumer. */
    @JvmStatic
    fun reconnect(token: String?) {
        authToken = token
        callback?.onConnectionChanged(isInitialized)
    }

    @JvmStatic
    fun checkActiveConversation(callback: ICallback<Boolean, Exception>) {
        if (!isInitialized) {
            callback.onError(SdkNotInitializedException())
            return
        }
        val active = conversation != null
        mainHandler.post { callback.onSuccess(active) }
    }

    /** Gives the agent of the current conversation, or null when no agent has joined. */
    @JvmStatic
    fun checkAgentID(callback: ICallback<AgentData, Exception>) {
        if (!isInitialized) {
            callback.onError(SdkNotInitializedException())
            return
        }
        val currentAgent = agent
        mainHandler.post { callback.onSuccess(currentAgent) }
    }

    @JvmStatic
    fun getUnreadMessagesCount(appId: String, callback: ICallback<Int, Exception>) {
        if (!isInitialized || appId.isEmpty()) {
            callback.onError(SdkNotInitializedException())
            return
        }
        val count = unreadMessages
        mainHandler.post { callback.onSuccess(count) }
    }

    /** Registers the device for the brand's push messages; fails when the SDK is not initialized. */
    @JvmStatic
    fun registerLPPusher(brandId: String, appId: String, registrationId: String, callback: ICallback<Void?, Exception>) {
        if (!isInitialized || brandId != this.brandId) {
            callback.onError(SdkNotInitializedException())
            return
        }
        pusherToken = registrationId
        mainHandler.post { callback.onSuccess(null) }
    }

    /** Resolves (closes) the current conversation, by the consumer; does nothing when there is none. */
    @JvmStatic
    fun resolveConversation() {
        val current = conversation ?: return
        val resolved = LPConversationData(current.id, CloseReason.CONSUMER)
        conversation = null
        agent = null
        history.add(resolved)
        callback?.onConversationResolved(resolved)
    }

    /** Clears the stored conversations; refused (false) while a conversation is open. */
    @JvmStatic
    fun clearHistory(): Boolean {
        if (conversation != null) {
            return false
        }
        history.clear()
        unreadMessages = 0
        return true
    }

    /** Logs the consumer out of the brand and forgets the session. */
    @JvmStatic
    fun logOut(context: Context, brandId: String, appInstallId: String?, callback: LogoutEvdeDexCallback) {
        if (brandId != this.brandId) {
            callback.onLogoutFailed()
            return
        }
        this.brandId = null
        this.appInstallId = null
        userProfile = null
        authToken = null
        pusherToken = null
        conversation = null
        agent = null
        unreadMessages = 0
        history.clear()
        EvdedexMonitoring.shutDown()
        callback.onLogoutSucceed()
    }
}
