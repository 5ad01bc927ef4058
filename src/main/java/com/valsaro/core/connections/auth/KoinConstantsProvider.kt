/*
 * Publishes a key/value pair keyed "interaction-id" as a read-only StateFlow. It starts with a
 * random UUID and is replaced by the stored tracking install id once setupInteractionId runs.
 */
package com.valsaro.core.connections.auth

import com.valsaro.core.connections.auth.credentials.AuthDataStore
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class KoinConstantsProvider(
    private val dataStore: AuthDataStore
) {

    /**
     * Until setupInteractionId completes, collectors see a random UUID generated for this
     * instance.
     */
    private val interactionIdFlow = MutableStateFlow("interaction-id" to UUID.randomUUID().toString())
    val interactionIdStateFlow: StateFlow<Pair<String, String>> = interactionIdFlow.asStateFlow()

    suspend fun setupInteractionId() {
        do {
            val currentValue = interactionIdFlow.value
            val newValue = "interaction-id" to dataStore.getTrackingInstallId().first()
            // compareAndSet fails if another writer changed the value after it was read; the loop
            // then rereads it and fetches the install id from the data store again.
            val updateSuccessful = interactionIdFlow.compareAndSet(currentValue, newValue)
        } while (!updateSuccessful)
    }

    companion object {

    }
}
