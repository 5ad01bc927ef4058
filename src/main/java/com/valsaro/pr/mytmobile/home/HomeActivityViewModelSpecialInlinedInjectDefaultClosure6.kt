package com.valsaro.pr.mytmobile.home

import com.valsaro.datarepository.dat.DatRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `() -> DatRepository` that resolves via the component's own scope (or the root scope for
 * `KoinComponent` instances that aren't `KoinScopeComponent`).
 */
class HomeActivityViewModelSpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DatRepository {
    override fun invoke(): DatRepository {
        // Scoped components resolve from their own scope, tying the result to that scope's
        // lifetime.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            // Components without a scope resolve from the root scope.
            component.getKoin().scopeRegistry.rootScope
        }
        // Resolved per invoke; a missing definition fails at this call, not at construction.
        return scope.get(qualifier, parameters)
    }
}
