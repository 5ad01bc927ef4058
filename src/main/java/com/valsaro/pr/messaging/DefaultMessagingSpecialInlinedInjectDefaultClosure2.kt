/*
 * Looks up a ConfigurationFetcher in Koin each time it is called, from the component's own scope
 * when it has one and from the root scope otherwise.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.config.ConfigurationFetcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DefaultMessagingSpecialInlinedInjectDefaultClosure2 : () -> ConfigurationFetcher<*> {
    private val component: KoinComponent
    private val qualifier: Qualifier?
    private val parameters: ParametersDefinition?

    constructor(component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition?) : super() {
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): ConfigurationFetcher<*> {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The type argument is lost in the lookup, so the result comes back star-projected and
        // callers need a cast to use a specific configuration type.
        return scope.get(ConfigurationFetcher::class, qualifier, parameters)
    }
}
