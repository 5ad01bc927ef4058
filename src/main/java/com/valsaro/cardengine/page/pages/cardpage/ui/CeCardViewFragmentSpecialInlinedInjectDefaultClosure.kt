/*
 * Function object that yields the Json instance from Koin. It looks in the component's own scope
 * when the component is a KoinScopeComponent and in the root scope otherwise, and passes the
 * qualifier and parameters it was given.
 */
package com.valsaro.cardengine.page.pages.cardpage.ui

import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CeCardViewFragmentSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Json {
    override fun invoke(): Json {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(Json::class, qualifier, parameters)
    }
}
