/*
 * Supplies HomeViewModel to Koin by joining five repositories and use cases resolved from the
 * scope with the four values the caller passes when it asks for the ViewModel.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.ui.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for HomeViewModel; expects four positional parameters in this exact order:
 * Function1, String flow, Boolean, Function3.
 */
internal object ViewModelViewModuleClosure1x2 : Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel {
        // Each scope.get() takes its type from the constructor parameter it is named for, so each
        // of those types needs its own Koin definition. Because the arguments are named, their
        // written order only sets the order of lookups, not which constructor slot each value
        // fills.
        return HomeViewModel(
            aemRepository = scope.get(),
            prospectFactRepository = scope.get(),
            lineInfoRepository = scope.get(),
            notificationWorkerRepository = scope.get(),
            analyticsSwitchingUseCase = scope.get(),
            startFlow = parameters.elementAt(0, Function1::class),
            currentGiffenFlow = parameters.elementAt(1, String::class),
            isOrderVerification = parameters.elementAt(2, Boolean::class),
            setHelpAEMContent = parameters.elementAt(3, Function3::class)
        )
    }
}
