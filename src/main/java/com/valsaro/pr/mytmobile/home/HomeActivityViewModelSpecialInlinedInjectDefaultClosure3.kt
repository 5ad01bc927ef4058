package com.valsaro.pr.mytmobile.home

import com.valsaro.datarepository.cxsuppression.CxConsentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `() -> CxConsentRepository` that resolves via the component's own scope (or the
 * root scope for `KoinComponent` instances that aren't `KoinScopeComponent`).
 */
class HomeActivityViewModelSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CxConsentRepository {
    override fun invoke(): CxConsentRepository {
        // Scoped components resolve from their own scope, which also sees its linked parent
        // definitions.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            // Plain KoinComponent instances fall back to the root scope of their Koin instance.
            component.getKoin().scopeRegistry.rootScope
        }
        // Resolved on every invoke; an absent definition or qualifier mismatch throws here rather
        // than earlier.
        return scope.get(qualifier, parameters)
    }
}
