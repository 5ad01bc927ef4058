/*
 * Creates PaymentAndBillingViewModel for Koin from five dependencies resolved from the scope and
 * six positional values from the caller: a display mode followed by navigation callbacks.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode
import com.valsaro.giffen.ui.switching.payment.PaymentAndBillingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x22: Function2<Scope, ParametersHolder, PaymentAndBillingViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PaymentAndBillingViewModel {
        // Position 0 is an AutoPayDetailsMode value, not a callback, so the caller has to put it
        // before the five actions. Position 5 is read with the index operator and takes its type
        // from navigateBackAction. If fewer than six values are passed, creation fails.
        return PaymentAndBillingViewModel(
            dabRepository = scope.get(),
            aemRepository = scope.get(),
            prospectFactRepository = scope.get(),
            paymentInfoRepository = scope.get(),
            analyticsSwitchingUseCase = scope.get(),
            autoPayDetailsMode = parameters.elementAt(0, AutoPayDetailsMode::class),
            navigateToAutoPayDetails = parameters.elementAt(1, Function1::class),
            popBackToSelectPaymentMethod = parameters.elementAt(2, Function0::class),
            navigateToHub = parameters.elementAt(3, Function0::class),
            navigateToTmoPinAction = parameters.elementAt(4, Function0::class),
            navigateBackAction = parameters[5]
        )
    }
}
