/*
 * Resolves a BraavosRepository from Koin on each invoke. It uses the component's scope if the
 * component is a KoinScopeComponent, else the root scope.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import com.valsaro.datarepository.braavos.BraavosRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebContentViewModelSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<BraavosRepository> {

    override fun invoke(): BraavosRepository {
        // If no matching definition exists in that scope chain, Koin's get throws.
        val parentScope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return parentScope.get<BraavosRepository>(qualifier = qualifier, parameters = parameters)
    }
}
