/*
 * Supplies a GetPersistentCartCountUseCase from Koin each time it is called, looking it up in the
 * caller's own scope or, for an unscoped component, in the root scope.
 */
package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.pr.mytmobile.persistentcart.GetPersistentCartCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppToolbarControllerSpecialInlinedInjectDefaultClosure9(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetPersistentCartCountUseCase {

    override fun invoke(): GetPersistentCartCountUseCase {
        val scope =
            when (component) {
                is KoinScopeComponent -> component.scope
                else -> component.getKoin().scopeRegistry.rootScope
            }
        // The parameters lambda is handed to Koin without being invoked here.
        return scope.get(GetPersistentCartCountUseCase::class, qualifier, parameters)
    }
}
