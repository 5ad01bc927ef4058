/*
 * Function object that looks up a Logger through Koin whenever it is invoked; nothing is cached,
 * so each call repeats the lookup.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.utils.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DefaultMessagingSpecialInlinedInjectDefaultClosure10 : () -> Logger {

    private val component: KoinComponent
    private val qualifier: Qualifier?
    private val parameters: ParametersDefinition?

    constructor(component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition?) : super() {
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): Logger {
        // Scope choice: the component's own scope if it is a KoinScopeComponent, otherwise the
        // root scope; a null qualifier selects the unqualified definition.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(Logger::class, qualifier, parameters)
    }
}
