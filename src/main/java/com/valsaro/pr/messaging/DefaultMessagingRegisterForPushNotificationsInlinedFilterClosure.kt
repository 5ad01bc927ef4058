/*
 * Wraps a Boolean flow so that each collection passes upstream values through
 * DefaultMessagingRegisterFilterCollector, which lets only true values through.
 */
package com.valsaro.pr.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultMessagingRegisterForPushNotificationsInlinedFilterClosure(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DefaultMessagingRegisterFilterCollector(collector))
    }
}
