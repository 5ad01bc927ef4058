/*
 * Supplies a LoginManager on demand for a KoinComponent. Each invoke picks a Koin scope and asks
 * it for that type under the stored qualifier and parameters, so it resolves anew on every call.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class OTPDataManagerSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LoginManager {
    override fun invoke(): LoginManager {
        // Resolve from the component's own scope when it has one, otherwise from the root scope
        val resolver: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // Resolution errors from Koin reach the caller, because nothing is caught here.
        return resolver.get(LoginManager::class, qualifier, parameters)
    }

}
