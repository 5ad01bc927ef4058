/*
 * Deferred Koin lookup of a BaseConfigurationLoader: construction only stores the component,
 * qualifier and parameters, and the actual resolution happens on each invoke.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.config.BaseConfigurationLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DefaultMessagingSpecialInlinedInjectDefaultClosure3 : () -> BaseConfigurationLoader {
  private val component: KoinComponent
  private val qualifier: Qualifier?
  private val parameters: ParametersDefinition?

  constructor(component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition?) : super() {
    this.component = component
    this.qualifier = qualifier
    this.parameters = parameters
  }

  override fun invoke(): BaseConfigurationLoader {
    // Uses the component's own scope if it is a KoinScopeComponent, otherwise the root scope of
    // its Koin instance.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    return scope.get(BaseConfigurationLoader::class, qualifier, parameters)
  }

}
