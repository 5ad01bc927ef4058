package com.valsaro.pr.messaging

import android.app.Application

/**
 * Host-supplied source of identity and configuration; the non-suspend getters may be called lazily
 * from Koin on whichever thread first injects them.
 */
interface MsdkClient {

    /**
     * Retrieve consumer msisdn.
     * @return The msisdn for the current customer.
     */
    fun getMsisdn(): String

    /**
     * Not read by the Koin module setup in this package.
     */
    fun isAuth(): Boolean

    /**
     * Retrieve clientId.
     * @return Client Id.
     */
    fun getClientId(): String

    /**
     * Retrieve access token uuid.
     * @return Access token uuid.
     */
    fun getAccessTokenUuid(): String?

    /**
     * Retrieve Trace id.
     * @return TraceId.
     */
    fun getTraceId(): String

    /**
     * Retrieve ActivationId.
     * @return Activation id.
     */
    fun getActivationId(): String

    /**
     * Retrieve Config Url.
     * Fetches the config URL of the environment to be used.
     * @return Config Url.
     */
    fun getConfigUrl(): ConfigUrl

    /**
     * Retrieves the external chat url
     * @return the chat url
     */
    suspend fun getExternalChatUrl(): String?

    /**
     * Retrieve Conversation Token Url.
     * @return the conversation token url.
     */
    suspend fun getConversationTokenUrl(): String?


    fun getApplication(): Application

    /**
     * Checks if logging is enabled or not.
     * @return Boolean.
     */
    fun isLoggingEnabled(): Boolean


}
