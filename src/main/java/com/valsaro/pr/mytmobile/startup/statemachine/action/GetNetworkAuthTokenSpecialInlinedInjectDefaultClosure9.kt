/*
 * Gives deferred access to NetworkAuthAnalytics by asking Koin for it on every invocation.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.mytmobile.networkauth.NetworkAuthAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetNetworkAuthTokenSpecialInlinedInjectDefaultClosure9(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> NetworkAuthAnalytics {
    /**
     * Scope components look in their own scope and all others in the root scope. If Koin has no
     * matching definition, the call throws instead of returning.
     */
    override fun invoke(): NetworkAuthAnalytics =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(qualifier = qualifier, parameters = parameters)

}
