/*
 * Wraps a Koin lookup of TmoPririmex in a zero-argument function object, usable wherever a () ->
 * TmoPririmex is expected, such as a lazy initializer. Nothing is cached, so each invoke does a
 * fresh lookup.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [TmoPririmex] from the component's own scope, or from the root scope otherwise. */
class CheckStateCxSuppressionSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<TmoPririmex>(0), Function0<TmoPririmex> {
  /**
   * The scope is chosen again on each call, and Scope.get throws if no matching definition is
   * registered.
   */
  override fun invoke(): TmoPririmex
      = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(TmoPririmex::class, qualifier, parameters)
}
