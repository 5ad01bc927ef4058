/*
 * An RxJava mapper that passes a true flag through unchanged and throws MessagingDisabled for a
 * false flag, which an Rx stream would deliver as an error.
 */
package com.valsaro.pr.messaging

import io.reactivex.rxjava3.functions.Function

internal object EnabledChecker : Function<Boolean, Boolean> {

    override fun apply(isEnabled: Boolean): Boolean {
        return when {
            isEnabled -> isEnabled
            else -> throw Messaging.Errors.MessagingDisabled("Messaging is disabled.")
        }
    }
}
