/*
 * Resolves a CoroutineScope from Koin on each invoke, packaged as a no-argument function.
 */
package com.valsaro.fusioncore

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TmoAnalyticsProviderSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        // Scope components resolve from their own scope; others use the root scope of whatever
        // Koin their getKoin returns.
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope

        return scope.get(qualifier, function)
    }
}
