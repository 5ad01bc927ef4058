/*
 * Koin definition body that returns ErrorUx as an ErrorUxImpl, taking both its login manager and
 * its auth mode from the scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.error.ErrorUx
import com.valsaro.pr.mytmobile.error.ErrorUxImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPresentationModuleAppPresentationModuleClosure1x2 :
    Function2<Scope, ParametersHolder, ErrorUx> {
    /**
     * Named arguments keep each resolved value tied to its own parameter, whatever order the
     * constructor declares them in.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ErrorUx = ErrorUxImpl(
        loginManager = scope.get(),
        authMode = scope.get(),
    )
}
