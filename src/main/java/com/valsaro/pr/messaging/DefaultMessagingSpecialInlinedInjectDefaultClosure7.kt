/*
 * Produces a MsdkClient by querying Koin each time it is invoked, with the captured qualifier and
 * parameters; a component that has its own scope is resolved there, and any other component from
 * its Koin instance's root scope.
 */
package com.valsaro.pr.messaging

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DefaultMessagingSpecialInlinedInjectDefaultClosure7 : () -> MsdkClient {

  private val component: KoinComponent
  private val qualifier: Qualifier?
  private val parameters: ParametersDefinition?

  constructor(component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition?) : super() {
    this.component = component
    this.qualifier = qualifier
    this.parameters = parameters
  }

  override fun invoke(): MsdkClient {
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    return scope.get(MsdkClient::class, qualifier, parameters)
  }
}
