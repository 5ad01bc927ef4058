/*
 * Looks up an AuthMode from Koin whenever the function is called, using the stored qualifier and
 * optional parameter factory.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.mytmobile.application.auth.AuthMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CheckStateCxCacheSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AuthMode {

    override fun invoke(): AuthMode {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The parameter factory, if present, is passed uncalled, and Koin decides when to run it.
        return scope.get(qualifier, parameters)
    }

}
