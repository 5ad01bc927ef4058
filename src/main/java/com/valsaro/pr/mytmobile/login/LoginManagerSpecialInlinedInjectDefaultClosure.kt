/*
 * Deferred Koin lookup of a LaunchIntentRepository using the stored qualifier and parameters,
 * taken from the component's own scope when it is a KoinScopeComponent and from Koin's root scope
 * otherwise.
 */
package com.valsaro.pr.mytmobile.login

import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoginManagerSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> LaunchIntentRepository {
    override fun invoke(): LaunchIntentRepository {
        val rootScope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Nothing is cached here, so each invoke does a fresh get.
        return rootScope.get(qualifier, parameters)
    }
}
