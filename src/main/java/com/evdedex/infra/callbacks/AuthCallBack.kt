/*
 * Callback for an authentication result: the authenticated consumer, an error, or a switch from
 * one consumer to another.
 */
package com.evdedex.infra.callbacks

import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError

interface AuthCallBack {

    fun onAuthSuccess(consumer: Consumer)

    fun onAuthFailed(error: AuthError)

    fun onConsumerSwitch(oldConsumer: Consumer, newConsumer: Consumer)
}
