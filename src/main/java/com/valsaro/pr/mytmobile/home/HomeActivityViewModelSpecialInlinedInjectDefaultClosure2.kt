package com.valsaro.pr.mytmobile.home

import com.valsaro.datarepository.braavos.BraavosRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `() -> BraavosRepository` that resolves via the component's own scope (or the
 * root scope for `KoinComponent` instances that aren't `KoinScopeComponent`).
 */
class HomeActivityViewModelSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> BraavosRepository {
    override fun invoke(): BraavosRepository {
        // Scoped components use their own scope, so its lifetime governs which instance is
        // returned.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            // Non-scoped components resolve from the root scope only.
            component.getKoin().scopeRegistry.rootScope
        }
        // Each invoke resolves again; a missing definition throws at this call, not at
        // construction.
        return scope.get(qualifier, parameters)
    }
}
