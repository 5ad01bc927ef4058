/*
 * Resolves a CoroutineDispatcher from Koin on each invoke, packaged as a no-argument function.
 */
package com.valsaro.fusioncore

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TmoAnalyticsProviderSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<CoroutineDispatcher> {
    override fun invoke(): CoroutineDispatcher {
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope

        // The qualifier selects a named definition and the optional function supplies injection
        // parameters; a missing definition makes Koin's get throw.
        return scope.get(qualifier, function)
    }
}
