/*
 * Returns a LoginManager from Koin whenever it is called, so the instance comes from whatever
 * definition the chosen scope holds at that moment.
 */
package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppToolbarControllerSpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> LoginManager {

    override fun invoke(): LoginManager {
        // Only a KoinScopeComponent carries its own scope; any other KoinComponent reaches the
        // root scope through its Koin instance.
        val scope =
            when (component) {
                is KoinScopeComponent -> component.scope
                else -> component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(LoginManager::class, qualifier, parameters)
    }
}
