/*
 * Builds SelectPaymentMethodViewModel for Koin. Most dependencies come from the scope by type, two
 * inputs are derived from other scope objects, and the caller supplies two positional values.
 */
package com.valsaro.giffen.di

import android.content.Context
import com.valsaro.giffen.data.dat.DatRepository
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode
import com.valsaro.giffen.ui.switching.payment.SelectPaymentMethodViewModel
import com.valsaro.giffen.util.extension.versionName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x23: Function2<Scope, ParametersHolder, SelectPaymentMethodViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SelectPaymentMethodViewModel {
        // The DatRepository and the Context lookups need explicit type arguments because the
        // constructor receives only derived values: the repository's state flow and the app's
        // version name. The caller must pass an AutoPayDetailsMode at position 0 and a
        // one-argument callback at position 1.
        return SelectPaymentMethodViewModel(
            configRepository = scope.get(),
            dabRepository = scope.get(),
            aemRepository = scope.get(),
            prospectFactRepository = scope.get(),
            datFlow = scope.get<DatRepository>().datStateFlow,
            paymentInfoRepository = scope.get(),
            analyticsSwitchingUseCase = scope.get(),
            walletOptions = scope.get(),
            dPSRepository = scope.get(),
            json = scope.get(),
            clientVersion = scope.get<Context>().versionName,
            autoPayDetailsMode = parameters.elementAt(0, AutoPayDetailsMode::class),
            navigateToAutoPayDetails = parameters.elementAt(1, Function1::class)
        )
    }
}
