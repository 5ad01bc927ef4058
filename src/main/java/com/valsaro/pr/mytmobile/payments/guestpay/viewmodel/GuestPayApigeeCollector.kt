/*
 * A flow collector that stores each emitted token, including null, in the view model's
 * mutableState as a new DataState.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class GuestPayApigeeCollector(val viewModel: GuestPayViewModel) : FlowCollector<String?> {

    override suspend fun emit(token: String?) {
        updateDataState(token)
    }

    suspend fun updateDataState(token: String?) {
        viewModel.mutableState.value = GuestPayViewModel.DataState(token)
    }
}
