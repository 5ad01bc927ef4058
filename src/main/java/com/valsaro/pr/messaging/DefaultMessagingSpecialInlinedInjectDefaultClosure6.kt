/*
 * Internal function object returning a ChatSdkHandler from Koin; the captured qualifier and
 * parameters are reused on each lookup.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.internal.ChatSdkHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DefaultMessagingSpecialInlinedInjectDefaultClosure6 : () -> ChatSdkHandler {
  private val component: KoinComponent
  private val qualifier: Qualifier?
  private val parameters: ParametersDefinition?

  constructor(component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition?) : super() {
    this.component = component
    this.qualifier = qualifier
    this.parameters = parameters
  }

  override fun invoke(): ChatSdkHandler {
    // The scope is picked per call, so a scoped component resolves from its own scope and any
    // other from the root scope.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    return scope.get(ChatSdkHandler::class, qualifier, parameters)
  }
}
