/*
 * Produces an AutoPayAnalytics from Koin on each invocation, returned as Any so the consumer must
 * cast it to the expected type.
 */
package com.valsaro.pr.mytmobile.payments.autopay

import com.valsaro.pr.mytmobile.payments.autopay.analytics.AutoPayAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AutoPayControllerSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent, val qualifier: Qualifier?, val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * Components carrying their own scope are resolved through it; the qualifier and parameter
     * factory are forwarded unchanged in both branches.
     */
    override operator fun invoke(): Any = if (component is KoinScopeComponent) {
        component.scope.get<AutoPayAnalytics>(AutoPayAnalytics::class, qualifier, parameters)
    } else {
        // Without a scope, the lookup falls back to the root scope of the component's Koin
        // instance.
        val scope = component.getKoin().scopeRegistry.rootScope
        scope.get<AutoPayAnalytics>(AutoPayAnalytics::class, qualifier, parameters)
    }
}
