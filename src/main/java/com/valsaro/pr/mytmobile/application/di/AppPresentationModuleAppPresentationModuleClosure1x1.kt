/*
 * Koin definition body that ignores its scope and parameters and builds a new ErrorHandlerImpl on
 * each call. Callers see it only through the ErrorHandler type.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.error.ErrorHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPresentationModuleAppPresentationModuleClosure1x1 :
    Function2<Scope, ParametersHolder, ErrorHandler> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ErrorHandler = ErrorHandlerImpl()
}
