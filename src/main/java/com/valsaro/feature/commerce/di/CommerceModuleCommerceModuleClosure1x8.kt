/*
 * Supplies the Koin factory function that binds the TradeInDevicesRepository interface to
 * TradeInDevicesRepositoryImpl, taking the trade-in API service and local storage from the
 * resolving scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.tradein.remote.rest.CommerceTradeInApiService
import com.valsaro.feature.commerce.datamodule.tradein.repository.TradeInDevicesRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the [TradeInDevicesRepositoryImpl] used as [TradeInDevicesRepository].
 */
internal object CommerceModuleCommerceModuleClosure1x8 :
  (Scope, ParametersHolder) -> TradeInDevicesRepository {
  override fun invoke(
    scope: Scope,
    _parametersHolder: ParametersHolder
  ): TradeInDevicesRepository {
    // Arguments follow the constructor's order, API service first and then LocalStorage; either
    // lookup throws if the scope has no definition for that type.
    return TradeInDevicesRepositoryImpl(
      scope.get<CommerceTradeInApiService>(),
      scope.get<LocalStorage>()
    )
  }
}
