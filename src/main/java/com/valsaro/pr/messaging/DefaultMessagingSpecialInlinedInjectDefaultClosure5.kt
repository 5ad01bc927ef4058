/*
 * Resolves MessagingEvents through Koin on every invocation, choosing the component's scope when
 * it has one and the root scope otherwise.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.conversation.MessagingEvents
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DefaultMessagingSpecialInlinedInjectDefaultClosure5 : () -> MessagingEvents {

  private val component: KoinComponent
  private val qualifier: Qualifier?
  private val parameters: ParametersDefinition?

  constructor(component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition?) : super() {
    this.component = component
    this.qualifier = qualifier
    this.parameters = parameters
  }

  override fun invoke(): MessagingEvents {
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    // A null qualifier or parameters value means an unqualified lookup with no injected
    // parameters.
    return scope.get(MessagingEvents::class, qualifier, parameters)
  }
}
