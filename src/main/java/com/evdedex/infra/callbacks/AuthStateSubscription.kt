/*
 * Listener told of auth state changes, with the old and new states and consumers; either consumer
 * may be null.
 */
package com.evdedex.infra.callbacks

import com.evdedex.infra.managers.ConsumerManager
import com.evdedex.infra.model.Consumer

interface AuthStateSubscription {

    fun onAuthStateChanged(oldState: ConsumerManager.AuthState, newState: ConsumerManager.AuthState, oldConsumer : Consumer? , newConsumer : Consumer?)
}
