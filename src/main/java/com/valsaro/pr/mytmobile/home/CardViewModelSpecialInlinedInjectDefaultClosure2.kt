/*
 * Resolves a PegaRepository from Koin on each call. It uses the component's own scope when the
 * component is a KoinScopeComponent, and the root scope otherwise.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.datarepository.pega.PegaRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CardViewModelSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PegaRepository {
    override fun invoke(): PegaRepository {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // Each call repeats the lookup, so whether callers share one instance depends on how
        // PegaRepository is declared in Koin.
        return scope.get(
            clazz = PegaRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
