/*
 * Resolves LoadConfigUseCase from Koin on invoke; every call repeats the lookup, so whether the
 * same instance comes back depends on how the module declares it.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileWebViewSpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LoadConfigUseCase {
    override fun invoke(): LoadConfigUseCase {
        // Scoped components use their own scope; others use the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(LoadConfigUseCase::class, qualifier, parameters)
    }
}
