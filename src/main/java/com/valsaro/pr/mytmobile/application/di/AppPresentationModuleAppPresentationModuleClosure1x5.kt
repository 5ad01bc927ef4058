/*
 * Constructs MessagingActivityViewModel for Koin from three dependencies pulled from the scope in
 * constructor order. Any injection parameters are ignored.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPresentationModuleAppPresentationModuleClosure1x5 :
    Function2<Scope, ParametersHolder, MessagingActivityViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MessagingActivityViewModel =
        MessagingActivityViewModel(scope.get(), scope.get(), scope.get())
}
