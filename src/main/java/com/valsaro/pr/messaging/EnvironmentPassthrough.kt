/*
 * Combines a boolean with a messaging environment by ignoring the boolean and returning the
 * environment unchanged.
 */
package com.valsaro.pr.messaging

import io.reactivex.rxjava3.functions.BiFunction

internal object EnvironmentPassthrough :
  BiFunction<Boolean, MessagingEnvironment, MessagingEnvironment> {

  override fun apply(
    loadedEnvironment: Boolean,
    messagingEnvironment: MessagingEnvironment
  ): MessagingEnvironment {
    return messagingEnvironment
  }
}
