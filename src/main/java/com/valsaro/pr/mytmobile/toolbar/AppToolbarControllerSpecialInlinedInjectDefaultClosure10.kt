/*
 * Resolves a GetListAppointmentsUseCase from Koin each time it is invoked, using the caller's own
 * scope if it is a scoped component and the root scope otherwise.
 */
package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetListAppointmentsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppToolbarControllerSpecialInlinedInjectDefaultClosure10(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetListAppointmentsUseCase {

    override fun invoke(): GetListAppointmentsUseCase {
        val scope =
            when (component) {
                is KoinScopeComponent -> component.scope
                else -> component.getKoin().scopeRegistry.rootScope
            }
        // A null qualifier asks for the unqualified definition; the parameters lambda, if given,
        // is handed to Koin to build the parameters for that definition.
        return scope.get(GetListAppointmentsUseCase::class, qualifier, parameters)
    }
}
