/*
 * Builds HubViewModel for Koin by resolving ten shared dependencies from the scope and wiring nine
 * navigation callbacks that the caller passes by position.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.ui.switching.hub.HubViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x21: Function2<Scope, ParametersHolder, HubViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): HubViewModel {
        // Positions 0 to 4 are read with elementAt and an explicit class. Positions 5 to 8 use the
        // index operator, which takes its type from the constructor parameter. A caller must
        // therefore pass all nine values in this order. If one is missing, Koin fails when the
        // ViewModel is created, not when it is requested.
        return HubViewModel(
            json = scope.get(),
            dabRepository = scope.get(),
            prospectFactRepository = scope.get(),
            lineInfoRepository = scope.get(),
            paymentInfoRepository = scope.get(),
            esimRepository = scope.get(),
            fingerPrintRepository = scope.get(),
            aemRepository = scope.get(),
            analyticsSwitchingUseCase = scope.get(),
            notificationWorkerRepository = scope.get(),
            onPrimaryLineInfo = parameters.elementAt(0, Function1::class),
            onSecondaryLines = parameters.elementAt(1, Function1::class),
            onContactInfo = parameters.elementAt(2, Function0::class),
            onAddressInfo = parameters.elementAt(3, Function2::class),
            onChoosePlans = parameters.elementAt(4, Function1::class),
            onAutoPayLandingScreen = parameters[5],
            onTmoPinScreen = parameters[6],
            onSimSwitched = parameters[7],
            onActivateESimLine = parameters[8],
        )
    }
}
