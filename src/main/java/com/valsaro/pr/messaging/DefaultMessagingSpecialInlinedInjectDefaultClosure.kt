/*
 * Resolves a TokenResolver from Koin on every call, passing along the qualifier and parameters
 * captured when the object was built.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.conversation.TokenResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DefaultMessagingSpecialInlinedInjectDefaultClosure : () -> TokenResolver {

  private val component: KoinComponent
  private val qualifier: Qualifier?
  private val parameters: ParametersDefinition?

  constructor(component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition?) : super() {
    this.component = component
    this.qualifier = qualifier
    this.parameters = parameters
  }

  override fun invoke(): TokenResolver {
    // A component with its own scope resolves there; any other component falls back to its Koin
    // instance's root scope, and Koin throws if nothing matches.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    return scope.get(TokenResolver::class, qualifier, parameters)
  }
}
