/*
 * Does the same lookup as LoginManagerSpecialInlinedInjectDefaultClosure but for AuthCriteria:
 * invoke picks the component's own scope or Koin's root scope and gets the instance there.
 */
package com.valsaro.pr.mytmobile.login

import com.valsaro.datarepository.auth.AuthCriteria
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoginManagerSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AuthCriteria {
    override fun invoke(): AuthCriteria {
        // Despite its name, rootScope holds the component's own scope in this branch.
        val rootScope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return rootScope.get(qualifier, parameters)
    }
}
