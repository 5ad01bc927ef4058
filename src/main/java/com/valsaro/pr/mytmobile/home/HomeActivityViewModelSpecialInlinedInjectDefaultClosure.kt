package com.valsaro.pr.mytmobile.home

import com.valsaro.datarepository.cardengine.CardEngineRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `() -> CardEngineRepository` that resolves via the component's own scope (or the
 * root scope for `KoinComponent` instances that aren't `KoinScopeComponent`).
 */
class HomeActivityViewModelSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CardEngineRepository {
    override fun invoke(): CardEngineRepository {
        // A KoinScopeComponent resolves from its own scope, so scoped definitions tied to it are
        // found before root ones.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            // Other components fall back to the root scope, where only root-level definitions are
            // visible.
            component.getKoin().scopeRegistry.rootScope
        }
        // Resolution is lazy, happening on each invoke; an absent definition fails here, not at
        // construction.
        return scope.get(qualifier, parameters)
    }
}
