/*
 * Adapts the EvdeDex messaging SDK to ChatSdkHandler: each callback-based SDK call is wrapped in
 * suspendCoroutine so it suspends until the SDK answers, or in coroutineScope.async for the
 * Deferred properties. initializeSdk must come first, because it stores the brand and client ids
 * that later calls pass to EvdeDex. Only after the SDK answers does it register the event callback
 * and the SDE handler. Calls that take an access token reconnect the SDK with it before acting.
 */
package com.valsaro.pr.messaging.internal

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.evdedex.infra.ICallback
import com.evdedex.messaging.sdk.api.ChatsSDKConfigBuilder
import com.evdedex.messaging.sdk.api.EvdeDex
import com.valsaro.pr.messaging.ChatAgent
import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.messaging.MessagingEnvironment
import com.valsaro.pr.messaging.MsdkClient
import com.valsaro.pr.messaging.conversation.MessagingEvents
import com.valsaro.pr.messaging.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The chat sdk handler over the EvdeDex messaging SDK: it initializes the SDK for the brand,
 * registers the events callback and the SDE sender, and turns the SDK's callbacks into suspending
 * calls (through the LpSdkHandler* closures).
 */
internal class LpSdkHandler(
    private val context: Context,
    private val sdeHandler: LpSdeHandler,
    private val eventFlow: LpMessagingEvents,
    internal val logger: Logger? = null,
    private val msdkClient: MsdkClient,
    private val coroutineScope: CoroutineScope,
) : ChatSdkHandler() {

    /**
     * Empty until initializeSdk runs; only this class can set them.
     */
    internal var brandId: String = ""
        private set

    internal var clientId: String = ""
        private set

    override val messagingEvents: MessagingEvents
        get() = eventFlow

    override suspend fun initializeSdk(messagingEnvironment: MessagingEnvironment) {
        brandId = messagingEnvironment.brandId
        clientId = messagingEnvironment.clientId
        logger?.v("LpSdkHandler", "initializing EvdeDex: brandId=$brandId, applicationId=$clientId")
        // Suspends until the closure resumes the continuation, and suspendCoroutine allows a
        // single resume, with a second throwing IllegalStateException; if the SDK never calls
        // back, initialization never finishes.
        suspendCoroutine { continuation ->
            EvdeDex.initialize(
                context,
                brandId,
                ChatsSDKConfigBuilder().setInstallation(context, brandId).installationId,
                LpSdkHandlerInitLPClosure2x1(this, brandId, continuation)
            )
        }
        // Reached only when the closure resumes normally; a resume with an exception skips both
        // the event callback and the SDE setup.
        eventFlow.registerEvdeDexCallback()
        sdeHandler.initialize(messagingEnvironment)
    }

    override suspend fun reconnect(accessToken: String) {
        EvdeDex.reconnect(accessToken)
    }

    override suspend fun clearConversationData() {
        LpSdkHandlerClearConversationDataClosure2().invoke(coroutineScope)
    }

    /**
     * The conversation screen belongs to the SDK's UI module, which this build does not hold, so
     * the call fails as the SDK does when it cannot give the screen.
     */
    override suspend fun getConversationFragment(accessToken: String?): Fragment {
        // When the SDK is not initialized, MessagingSdkNotInitialized is thrown before any
        // reconnect.
        checkInitialized()
        EvdeDex.reconnect(accessToken)
        throw Messaging.Errors.MessagingSdkError("EvdeDex conversation screen is not available for brand $brandId")
    }

    override suspend fun removeConversation() {
        LpSdkHandlerRemoveConversationClosure2().invoke(coroutineScope)
    }

    /**
     * Each read starts a new agent check in coroutineScope; the result or the error arrives
     * through the closure's continuation.
     */
    override val agentDetails: Deferred<ChatAgent>
        get() = coroutineScope.async {
            suspendCoroutine { continuation ->
                EvdeDex.checkAgentID(LpSdkHandlerAgentDetailsClosure1x1x1(this@LpSdkHandler, continuation))
            }
        }

    override suspend fun logoutFromMessaging() {
        // Uses the brand id stored at initialization, which is empty if initializeSdk never ran.
        suspendCoroutine { continuation ->
            EvdeDex.logOut(
                context,
                brandId,
                LP(context.packageName).getEvdeDexInstallationId(brandId),
                LpSdkHandlerLogoutFromMessagingClosure2x1x1(this, continuation)
            )
        }
    }

    override fun showConversation(callingActivity: Activity, accessToken: String?) {
        // Returns at once, and the launched coroutine only logs a MessagingSdkError, so the caller
        // never sees one.
        coroutineScope.launch {
            try {
                getConversationFragment(accessToken)
            } catch (error: Messaging.Errors.MessagingSdkError) {
                logger?.e("LpSdkHandler", "cannot show the conversation: ${error.message}")
            }
        }
    }

    /**
     * Bridges the SDK callback: a success resumes with the count, and an error is rethrown to the
     * awaiting caller as it is.
     */
    override suspend fun unreadMessagesCount(clientId: String): Int = suspendCoroutine { continuation ->
        EvdeDex.getUnreadMessagesCount(clientId, object : ICallback<Int, Exception> {
            override fun onSuccess(value: Int) {
                continuation.resume(value)
            }

            override fun onError(exception: Exception) {
                continuation.resumeWithException(exception)
            }
        })
    }

    /**
     * The clientId argument, not the stored property, is what reaches EvdeDex, and the token
     * reconnect happens before the count is asked for.
     */
    override suspend fun unreadMessagesCount(clientId: String, accessToken: String): Int {
        EvdeDex.reconnect(accessToken)
        return unreadMessagesCount(clientId)
    }

    override val isConversationActive: Deferred<Boolean>
        get() = coroutineScope.async {
            suspendCoroutine { continuation ->
                EvdeDex.checkActiveConversation(LpSdkHandlerIsConversationActiveClosure1x1x1(this@LpSdkHandler, continuation))
            }
        }

    override suspend fun sendMonitoringMessage(traceId: String, activationId: String) {
        sdeHandler.sendSde(traceId, activationId)
    }

    override suspend fun registerForPushNotification(msisdn: String, uuid: String?, accessToken: String?) {
        checkInitialized()
        EvdeDex.reconnect(accessToken)
        // Uses the stored brand and client ids, while uuid appears only in the success log; SDK
        // errors are wrapped in RegistrationForPushNotificationsFailed with their message and
        // cause.
        suspendCoroutine { continuation ->
            EvdeDex.registerLPPusher(brandId, clientId, msisdn, object : ICallback<Void?, Exception> {
                override fun onSuccess(value: Void?) {
                    logger?.d("LpSdkHandler", "registered for push notifications: uuid=$uuid")
                    continuation.resume(Unit)
                }

                override fun onError(exception: Exception) {
                    continuation.resumeWithException(
                        Messaging.Errors.RegistrationForPushNotificationsFailed(exception.message, exception)
                    )
                }
            })
        }
    }

    private fun checkInitialized() {
        // Reads the SDK's own flag, so it reflects EvdeDex's state rather than whether
        // initializeSdk ran here; the message may show an empty brand id.
        if (!EvdeDex.isInitialized) {
            throw Messaging.Errors.MessagingSdkNotInitialized("EvdeDex is not initialized for brand $brandId")
        }
    }
}
