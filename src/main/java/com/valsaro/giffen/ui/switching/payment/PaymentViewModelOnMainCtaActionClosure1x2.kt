/*
 * Turns a billingSystem string into a Flow<Unit> that requests an autopay update through
 * dabRepository. The request carries autopaySelected as read when invoke runs, so later toggles
 * are not included.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.UpdateAutopayRequest
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow

internal class PaymentViewModelOnMainCtaActionClosure1x2(
    private val viewModel: PaymentViewModel
) : suspend (String) -> Flow<Unit> {

   override suspend fun invoke(billingSystem: String): Flow<Unit> =
        viewModel.dabRepository.updateAutopay(
            billingSystem,
            UpdateAutopayRequest(viewModel.paymentViewState.autopaySelected)
        ).fetchDabResData()

}
