/*
 * Turns the EvdeDex SDK's callbacks into coroutine shared flows exposed through MessagingEvents.
 * registerEvdeDexCallback installs a single callback object, and each SDK event it handles is
 * mapped to the app's own types and emitted from a coroutine launched in the injected scope, so no
 * SDK callback ever suspends. Conversation starts, typing changes and detail changes without data
 * all ask the SDK for agent details through the shared agentDetailsListener, whose success path
 * feeds notifyAgentDetails and then chatAgent. No flow receives values until
 * registerEvdeDexCallback has been called.
 */
package com.valsaro.pr.messaging.internal

import com.evdedex.api.EvdeDexCallback
import com.evdedex.api.response.types.CloseReason
import com.evdedex.api.sdk.LPConversationData
import com.evdedex.api.sdk.PermissionType
import com.evdedex.infra.ICallback
import com.evdedex.messaging.LpError
import com.evdedex.messaging.TaskType
import com.evdedex.messaging.model.AgentData
import com.evdedex.messaging.sdk.api.EvdeDex
import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.messaging.ChatAgent
import com.valsaro.pr.messaging.conversation.ConversationData
import com.valsaro.pr.messaging.conversation.MessagingError
import com.valsaro.pr.messaging.conversation.MessagingEvents
import com.valsaro.pr.messaging.conversation.MessagingNotification
import com.valsaro.pr.messaging.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LpMessagingEvents internal constructor(
    private val logger: Logger,
    private val scope: CoroutineScope
) : MessagingEvents {
    /**
     * With replay = 1, the latest connection state is kept and handed to every new collector, so a
     * late subscriber still learns whether the SDK is connected.
     */
    override val connectionChanged = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * The remaining flows have no replay and no extra buffer: a value emitted while nobody
     * collects is dropped, and with collectors present emit suspends until each has received it.
     */
    override val conversationWantsToOpenUri = MutableSharedFlow<String>()
    override val conversationStarted = MutableSharedFlow<ConversationData>()
    override val conversationEnded = MutableSharedFlow<ConversationData>()
    override val messagingError = MutableSharedFlow<MessagingError>()
    override val messagingNotification = MutableSharedFlow<MessagingNotification>()
    override val chatAgent = MutableSharedFlow<ChatAgent>()

    /**
     * One listener instance is shared by every checkAgentID call in this class; a failed lookup is
     * only logged, so chatAgent emits nothing for it.
     */
    private val agentDetailsListener = object : ICallback<AgentData, Exception> {
        override fun onSuccess(agentData: AgentData?) {
            notifyAgentDetails(agentData)
        }

        override fun onError(e: Exception?) {
            logger.e("ConversationEvents", "no agent details available: ${e?.message}")
        }
    }

    /**
     * A null agentData produces no emission. The work runs in a launched coroutine because emit
     * can suspend and the callers are plain SDK callbacks.
     */
    private fun notifyAgentDetails(agentData: AgentData?) {
        scope.launch {
            if (agentData != null) {
                // prefer the nickname, fall back to the first name
                @Suppress("DEPRECATION")
                val agentDisplayedName: String = if (Strings.isNullOrEmpty(agentData.mNickName)) {
                    @Suppress("DEPRECATION")
                    agentData.mFirstName
                } else {
                    @Suppress("DEPRECATION")
                    agentData.mNickName
                }

                logger.d("ConversationEvents", "agentDisplayedName = $agentDisplayedName")

                @Suppress("DEPRECATION")
                chatAgent.emit(ChatAgent(agentDisplayedName, agentData.mEmployeeId))
            }
        }
    }

    /**
     * Passes a single callback to EvdeDex.setCallback; callbacks whose bodies are empty below
     * are ignored on purpose, including the deprecated overloads, which are kept only to satisfy
     * the interface.
     */
    internal fun registerEvdeDexCallback() {
        EvdeDex.setCallback(object : EvdeDexCallback {
            override fun onError(lpError: LpError, message: String) {
                logger.v("ConversationEvents", "EvdeDexCallback.onError($lpError ,$message)")
                // Every LpError entry handled here maps one-to-one to a MessagingError subtype,
                // and the SDK message is carried over unchanged.
                val error = when (lpError) {
                    LpError.IDP -> MessagingError.Idp(message)
                    LpError.INVALID_CERTIFICATE -> MessagingError.InvalidCertificate(message)
                    LpError.INVALID_SDK_VERSION -> MessagingError.Version(message)
                    LpError.CSDS -> MessagingError.Csds(message)
                    LpError.SOCKET -> MessagingError.Socket(message)
                    LpError.TIMEOUT -> MessagingError.Timeout(message)
                    LpError.UNKNOWN -> MessagingError.Unknown(message)
                    LpError.STEP_UP_FAILURE -> MessagingError.StepUpFailure(message)
                }
                // The mapped error and this instance go to a block launched in the scope, so
                // onError returns to the SDK without waiting on any collector.
                scope.launch(block = LpMessagingEventsRegisterEvdeDexCallbackOnErrorClosure1x1(this@LpMessagingEvents, error))
            }

            override fun onConversationStarted(conversationData: LPConversationData) {
                scope.launch {
                    val id = conversationData.id
                    logger.v("ConversationEvents", "EvdeDexCallback.onConversationStarted($id)")
                    // The start is emitted before agent details are requested, so any active
                    // collector has received conversationStarted before checkAgentID runs.
                    conversationStarted.emit(ConversationData(id))
                    // request agent details
                    EvdeDex.checkAgentID(agentDetailsListener)
                }
            }

            override fun onConversationResolved(conversationData: LPConversationData) {
                scope.launch {
                    val id = conversationData.id
                    logger.v("ConversationEvents", "EvdeDexCallback.onConversationResolved($id)")
                    // Only the conversation id is carried into ConversationData; no close reason
                    // is forwarded.
                    conversationEnded.emit(ConversationData(id))
                }
            }

            override fun onAgentAvatarTapped(agentData: AgentData) {
            }

            override fun onAgentTyping(isTyping: Boolean) {
                // Both true and false trigger a fresh lookup, so chatAgent can emit the same agent
                // repeatedly while typing toggles.
                EvdeDex.checkAgentID(agentDetailsListener)
            }

            override fun onAgentDetailsChanged(agentData: AgentData?) {
                // A null payload means the details must be fetched from the SDK, while a non-null
                // one is used directly with no extra SDK call.
                if (agentData == null) {
                    // request agent details
                    EvdeDex.checkAgentID(agentDetailsListener)
                } else {
                    notifyAgentDetails(agentData)
                }
            }

            override fun onConnectionChanged(isConnected: Boolean) {
                scope.launch {
                    // Because of replay = 1, this value also becomes the state that later
                    // collectors receive first.
                    connectionChanged.emit(isConnected)
                }
            }

            override fun onUserDeniedPermission(permissionType: PermissionType, doNotShowAgain: Boolean) {
            }

            override fun onUserActionOnPreventedPermission(permissionType: PermissionType) {
            }

            override fun onConversationFragmentClosed() {
            }

            override fun onTokenExpired() {
                // Both expiry callbacks send their own MessagingNotification object through the
                // same propagateNotification path.
                val expired = MessagingNotification.TokenExpired
                propagateNotification(expired)
            }

            override fun onUnauthenticatedUserExpired() {
                val expired = MessagingNotification.UnauthenticatedUserExpired
                propagateNotification(expired)
            }

            // This helper is private to the anonymous callback object, so only the expiry
            // callbacks above can reach it.
            private fun propagateNotification(notification: MessagingNotification) {
                scope.launch(block = LpMessagingEventsRegisterEvdeDexCallbackPropagateNotificationClosure1x1(this@LpMessagingEvents, notification))
            }

            override fun onConversationMarkedAsNormal() {
            }

            override fun onConversationMarkedAsUrgent() {
            }

            override fun onOfflineHoursChanges(isOfflineHoursOn: Boolean) {
            }

            override fun onStructuredContentLinkClicked(uri: String) {
                // The clicked uri and this instance go to a block launched in the scope, so the
                // SDK callback returns immediately.
                scope.launch(block = LpMessagingEventsRegisterEvdeDexCallbackOnStructuredContentLinkClickedClosure1x1(this@LpMessagingEvents, uri))
            }

            override fun onCsatDismissed() {
            }

            override fun onCsatLaunched() {
            }

            override fun onCsatSkipped() {
            }

            @Deprecated("Deprecated in Java")
            override fun onError(taskType: TaskType, message: String) {
            }

            @Deprecated("Deprecated in Java")
            override fun onConversationResolved(closeReason: CloseReason) {
            }

            @Deprecated("Deprecated in Java")
            override fun onConversationStarted() {
            }

            @Deprecated("Deprecated in Java")
            override fun onConversationResolved() {
            }

            @Deprecated("Deprecated in Java")
            override fun onCsatSubmitted(conversationId: String, starRating: Int) {
            }

            @Deprecated("Deprecated in Java")
            override fun onCsatSubmitted(conversationId: String) {
            }
        })
    }
}
