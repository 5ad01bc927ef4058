/*
 * Resolves a GetFeaturesUseCase from Koin on each invocation. It looks in the component's own
 * scope when present, otherwise in the root scope of the component's Koin instance.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebContentViewModelSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GetFeaturesUseCase> {

    override fun invoke(): GetFeaturesUseCase {
        // The given qualifier and parameters are forwarded as-is.
        val parentScope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return parentScope.get<GetFeaturesUseCase>(qualifier = qualifier, parameters = parameters)
    }
}
