package com.valsaro.pr.messaging

import android.app.Activity

import androidx.fragment.app.Fragment

import com.valsaro.pr.messaging.analytics.MessagingAnalytics
import com.valsaro.pr.messaging.config.ConfigurationData
import com.valsaro.pr.messaging.conversation.MessagingEvents

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

/**
 * Errors reported by this SDK are subclasses of Errors.MessagingSdkError, so a single catch of
 * that type covers every SDK-specific failure.
 */
interface Messaging {

    /**
     * Each error class extends Throwable, so it can be thrown, attached as a cause, or returned as
     * a value.
     */
    interface Errors {
        /**
         * Super class for all Messaging SDK related errors
         */
        open class MessagingSdkError(msg: String? = null, cause: Throwable? = null) : Throwable(msg, cause)

        /**
         * Returned when there was a problem during SDK initialization
         */
        open class InitializationError(msg: String?, cause: Throwable? = null): MessagingSdkError(msg, cause)

        /**
         * Returned when SDK already initialized
         */
        class MessagingSdkAlreadyInitialized(msg: String? = null) : InitializationError(msg)

        /**
         * Returned when SDK is not initialized
         */
        class MessagingSdkNotInitialized(msg: String, cause: Throwable? = null) : InitializationError(msg, cause)

        /**
         * Server is unavailable or returns unexpected response.
         */
        class ServerError(msg: String? = null) : MessagingSdkError(msg)

        /**
         * Authorization error - returned when passed data has not satisfying auth tokens and thus can't
         * be authorized
         */
        class AuthorizationError : MessagingSdkError()

        /**
         * Returned when messaging is disabled
         */
        class MessagingDisabled(msg: String?) : MessagingSdkError(msg)

        /**
         * A null url is still formatted into the message, so the text then reads "location null"
         * rather than omitting the location.
         */
        class CannotFetchConfigurationFile(url: String? = null) :
            MessagingSdkError("Cannot fetch configuration file from location $url")

        /**
         * The trace and activation ids are kept as properties so a handler can read them directly
         * instead of parsing the message text.
         */
        class RegistrationMonitoringParamsFailed(
            val traceId: String,
            val activationId: String,
            errorTypeName: String
        ) : MessagingSdkError(
            "Monitoring API call failure. traceId=$traceId, activationId=$activationId, error type: $errorTypeName"
        )

        class RegistrationForPushNotificationsFailed(
            message: String? = null,
            cause: Throwable? = null
        ) : MessagingSdkError(message, cause)

        /**
         * Carries neither message nor cause, so only the type tells a handler that clearing
         * history failed.
         */
        class ClearHistoryError() : MessagingSdkError()

        /**
         * Extends InitializationError, so configuration problems are grouped with initialization
         * failures for a caller catching that type.
         */
        class ConfigurationError(msg: String?) : InitializationError(msg)
    }

    /**
     * Returns an instance of MessagingAnalytics class which is used for
     * sending the generic and client-specific (custom) events, screen views
     */
    val analytics: MessagingAnalytics

    /**
     * Initializes the Messaging SDK.
     */
    suspend fun initialize(environment: MessagingEnvironment)

    /**
     * Triggers the action which should be executed once the login procedure in the app is completed.
     * Expected to be called by the client.
     */
    suspend fun onLoginCompleted()

    /**
     * Overrides the current active configuration.
     * Parameter `configurationData` is set as the current active configuration.
     * If the passed configuration is null, the current active configuration is reset.
     */
    suspend fun overrideConfiguration(configurationData: ConfigurationData?)

    /**
     * Returns the conversation fragment.
     *
     * @param authenticated pass `true` if the user is authenticated and `false` if the user is a visitor.
     */
    suspend fun getConversationFragment(authenticated: Boolean): Fragment

    /**
     * Finishes the current conversation.
     */
    suspend fun finishConversation()

    /**
     * Log user out from the Messaging
     */
    suspend fun logoutFromMessaging()

    /**
     * Handles the back press event for the conversation fragment.
     *
     * This function should be called when the conversation fragment is visible on the screen
     * and the user triggers a back press event (i.e. via OnBackPressedCallback).
     *
     * If the Messaging SDK decides to handle this event, then this function returns `true`
     * and in this case the actual back press event should NOT be handled by the caller.
     *
     * Otherwise, this function returns `false` and it indicates that the caller itself
     * should eventually handle the back press event in its logic.
     *
     * @param fragment Active fragment
     *
     * @return `true` indicates that back press event was handled in the Messaging SDK.
     * `false`, otherwise. In this case the caller should handle the back press action
     * in its logic if needed
     */
    suspend fun handleBackPressedInConversationFragment(fragment: Fragment): Boolean

    /**
     * Returns flow of connection states
     */
    val connectionState: Flow<ConnectionState>

    /**
     * isConnected returns true if there is an active connection.
     */
    suspend fun isConnected(): Boolean

    /**
     * Only the contract is declared here; whether this resumes before the connection is back is
     * not fixed by this signature.
     */
    suspend fun reconnect()

    /**
     * Reports a Boolean only; the threshold value itself is not part of this interface.
     */
    suspend fun isReconnectionThresholdReached(): Boolean

    /**
     * Clear previous conversation data from internal storage
     */
    suspend fun clearConversationData()

    /**
     * Provides an instance of MessagingEvents interface to be able to consume the various events happening
     * during the Messaging SDK lifecycle.
     *
     * @return Instance of MessagingEvents
     */
    val messagingEvents: MessagingEvents

    /**
     * Getter that retrieves a deferred boolean that determines whether there is an
     * active conversation or not
     */
    val isConversationActive: Deferred<Boolean>

    /**
     * Getter that retrieves the number of unread messages
     */
    val unreadMessagesCount: Deferred<Int>

    /**
     * The uuid may be null, while msisdn is required; failures are described by
     * Errors.RegistrationForPushNotificationsFailed and Errors.RegistrationMonitoringParamsFailed.
     */
    suspend fun registerForPushNotifications(msisdn: String, uuid: String?)

    /**
     * Starts the appropriate conversation activity depending on whether the user is authenticated or not
     * @param callingActivity
     * @param authenticated indicates that the user is logged in
     */
    suspend fun startConversationActivity(
        callingActivity: Activity,
        authenticated: Boolean
    )

    /**
     * Getter that retrieves a flow boolean that determines whether the messaging SDK is enabled
     */
    val isMessagingEnabled: Flow<Boolean>
}
