/*
 * Looks up a LaunchIntentRepository from Koin on each call, passing the stored qualifier and
 * parameter supplier straight through to the scope lookup.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RequestingUserAuthenticationSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LaunchIntentRepository> {
    override operator fun invoke(): LaunchIntentRepository {
        // A component that owns its own scope resolves from that scope, and any other component
        // falls back to the Koin root scope.
        val rootScope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return rootScope.get(
            LaunchIntentRepository::class, qualifier, parameters
        )
    }
}
