/*
 * Resolves a CcpaSharedPreference from Koin on each call rather than at construction; the stored
 * qualifier and parameter factory are passed unchanged to the lookup.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.datarepository.sharedpreferences.CcpaSharedPreference
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CheckStateCxCacheSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CcpaSharedPreference {

    override fun invoke(): CcpaSharedPreference {
        // Scoped components resolve from their own scope, others from the root scope of their Koin
        // instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier, parameters)
    }

}
