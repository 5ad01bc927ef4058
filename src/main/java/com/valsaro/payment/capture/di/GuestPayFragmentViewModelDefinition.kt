/*
 * Koin definition that builds the GuestPayFragmentViewModel from the form, data repository,
 * payment helper and guest flow manager held in the scope.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.data.DataRepository
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.guestpay.GuestFlowManager
import com.valsaro.payment.capture.guestpay.ui.viewmodel.GuestPayFragmentViewModel
import com.valsaro.payment.capture.utils.PaymentHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GuestPayFragmentViewModelDefinition : Function2<Scope, ParametersHolder, GuestPayFragmentViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GuestPayFragmentViewModel {
        // The repository is requested through the DataRepository interface. If PaymentInfoForm is
        // bound once per scope, this view model and the GuestFlowManager it receives share one
        // form instance.
        return GuestPayFragmentViewModel(
            form = p1.get<PaymentInfoForm>(),
            repository = p1.get<DataRepository>(),
            paymentHelper = p1.get<PaymentHelper>(),
            guestFlowManager = p1.get<GuestFlowManager>()
        )
    }

}
