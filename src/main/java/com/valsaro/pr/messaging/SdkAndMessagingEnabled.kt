/*
 * Rx combining function that returns true only when both the SDK-initialized and messaging-enabled
 * flags are true.
 */
package com.valsaro.pr.messaging

import io.reactivex.rxjava3.functions.BiFunction

internal object SdkAndMessagingEnabled : BiFunction<Boolean, Boolean, Boolean> {
  override fun apply(isSdkInitialized: Boolean, isMessagingEnabled: Boolean) =
    isSdkInitialized && isMessagingEnabled
}
