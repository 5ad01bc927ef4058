/*
 * Registers the trade-in shipping-label dependencies with Koin, so the repository and the two
 * shipping-label view models are built on request with their constructor arguments resolved by
 * type.
 */
package com.valsaro.pr.mytmobile.tradein.ui.di

import com.valsaro.datarepository.tradein.ShippingLabelRepository
import com.valsaro.datarepository.tradein.ShippingLabelRepositoryImpl
import com.valsaro.pr.mytmobile.tradein.ui.shippinglabel.ShippingLabelConfirmationViewModel
import com.valsaro.pr.mytmobile.tradein.ui.shippinglabel.ShippingLabelEmailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val tradeInFeatureModule = module {
    // With single, one repository instance is shared by every consumer, including both view models
    // below.
    single<ShippingLabelRepository> { ShippingLabelRepositoryImpl(get()) }
    viewModel { ShippingLabelEmailViewModel(get(), get()) }
    viewModel { ShippingLabelConfirmationViewModel(get(), get()) }
}
