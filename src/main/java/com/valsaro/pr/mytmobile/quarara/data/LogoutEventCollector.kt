/*
 * Ends the repository's session when a bus event named as a logout request arrives, and ignores
 * every other event.
 */
package com.valsaro.pr.mytmobile.quarara.data

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ends the quarara session when a logout is requested.
 */
class LogoutEventCollector(private val repository: QuararaRepositoryImpl) : FlowCollector<BusEvent> {
    private suspend fun handleEvent(event: BusEvent) {
        when (event.name) {
            "login.event.request_logout" -> runCatching {
                repository.endSession()
            }
            else -> Unit
        }
    }

    override suspend fun emit(value: BusEvent) = handleEvent(value)
}
