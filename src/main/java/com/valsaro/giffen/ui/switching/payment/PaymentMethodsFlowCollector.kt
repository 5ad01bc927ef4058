/*
 * For each value from an upstream flow, it stores the value on the view model as the last known
 * price. It then builds a flow that zips four repository requests, each passed through
 * fetchDabResData: the profile for that price, the payment methods, the switch content and the
 * configuration. It emits that flow downstream instead of collecting it.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.payment.PaymentMethodsRequest
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.zip

class PaymentMethodsFlowCollector<T>(
    private val collector: FlowCollector<Flow<Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>>>>,
    private val viewModel: SelectPaymentMethodViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T must be a String at run time; any other value makes this cast throw a
        // ClassCastException.
        val price = value as String
        viewModel.lastKnownPrice = price
        // zip pairs the nth element of each source and stops when the shortest source ends.
        val zipped = viewModel.dabRepository
            .profile(price)
            .fetchDabResData()
            .zip(
                viewModel.dabRepository.getPaymentMethods(PaymentMethodsRequest.request)
                    .fetchDabResData(),
                transform = SelectPaymentMethodViewModelFetchPaymentMethodDataClosure1x2x1()
            )
            .zip(
                viewModel.aemRepository.getSwitchContent()
                    .fetchDabResData(), transform = SelectPaymentMethodViewModelFetchPaymentMethodDataClosure1x2x2()
            )
            .zip(
                viewModel.configRepository.getGiffenConfiguration().fetchDabResData(),
                transform = SelectPaymentMethodViewModelFetchPaymentMethodDataClosure1x2x3()
            )
        // The flow itself is emitted, not its values, so the downstream collector decides when to
        // collect it.
        collector.emit(zipped)
    }
}
