/*
 * Deferred Koin resolution of an ActivationId: the constructor only records the inputs and each
 * invoke performs the lookup.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.analytics.ActivationId
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DefaultMessagingSpecialInlinedInjectDefaultClosure9 : () -> ActivationId {
  private val component: KoinComponent
  private val qualifier: Qualifier?
  private val parameters: ParametersDefinition?

  constructor(component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition?) : super() {
    this.component = component
    this.qualifier = qualifier
    this.parameters = parameters
  }

  override fun invoke(): ActivationId {
    // Resolves from the component's scope if it has one, else from the root scope of its Koin
    // instance.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    return scope.get(ActivationId::class, qualifier, parameters)
  }
}
