package com.valsaro.giffen.di

import com.valsaro.giffen.ui.switching.hub.HubViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for HubViewModel; nine positional parameters are read, indexes 0 to 8, so the
 * caller must pass all nine in this order.
 */
internal object ViewModelViewModuleClosure1x21: Function2<Scope, ParametersHolder, HubViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): HubViewModel {
        // Indexes 0 to 4 are checked against a function class, while indexes 5 to 8 use the
        // untyped get operator, which relies on the declared parameter type.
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
            startEsimStep1 = parameters.elementAt(0, Function1::class),
            startPSimStep1 = parameters.elementAt(1, Function1::class),
            startUpfrontPayment = parameters.elementAt(2, Function0::class),
            startQuickBreakdowns = parameters.elementAt(3, Function2::class),
            navigateToPlan = parameters.elementAt(4, Function1::class),
            openLink = parameters[5],
            startCancelSubscription = parameters[6],
            wvSupportContact = parameters[7],
            navigateToHomeScreen = parameters[8],
        )
    }
}
