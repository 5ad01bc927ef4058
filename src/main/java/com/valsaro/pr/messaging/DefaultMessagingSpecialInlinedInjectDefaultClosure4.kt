/*
 * Supplies a MessagingAnalytics instance from Koin on demand, using the stored qualifier and
 * parameter definition for every lookup.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.analytics.MessagingAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DefaultMessagingSpecialInlinedInjectDefaultClosure4 : () -> MessagingAnalytics {
  private val component: KoinComponent
  private val qualifier: Qualifier?
  private val parameters: ParametersDefinition?

  constructor(component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition?) : super() {
    this.component = component
    this.qualifier = qualifier
    this.parameters = parameters
  }

  override fun invoke(): MessagingAnalytics {
    // The lookup runs again on each call; whether the same instance comes back depends on how the
    // type is declared in Koin.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    return scope.get(MessagingAnalytics::class, qualifier, parameters)
  }
}
