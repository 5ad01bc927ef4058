/*
 * Resolves CcpaRepository from Koin on invoke, so building the dependency waits until the function
 * is first called.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.datarepository.ccpa.CcpaRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileWebViewSpecialInlinedInjectDefaultClosure9(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CcpaRepository {
    override fun invoke(): CcpaRepository {
        // Uses the component's own scope if it is a KoinScopeComponent, otherwise the Koin root
        // scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(CcpaRepository::class, qualifier, parameters)
    }
}
