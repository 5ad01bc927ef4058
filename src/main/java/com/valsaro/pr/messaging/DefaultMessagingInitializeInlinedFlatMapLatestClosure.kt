/*
 * Serves as a flow-transform body keyed on the SDK-initialized flag. It either fails the flow or
 * forwards loader configuration into the downstream collector.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.config.ConfigurationData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take

// Emits the first loaded configuration, unless the SDK has already been initialized.
class DefaultMessagingInitializeInlinedFlatMapLatestClosure(
    private val messaging: DefaultMessaging
) : suspend (FlowCollector<ConfigurationData>, Boolean) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ConfigurationData>, isSdkInitialized: Boolean) {
        if (isSdkInitialized) {
            // A true flag ends the flow with this error before anything is emitted, so a repeated
            // initialization fails instead of reloading configuration.
            throw Messaging.Errors.MessagingSdkAlreadyInitialized()
        }
        collector.emitAll(
            messaging.configurationLoader.configuration
                .take(1)
        )
    }
}
