/*
 * Builds a NetworkPassportBusinessAddressInfoViewModel for Koin by resolving four dependencies
 * from the scope and taking four values that the caller supplies.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.networkpassport.account.address.NetworkPassportBusinessAddressInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x5 : (Scope, ParametersHolder) -> NetworkPassportBusinessAddressInfoViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkPassportBusinessAddressInfoViewModel {
        // Parameters are read by position, so the caller must pass two zero-argument functions
        // first and then two Booleans; swapping the two functions or the two Booleans is not
        // caught here.
        return NetworkPassportBusinessAddressInfoViewModel(
            scope.get<AnalyticsNetworkPassUseCase>(),
            scope.get<AEMRepository>(),
            scope.get<DABRepository>(),
            scope.get<ProspectFactRepository>(),
            parameters.elementAt(0, Function0::class),
            parameters.elementAt(1, Function0::class),
            parameters.elementAt(2, Boolean::class),
            parameters.elementAt(3, Boolean::class)
        )
    }
}
