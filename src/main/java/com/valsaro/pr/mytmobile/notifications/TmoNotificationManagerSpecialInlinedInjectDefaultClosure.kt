package com.valsaro.pr.mytmobile.notifications

import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves [Json] from the component's own scope, or from the root scope
 * when the component has no scope of its own.
 */
class TmoNotificationManagerSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Json {

    override fun invoke(): Json {
        // The runtime type check picks the scope on each call, so a component that owns a scope
        // never reads Json from the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Json is looked up again on every invoke.
        return scope.get(qualifier, parameters)
    }

}
