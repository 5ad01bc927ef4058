/*
 * Creates a NetworkPassportAddressInfoViewModel by resolving Json and six repositories or use
 * cases from the Koin scope. It then reads four positional values from the caller: two callbacks,
 * then two flags.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.networkpassport.account.address.NetworkPassportAddressInfoViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x4 : Function2<Scope, ParametersHolder, NetworkPassportAddressInfoViewModel> {
  /**
   * Indexes 0 to 3 must follow the caller's order. Each pair shares a type, so if the two
   * callbacks or the two Boolean flags are swapped, each value lands in the other's constructor
   * slot with no error.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkPassportAddressInfoViewModel =
    NetworkPassportAddressInfoViewModel(
        scope.get<Json>(),
        scope.get<AnalyticsNetworkPassUseCase>(),
        scope.get<AEMRepository>(),
        scope.get<DABRepository>(),
        scope.get<ProspectFactRepository>(),
        scope.get<EsimRepository>(),
        scope.get<ConfigRepository>(),
        parameters.elementAt(0, Function0::class),
        parameters.elementAt(1, Function0::class),
        parameters.elementAt(2, Boolean::class),
        parameters.elementAt(3, Boolean::class)
    )
}
