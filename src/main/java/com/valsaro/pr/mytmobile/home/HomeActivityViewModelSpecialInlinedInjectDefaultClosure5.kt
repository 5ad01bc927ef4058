package com.valsaro.pr.mytmobile.home

import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `() -> GetFeaturesUseCase` that resolves via the component's own scope (or the
 * root scope for `KoinComponent` instances that aren't `KoinScopeComponent`).
 */
class HomeActivityViewModelSpecialInlinedInjectDefaultClosure5(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetFeaturesUseCase {
    override fun invoke(): GetFeaturesUseCase {
        // Scoped components look up the use case in their own scope first.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            // Otherwise the root scope of the component's Koin instance is used.
            component.getKoin().scopeRegistry.rootScope
        }
        // Resolution happens at each invoke, so a missing definition throws here and not when
        // constructed.
        return scope.get(qualifier, parameters)
    }
}
