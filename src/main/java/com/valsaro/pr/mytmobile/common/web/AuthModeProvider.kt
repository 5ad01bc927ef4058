/*
 * Wraps an AuthMode lookup as a no-argument function, so code holding only a () -> Any can fetch
 * the current AuthMode from Koin on demand instead of at construction.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.pr.mytmobile.application.auth.AuthMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthModeProvider(component: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) : () -> Any {
    val component: KoinComponent
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    override fun invoke(): Any {
        // The result is typed Any by the function signature, so callers must cast it back to
        // AuthMode; the qualifier and parameters pass straight through to Koin.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<AuthMode>(qualifier = qualifier,
                                                                                                                                   parameters = parameters)
    }

    /**
     * Copies the constructor arguments into read-only properties, which are set once here and
     * never reassigned.
     */
    init {
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
