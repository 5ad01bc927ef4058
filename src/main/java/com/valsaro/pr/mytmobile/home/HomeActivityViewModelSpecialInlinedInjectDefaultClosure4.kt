package com.valsaro.pr.mytmobile.home

import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `() -> SuppressionCachePreference` that resolves via the component's own scope (or the
 * root scope for `KoinComponent` instances that aren't `KoinScopeComponent`).
 */
class HomeActivityViewModelSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SuppressionCachePreference {
    override fun invoke(): SuppressionCachePreference {
        // Scoped components resolve in their own scope so an instance bound to that scope is
        // preferred.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            // Without its own scope the component resolves from the root scope of its Koin
            // instance.
            component.getKoin().scopeRegistry.rootScope
        }
        // Called on every invoke; an unregistered qualifier or type makes this throw at this
        // point.
        return scope.get(qualifier, parameters)
    }
}
