/*
 * Defers resolution of an ErrorUxSelector until invoked, so the lookup happens at call time in
 * whichever Koin scope the captured component belongs to.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.pr.mytmobile.error.ErrorUxSelector
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ErrorUxSelectorProvider(component: KoinComponent,
                              qualifier: Qualifier?,
                              parameters: (() -> ParametersHolder)?) : () -> Any {
    val component: KoinComponent
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    override fun invoke(): Any {
        // Scope choice is made on every call: a scope-aware component uses its own scope,
        // otherwise the global root scope is used, and Koin throws if no matching definition
        // exists there.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<ErrorUxSelector>(qualifier = qualifier,
                                                                                                                                            parameters = parameters)
    }

    /**
     * The three properties are only assigned here, so a provider always resolves with the same
     * component, qualifier and parameters.
     */
    init {
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
