/*
 * Registers the accessories feature's dependencies into whatever Koin module the caller passes in,
 * since the object is itself a (Module) -> Unit function. The view model and most use cases are
 * bound by constructor reference, so Koin fills their constructor parameters from the same graph
 * when they are injected. The two singletons are instead built by separate definition objects.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.accessories.AccessoriesAnalyticsEventManager
import com.valsaro.feature.commerce.domainmodule.accessories.repository.AccessoriesRepository
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.AddToCartAccessoriesUseCase
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetAccessoriesScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetAccessoriesUseCase
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetCachedLineIdUseCase
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetCachedSelectedProductIDUseCase
import com.valsaro.feature.commerce.presentationmodule.accessories.AccessoriesViewModel
import com.valsaro.feature.commerce.presentationmodule.accessories.usecase.ApplyAccessoriesDeviceSelectionsUseCase
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

/**
 * Koin definitions for the accessories feature: repository and device
 * selection use case as singletons, everything else as factories.
 */
internal object AccessoriesModuleAccessoriesModuleClosure : (Module) -> Unit {

    /**
     * Each call adds these definitions to the given module; Koin resolves them only when injected,
     * so declaration order here does not matter.
     */
    override fun invoke(module: Module) {
        // Bound to the interface type, so consumers inject AccessoriesRepository and share one
        // instance.
        module.single<AccessoriesRepository>(definition = AccessoriesModuleAccessoriesModuleClosure1x1)
        // viewModelOf ties the instance to the Android ViewModel lifecycle rather than creating a
        // new one per injection.
        module.viewModelOf(::AccessoriesViewModel)
        // factoryOf builds a new instance on every injection.
        module.factoryOf(::GetAccessoriesUseCase)
        module.factoryOf(::AddToCartAccessoriesUseCase)
        module.factoryOf(::GetCachedLineIdUseCase)
        module.factoryOf(::GetCachedSelectedProductIDUseCase)
        module.factoryOf(::GetAccessoriesScreenAemContentUseCase)
        module.factoryOf(::AccessoriesAnalyticsEventManager)
        // One shared instance serves every injection point.
        module.single<ApplyAccessoriesDeviceSelectionsUseCase>(definition = AccessoriesModuleAccessoriesModuleClosure1x9)
    }
}
