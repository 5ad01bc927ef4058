/*
 * Supplies a GetFeaturesUseCase as a no-argument function, deferring the Koin lookup until invoke
 * runs so code can take the dependency lazily.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CheckStateCxCacheSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetFeaturesUseCase {

    override fun invoke(): GetFeaturesUseCase {
        // Uses the component's own scope when it has one, otherwise the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier, parameters)
    }

}
