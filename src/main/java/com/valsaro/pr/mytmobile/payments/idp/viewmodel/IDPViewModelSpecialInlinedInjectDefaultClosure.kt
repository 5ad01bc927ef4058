/*
 * Resolves IDPAnalytics from Koin each time it is invoked, first choosing a scope and then asking
 * that scope for the instance with the stored qualifier and parameter factory.
 */
package com.valsaro.pr.mytmobile.payments.idp.viewmodel

import com.valsaro.pr.mytmobile.payments.idp.analytics.IDPAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [IDPAnalytics] from the component's own scope, or from the root scope otherwise.
 */
class IDPViewModelSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> IDPAnalytics {
    override operator fun invoke(): IDPAnalytics {
        // A scope component resolves from its own scope, and any other component falls back to the
        // root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(IDPAnalytics::class, qualifier, parameters)
    }
}
