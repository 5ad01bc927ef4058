/*
 * Resolves TmoLogUtils from Koin on each invoke, packaged as a no-argument function.
 */
package com.valsaro.fusioncore

import com.valsaro.fusioncore.utils.TmoLogUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TmoAnalyticsProviderSpecialInlinedInjectDefaultClosure3 (
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<TmoLogUtils> {
    override fun invoke(): TmoLogUtils {
        // When component is a LibraryComponent, getKoin returns the library's private Koin
        // application rather than the global one.
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope

        return scope.get(qualifier, function)
    }
}
