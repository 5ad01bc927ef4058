package com.valsaro.pr.messaging.internal

import android.app.Activity
import androidx.fragment.app.Fragment
import com.valsaro.pr.messaging.ChatAgent
import com.valsaro.pr.messaging.MessagingEnvironment
import com.valsaro.pr.messaging.conversation.MessagingEvents
import kotlinx.coroutines.Deferred

/**
 * The chat sdk handler is used as an extension point to the underlying chat sdk.
 */
internal abstract class ChatSdkHandler {

    /**
     * Unlike the other token-taking calls, this one requires a non-null access token.
     */
    abstract suspend fun reconnect(accessToken: String)

    /**
     * The messaging events will emit all of the events as an abstract concept.  They should be transparent to
     * the details of the actual implementation and only view the conversation in a generic way.
     */
    abstract val messagingEvents: MessagingEvents

    /**
     * Clears the conversation data from the device.  The data will be wiped from disk, and the next request for
     * information will be forced to the back-end to get the correct information.  This should only be called
     * in extreme circumstances, to handle errors with messaging.
     */
    abstract suspend fun clearConversationData()

    /**
     * Gets the conversation messaging fragments for this flow.  After being retrieved, those can be attached to
     * the container view in a transaction to display the fragment to the user.  This needs to be called each
     * time the conversation is to be displayed.
     *
     * @param accessToken user token used if available
     */
    abstract suspend fun getConversationFragment(
        accessToken: String?,
    ): Fragment

    /**
     * Does a full reset of the underlying messaging sdk.  This will make the next time the SDK is initialized,
     * it must go through the full registration process in order to log in.  Data from a prior state will not
     * carry forward if this is called
     */
    abstract suspend fun removeConversation()

    /**
     * Gets the details identifying the currently messaging healthcare agent.  This information is provided
     * directly from the back-end and will only be available if a healthcare agent has been actively messaging
     * with the customer.
     */
    abstract val agentDetails: Deferred<ChatAgent>

    /**
     * Logs out of the messaging SDK.  This will guarantee a disconnection with the healthcare agent, if there
     * is one. This should only be done in the event that you are also going to reset the SDK, otherwise, doing
     * so will cause errors when the app attempts to start again in an unknown state.
     */
    abstract suspend fun logoutFromMessaging()

    /**
     * Shows the conversation fragment to the user.  This will be called when starting a conversation with the
     * chat agent.
     *
     * @param callingActivity Activity from which conversation is initiated
     * @param accessToken user token used if available
     */
    abstract fun showConversation(
        callingActivity: Activity,
        accessToken: String?,
    )

    /**
     * Gets the number of unread messages for the given client.
     */
    abstract suspend fun unreadMessagesCount(clientId: String): Int

    /**
     * This overload requires an access token, while the single-argument form counts unread
     * messages without one.
     */
    abstract suspend fun unreadMessagesCount(clientId: String, accessToken: String): Int

    /**
     * You can check to see if we are currently having a conversation.
     *
     * @return true if there is a current conversation
     */
    abstract val isConversationActive: Deferred<Boolean>

    /**
     * Documented as the error thrown by initializeSdk when library initialization fails.
     */
    class InitializationFailed(message: String) : Throwable(message)

    /**
     * A separate type so logout failures can be told apart from initialization failures.
     */
    class LogoutFailed(message: String) : Throwable(message)

    /**
     * Both identifiers are required and non-null; nothing here says what either must hold beyond
     * being strings.
     */
    abstract suspend fun sendMonitoringMessage(traceId: String, activationId: String)

    /**
     * @param messagingEnvironment environment specific SDK initialisation
     *
     * @throws [InitializationFailed] thrown if library initialization fails
     */
    abstract suspend fun initializeSdk(messagingEnvironment: MessagingEnvironment)

    /**
     * Registers the EvdeDex sdk to enable push notifications.
     * @param msisdn Contains the current user msisdn token used if available.
     * @param uuid user identifier used if available
     * @param accessToken user token used if available
     */
    abstract suspend fun registerForPushNotification(
        msisdn: String,
        uuid: String?,
        accessToken: String? = null,
    )
}
