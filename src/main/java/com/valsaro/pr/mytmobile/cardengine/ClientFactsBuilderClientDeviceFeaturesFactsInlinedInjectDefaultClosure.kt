/*
 * Supplies a LoadConfigUseCase from Koin each time it is invoked, forwarding the given qualifier
 * and parameters provider unchanged. It can be handed around as a plain function so that the
 * lookup is deferred until it is called.
 */
package com.valsaro.pr.mytmobile.cardengine

import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ClientFactsBuilderClientDeviceFeaturesFactsInlinedInjectDefaultClosure(
    private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?
) : () -> LoadConfigUseCase {

    override fun invoke(): LoadConfigUseCase {
        val scope = getScope()

        return scope.get(qualifier = qualifier, parameters = parameters)
    }

    /**
     * A KoinScopeComponent resolves from its own scope. Any other component falls back to the Koin
     * root scope.
     */
    private fun getScope() =
        if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
}
