/*
 * Resolves an Asdk from Koin each time it is invoked, using the component, optional qualifier and
 * optional parameters factory captured at construction.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.pr.mytmobile.asdk.Asdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AsdkProvider(component: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) : () -> Any {
    val component: KoinComponent
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    override fun invoke(): Any {
        // A KoinScopeComponent resolves from its own scope and any other component from the root
        // scope, so the same provider can return different instances depending on what it was
        // built with.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<Asdk>(qualifier = qualifier, parameters = parameters)
    }

    init {
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
