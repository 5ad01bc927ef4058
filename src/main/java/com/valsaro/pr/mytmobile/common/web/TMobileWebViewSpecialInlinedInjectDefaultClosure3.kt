/*
 * Resolves a GetFeaturesUseCase from Koin when invoked, so callers holding this function can put
 * off the lookup until it is first needed.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileWebViewSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetFeaturesUseCase {
    override fun invoke(): GetFeaturesUseCase {
        // Components with their own scope resolve from it; all others fall back to the global root
        // scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(GetFeaturesUseCase::class, qualifier, parameters)
    }
}
