/*
 * Wraps a Koin lookup of NetworkTokenManager as a no-argument function, which resolves the
 * instance again each time it is invoked.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.mytmobile.networkauth.NetworkTokenManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetNetworkAuthTokenSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> NetworkTokenManager {
    /**
     * A component with its own scope resolves from that scope, and any other component uses the
     * root scope. A missing definition makes Koin throw.
     */
    override fun invoke(): NetworkTokenManager =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(qualifier = qualifier, parameters = parameters)

}
