/*
 * Fetches a StateFlow from Koin on each call, using the component's own scope when it is a
 * KoinScopeComponent and the root scope otherwise.
 */
package com.valsaro.pr.mytmobile.toolbar

import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppToolbarControllerSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> StateFlow<*> {

    override fun invoke(): StateFlow<*> {
        val scope =
            when (component) {
                is KoinScopeComponent -> component.scope
                else -> component.getKoin().scopeRegistry.rootScope
            }
        // Lookup uses the raw StateFlow class, so the element type is not checked; when several
        // StateFlow definitions exist, only the qualifier tells them apart.
        return scope.get(StateFlow::class, qualifier, parameters)
    }
}
