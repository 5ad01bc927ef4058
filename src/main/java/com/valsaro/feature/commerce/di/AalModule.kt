/*
 * Registers the AAL feature's dependencies in a Koin module: two repositories as singletons, four
 * use cases and analytics managers as factories, and three view models, with each constructor's
 * arguments resolved from the loaded definitions.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aal.repository.AALRepository
import com.valsaro.feature.commerce.domainmodule.aal.repository.RatePlanRepository
import com.valsaro.feature.commerce.domainmodule.aal.usecase.GetDeviceCompatibilityUseCase
import com.valsaro.feature.commerce.domainmodule.aal.usecase.GetEligiblePlanUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.aal.IMEIAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.aal.RPCAnalyticsEventsManager
import com.valsaro.feature.commerce.presentationmodule.aal.IMEIValidationViewModel
import com.valsaro.feature.commerce.presentationmodule.aal.rpc.LegacyPlanViewModel
import com.valsaro.feature.commerce.presentationmodule.aal.rpc.RatePlanViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val aalModule = module {
    // single keeps one instance per Koin container, built from the scope and the definition
    // parameters.
    single<AALRepository> {
        AalModuleAalModuleClosure1x1(this, it)
    }
    single<RatePlanRepository> {
        AalModuleAalModuleClosure1x2(this, it)
    }
    // factoryOf creates a fresh instance on every request, calling get() for each constructor
    // argument.
    factoryOf(::GetDeviceCompatibilityUseCase)
    factoryOf(::GetEligiblePlanUseCase)
    factoryOf(::IMEIAnalyticsEventsManager)
    factoryOf(::RPCAnalyticsEventsManager)

    // viewModelOf scopes each instance to the requesting ViewModelStoreOwner, so it survives
    // configuration changes.
    viewModelOf(::IMEIValidationViewModel)
    viewModelOf(::RatePlanViewModel)
    viewModelOf(::LegacyPlanViewModel)
}
