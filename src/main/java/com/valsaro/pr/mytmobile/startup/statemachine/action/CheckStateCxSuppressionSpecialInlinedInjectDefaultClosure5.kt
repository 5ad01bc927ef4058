/*
 * Turns a Koin lookup of LoadConfigUseCase into a zero-argument function object. Each invoke picks
 * a scope and asks it for the instance, passing along the stored qualifier and parameter supplier.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [LoadConfigUseCase] from the component's own scope, or from the root scope otherwise. */
class CheckStateCxSuppressionSpecialInlinedInjectDefaultClosure5(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<LoadConfigUseCase>(0), Function0<LoadConfigUseCase> {
  /**
   * A null qualifier selects the unqualified definition, and a missing definition makes Scope.get
   * throw.
   */
  override fun invoke(): LoadConfigUseCase
      = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(LoadConfigUseCase::class, qualifier, parameters)
}
