/*
 * Provides the EventBus from Koin when called, resolving it again on every call rather than
 * keeping a reference.
 */
package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.pr.androidcommon.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppToolbarControllerSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> EventBus {

    override fun invoke(): EventBus {
        // Scoped components resolve in their own scope; all other components use the root scope.
        val scope =
            when (component) {
                is KoinScopeComponent -> component.scope
                else -> component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(EventBus::class, qualifier, parameters)
    }
}
