/*
 * Builds an ErrorUxSelector around whatever ErrorUx definition the scope resolves, so changing
 * that ErrorUx binding also changes how the selector behaves.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.error.ErrorUxSelector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPresentationModuleAppPresentationModuleClosure1x3 :
    Function2<Scope, ParametersHolder, ErrorUxSelector> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ErrorUxSelector = ErrorUxSelector(
        errorUx = scope.get()
    )
}
