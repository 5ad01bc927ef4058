package com.valsaro.feature.commerce.di

import androidx.navigation.NavBackStackEntry
import com.valsaro.feature.commerce.presentationmodule.checkout.demopayment.AddPaymentMethodViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module for checkout; each injection gets a new AddPaymentMethodViewModel backed by that
 * entry's saved state.
 */
val checkoutModule = module {
    // The caller passes the navigation back stack entry as the first parameter.
    viewModel { (navEntry: NavBackStackEntry) ->
        AddPaymentMethodViewModel(navEntry.savedStateHandle)
    }
}
