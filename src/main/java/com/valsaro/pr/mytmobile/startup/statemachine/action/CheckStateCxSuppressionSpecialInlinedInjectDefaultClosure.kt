/*
 * Resolves a CcpaSharedPreference from Koin each time it is called, in the form of a lazy
 * injection initializer.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.datarepository.sharedpreferences.CcpaSharedPreference
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CheckStateCxSuppressionSpecialInlinedInjectDefaultClosure(private val component: KoinComponent,
                                            private val qualifier: Qualifier?,
                                            private val function: (() -> ParametersHolder)?): () -> CcpaSharedPreference {
    override fun invoke(): CcpaSharedPreference {
        // A KoinScopeComponent resolves from its own scope; any other KoinComponent uses the root
        // scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Koin's get throws if no matching definition exists rather than returning null.
        return scope.get<CcpaSharedPreference>(qualifier = qualifier, parameters = function)
    }
}
