/*
 * Obtains the AuthMode from Koin when invoked, choosing the component's scope if it is scoped and
 * the root scope otherwise.
 */
package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.pr.mytmobile.application.auth.AuthMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppToolbarControllerSpecialInlinedInjectDefaultClosure7(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AuthMode {

    override fun invoke(): AuthMode {
        val scope =
            when (component) {
                is KoinScopeComponent -> component.scope
                else -> component.getKoin().scopeRegistry.rootScope
            }
        // A null qualifier selects the default AuthMode definition; a non-null one selects the
        // matching named definition.
        return scope.get(AuthMode::class, qualifier, parameters)
    }
}
