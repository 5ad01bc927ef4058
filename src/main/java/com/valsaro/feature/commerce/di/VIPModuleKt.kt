/*
 * Registers four VIP view models with Koin, each built with no constructor arguments, so screens
 * obtain them through Koin's view-model scoping.
 */
@file:JvmName("VIPModuleKt")

package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.presentationmodule.vip.VIPPDPViewModel
import com.valsaro.feature.commerce.presentationmodule.vip.VIPPLPViewModel
import com.valsaro.feature.commerce.presentationmodule.vip.VIPReservationConfirmationViewModel
import com.valsaro.feature.commerce.presentationmodule.vip.VIPStatusDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * This module must be loaded into Koin before any of these view models is requested.
 */
val vipModule = module {
    viewModel { VIPStatusDetailsViewModel() }
    viewModel { VIPPLPViewModel() }
    viewModel { VIPPDPViewModel() }
    viewModel { VIPReservationConfirmationViewModel() }
}
