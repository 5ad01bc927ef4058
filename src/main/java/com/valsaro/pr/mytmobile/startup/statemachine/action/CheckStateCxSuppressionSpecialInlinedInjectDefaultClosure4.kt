/*
 * Packages a Koin lookup of AuthMode as a zero-argument function, for use as a lazy initializer or
 * any other () -> AuthMode. The stored qualifier and parameter supplier pass through to Scope.get
 * unchanged.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.mytmobile.application.auth.AuthMode
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [AuthMode] from the component's own scope, or from the root scope otherwise. */
class CheckStateCxSuppressionSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<AuthMode>(0), Function0<AuthMode> {
  /**
   * Nothing is cached here, so repeated calls repeat the lookup.
   */
  override fun invoke(): AuthMode
      = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(AuthMode::class, qualifier, parameters)
}
