/*
 * Supplies the ErrorHandler binding as a new ErrorHandlerImpl that has no dependencies.
 */
package com.valsaro.cardengine.datarepository.di

import com.valsaro.cardengine.datarepository.network.error.ErrorHandler
import com.valsaro.cardengine.datarepository.network.error.ErrorHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x11 : Function2<Scope, ParametersHolder, ErrorHandler> {
    /**
     * It ignores both the scope and the injection parameters, and callers depend only on the
     * ErrorHandler interface.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ErrorHandler =
        ErrorHandlerImpl()
}
