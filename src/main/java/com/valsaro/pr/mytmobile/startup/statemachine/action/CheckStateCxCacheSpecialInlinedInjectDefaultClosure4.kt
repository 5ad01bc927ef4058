/*
 * Resolves a SuppressionCachePreference through Koin when invoked, choosing the scope at call time
 * rather than when the closure is built.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CheckStateCxCacheSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SuppressionCachePreference {

    override fun invoke(): SuppressionCachePreference {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // If the chosen scope has no matching definition, Koin's get throws instead of returning
        // null.
        return scope.get(qualifier, parameters)
    }

}
