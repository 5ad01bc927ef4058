/*
 * Declares the Koin module that registers nine view models, each paired with a definition object
 * from this package. The JvmName annotation fixes the class name that Java sees for the top-level
 * declarations in this file.
 */
@file:JvmName("ViewModelKt")

package com.valsaro.giffen.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Koin module declaring the app's view models
val viewModule = module {
    // Each definition object implements Function2<Scope, ParametersHolder, T>, which matches
    // Koin's Definition type, so it can be passed directly in place of a lambda. Parameters
    // supplied where the view model is injected arrive in its invoke.
    viewModel<com.valsaro.giffen.ui.GiffenAppViewModel>(definition = GiffenAppViewModelDefinition)
    viewModel<com.valsaro.giffen.ui.switching.account.address.SwitchingAddressInfoViewModel>(definition = SwitchingAddressInfoViewModelDefinition)
    viewModel<com.valsaro.giffen.ui.switching.account.identity.IdentityCheckViewModel>(definition = IdentityCheckViewModelDefinition)
    viewModel<com.valsaro.giffen.ui.switching.account.identity.CreditCheckStatusViewModel>(definition = CreditCheckStatusViewModelDefinition)
    viewModel<com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsViewModel>(definition = AutoPayDetailsViewModelDefinition)
    viewModel<com.valsaro.giffen.ui.switching.payment.AutoPayLandingViewModel>(definition = AutoPayLandingViewModelDefinition)
    viewModel<com.valsaro.giffen.ui.switching.welcome.WelcomeViewModel>(definition = WelcomeViewModelDefinition)
    viewModel<com.valsaro.giffen.ui.switching.welcome.NewPhoneScreenViewModel>(definition = NewPhoneScreenViewModelDefinition)
    viewModel<com.valsaro.giffen.ui.webview.GiffenWebviewViewModel>(definition = GiffenWebviewViewModelDefinition)
}
