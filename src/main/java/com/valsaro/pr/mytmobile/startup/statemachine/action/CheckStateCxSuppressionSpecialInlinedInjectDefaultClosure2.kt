/*
 * Resolves a SuppressionCachePreference from Koin on every invocation, so each call repeats the
 * lookup.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CheckStateCxSuppressionSpecialInlinedInjectDefaultClosure2(private val component: KoinComponent,
                                                  private val qualifier: Qualifier?,
                                                  private val function: (() -> ParametersHolder)?): () -> SuppressionCachePreference {
    override fun invoke(): SuppressionCachePreference {
        // Scope choice: a KoinScopeComponent supplies its own scope, and any other component falls
        // back to the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // A null qualifier or parameter supplier means the default definition with no parameters.
        return scope.get<SuppressionCachePreference>(qualifier = qualifier, parameters = function)
    }
}
