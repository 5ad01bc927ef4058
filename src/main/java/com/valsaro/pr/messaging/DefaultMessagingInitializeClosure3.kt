/*
 * Applies each collected configuration to the messaging instance, then initializes the chat SDK
 * for the given environment. Marks the SDK as connected and records the environment. A disabled
 * configuration stops with MessagingDisabled. Any failure during SDK setup is rethrown as
 * MessagingSdkNotInitialized with its cause kept.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.config.ConfigurationData
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultMessagingInitializeClosure3(
    private val messaging: DefaultMessaging,
    private val environment: MessagingEnvironment,
) : FlowCollector<ConfigurationData> {
    override suspend fun emit(value: ConfigurationData) {
        handleConfiguration(value)
    }

    suspend fun handleConfiguration(configurationData: ConfigurationData) {
        messaging.applyConfiguration(configurationData)

        // Thrown before the try block, so it reaches the caller unwrapped even though the
        // configuration has already been applied.
        if (!configurationData.isMessagingEnabled) {
            throw Messaging.Errors.MessagingDisabled(null)
        }

        try {
            messaging.tokenResolver.reset()

            messaging.chatHandler.initializeSdk(environment)

            messaging.connectionStateFlow.emit(ConnectionState.CONNECTED)
            // compareAndSet only turns false into true, so repeated configurations leave the flag
            // set.
            messaging.sdkInitialized.compareAndSet(false, true)
            messaging.environmentFlow.emit(environment)

            messaging.logger?.d("Messaging", "Messaging SDK initialization completed. Environment: $environment")

        } catch (expr: Throwable) {
            // Any failure after the configuration was applied is reported as an initialization failure
            throw Messaging.Errors.MessagingSdkNotInitialized("Failed to initialize the MSDK.", expr)
        }
    }
}
