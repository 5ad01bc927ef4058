/*
 * Turns messaging connection states into a downstream true/false connectivity signal. It posts an
 * error dialog event when the reconnect limit is reached.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.messaging.ConnectionState
import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel.Event

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] for messaging manager state.
 * @param viewModel [MessagingActivityViewModel].
 * @param collector the collector.
 */
class MessagingManagerStateCollector(
    private val viewModel: MessagingActivityViewModel,
    private val collector: FlowCollector<Boolean>
) : FlowCollector<ConnectionState> {

    override suspend fun emit(value: ConnectionState) {
        msgLogD("<FirebaseTracing> messaging connectionState: $value ")
        // True only for CONNECTED with a valid auth token. For example, CONNECTED while
        // isAuthTokenValid returns false emits false.
        val hasConnection = value == ConnectionState.CONNECTED &&
                viewModel.messagingManager.isAuthTokenValid()

        collector.emit(hasConnection)

        // The boolean is emitted first, so on RECONNECT_THRESHOLD_REACHED the collector receives
        // false before the dialog event is posted.
        if (value == ConnectionState.RECONNECT_THRESHOLD_REACHED) {
            viewModel.postEvent(Event.ErrorDialog())
        }
    }
}
