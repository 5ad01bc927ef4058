/*
 * When invoked, resolves an ErrorHandler from Koin with the stored qualifier and parameter
 * producer, so the lookup waits until first use.
 */
package com.valsaro.pr.mytmobile.onboarding

import com.valsaro.pr.mytmobile.error.ErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CardRequestModelSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override operator fun invoke(): Any {
        // A KoinScopeComponent supplies its own scope; otherwise the lookup goes to the root scope
        // registered with the component's Koin.
        val scope =
            when (component) {
                is KoinScopeComponent -> component.scope
                else -> component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(ErrorHandler::class, qualifier, parameters)
    }
}
