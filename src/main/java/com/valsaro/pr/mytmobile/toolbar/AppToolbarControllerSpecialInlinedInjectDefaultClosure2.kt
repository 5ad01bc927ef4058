/*
 * Looks up GetFeaturesUseCase through Koin on demand, choosing the scope the same way as the other
 * closures in this package.
 */
package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppToolbarControllerSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetFeaturesUseCase {

    override fun invoke(): GetFeaturesUseCase {
        val scope =
            when (component) {
                is KoinScopeComponent -> component.scope
                else -> component.getKoin().scopeRegistry.rootScope
            }
        // The qualifier and parameters captured at construction are passed through unchanged, so
        // closures with different qualifiers can resolve different GetFeaturesUseCase definitions.
        return scope.get(GetFeaturesUseCase::class, qualifier, parameters)
    }
}
