package com.valsaro.pr.mytmobile.payments.autopay

import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AutoPayDataManagerSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent, val qualifier: Qualifier?, val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * A scoped component resolves TmoPririmex from its own scope; any other component falls back
     * to the root scope of its Koin instance.
     */
    override operator fun invoke(): Any = if (component is KoinScopeComponent) {
        component.scope.get<TmoPririmex>(TmoPririmex::class, qualifier, parameters)
    } else {
        val scope = component.getKoin().scopeRegistry.rootScope
        scope.get<TmoPririmex>(TmoPririmex::class, qualifier, parameters)
    }
}
