/*
 * Supplies a GetFeaturesUseCase lazily through a () -> Any function, resolving it from Koin each
 * time the provider is called rather than caching an instance.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The parameters argument is a factory, not a value, so Koin builds fresh ParametersHolder
 * contents on each resolution.
 */
class GetFeaturesUseCaseProvider(component: KoinComponent,
                                 qualifier: Qualifier?,
                                 parameters: (() -> ParametersHolder)?) : () -> Any {
    val component: KoinComponent
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    override fun invoke(): Any {
        // A KoinScopeComponent resolves from its own scope and any other component from the root
        // scope; the untyped return means callers cast it to GetFeaturesUseCase.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<GetFeaturesUseCase>(qualifier = qualifier,
                                                                                                                                              parameters = parameters)
    }

    init {
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
