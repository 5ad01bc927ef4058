package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.messaging.MessagingEnvironment
import com.valsaro.pr.messaging.MsdkClient
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.message.config.EvdeDexConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Ties the messaging SDK to the app's login: after login it tells the SDK the user logged in and
 * listens on the bus for the logout, which logs the user out of messaging too.
 */
class MessagingManager(
    private val eventBus: EventBus,
    private val loginManager: LoginManager,
    val messaging: Messaging,
    private val evdeDexConfig: EvdeDexConfig,
    private val loadConfigUseCase: LoadConfigUseCase,
    private val coroutineScope: CoroutineScope
) {
    private var busListener: Job? = null

    /** For callers that build it outside Koin: takes its parts from Koin. */
    constructor() : this(
        KoinJavaComponent.get(EventBus::class.java),
        KoinJavaComponent.get(LoginManager::class.java),
        KoinJavaComponent.get(Messaging::class.java),
        KoinJavaComponent.get(EvdeDexConfig::class.java),
        KoinJavaComponent.get(LoadConfigUseCase::class.java),
        CoroutineScopeBuilder.build(MessagingManager::class.java.simpleName)
    )

    /** A conversation needs a valid session whose access token has not expired. */
    fun isAuthTokenValid(): Boolean = loginManager.isSessionValid() && !loginManager.isAccessTokenExpired()

    /**
     * Called after login: starts listening for the logout and, when the session is valid, initializes
     * the SDK (once) and tells it that the login completed. SDK errors are logged, not thrown.
     */
    fun checkMessagingInitialization() {
        listenForBusEvents()
        if (!isAuthTokenValid()) {
            msgLogD("MessagingManager: no valid session, messaging not told of the login")
            return
        }
        coroutineScope.launch {
            try {
                initializeMessaging()
                messaging.onLoginCompleted()
            } catch (error: Messaging.Errors.MessagingSdkError) {
                msgLogE("MessagingManager: login completion failed: $error")
            }
        }
    }

    /** Initializes the SDK with the config's brand id; an SDK that is already initialized is left as it is. */
    private suspend fun initializeMessaging() {
        val brandId = evdeDexConfig.getLpBrandId() ?: return
        try {
            messaging.initialize(MessagingEnvironment(brandId, KoinJavaComponent.get<MsdkClient>(MsdkClient::class.java).getClientId()))
        } catch (error: Messaging.Errors.MessagingSdkAlreadyInitialized) {
            msgLogD("MessagingManager: messaging already initialized")
        }
    }

    /** The chat page to open outside the app, from the app config; null when the config has none. */
    suspend fun getExternalChatUrl(): String? = evdeDexConfig.getExternalChatUrl()

    private fun listenForBusEvents() {
        if (busListener?.isActive == true) return
        busListener = coroutineScope.launch {
            eventBus.events
                .onSubscription(MessagingManagerListenForBusEventsClosure2())
                .onCompletion(MessagingManagerListenForBusEventsClosure3())
                .collect { onBusEvent(it) }
        }
    }

    private suspend fun onBusEvent(event: BusEvent) {
        if (event.name == BusEventsLogin.USER_LOGOUT_COMPLETE) {
            msgLogD("MessagingManager: user logged out, logging out of messaging")
            try {
                messaging.logoutFromMessaging()
            } catch (error: Messaging.Errors.MessagingSdkError) {
                msgLogE("MessagingManager: messaging logout failed: $error")
            }
        }
    }
}
