package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Lazy provider for TmoPririmex; each invoke resolves again, so caching, if wanted, is left to
 * the caller.
 */
class OTPDataManagerSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TmoPririmex {
    override fun invoke(): TmoPririmex {
        // Resolve from the component's own scope when it has one, otherwise from the root scope
        val resolver: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // Throws if no TmoPririmex definition matches the qualifier in the chosen scope.
        return resolver.get(TmoPririmex::class, qualifier, parameters)
    }

}
