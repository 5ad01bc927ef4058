/*
 * Looks up a TraceId from Koin whenever invoked, forwarding the stored qualifier and parameters
 * unchanged.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.analytics.TraceId
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DefaultMessagingSpecialInlinedInjectDefaultClosure8 : () -> TraceId {

  private val component: KoinComponent
  private val qualifier: Qualifier?
  private val parameters: ParametersDefinition?

  constructor(component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition?) : super() {
    this.component = component
    this.qualifier = qualifier
    this.parameters = parameters
  }

  override fun invoke(): TraceId {
    // The component's own scope is used when it is a KoinScopeComponent, otherwise the root scope;
    // Koin throws if no definition matches.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    return scope.get(TraceId::class, qualifier, parameters)
  }
}
