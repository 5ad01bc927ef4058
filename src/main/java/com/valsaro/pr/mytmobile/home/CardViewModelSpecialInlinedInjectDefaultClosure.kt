/*
 * Returns a CardEngineRepository from Koin each time it is invoked. A KoinScopeComponent resolves
 * it from its own scope, and any other component uses the Koin root scope. The stored qualifier
 * and parameters go to every lookup, and null for either means none.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.datarepository.cardengine.CardEngineRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CardViewModelSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CardEngineRepository {
    override fun invoke(): CardEngineRepository {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(
            clazz = CardEngineRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
