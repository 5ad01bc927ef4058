/*
 * Handles a failure in fetching payment data by logging the message and then showing the
 * full-screen error page for the throwable, with a retry action attached. The collector is never
 * written to, so nothing is emitted for the failed fetch.
 */
package com.valsaro.giffen.ui.switching.payment

import android.app.Activity
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentViewModelFetchPaymentDataClosure1x3(
    private val viewModel: PaymentViewModel,
    private val activity: Activity,
) : suspend (FlowCollector<Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, Term?>, SwitchAEMContent>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, Term?>, SwitchAEMContent>>,
        e: Throwable
    ) {
        // A throwable without a message is logged with the text null, because Kotlin string
        // templates render a null that way.
        TmoLog.e("GiffenfetchPaymentData exception=${e.message}")
        viewModel.onFullScreenErrorPage(
            throwable = e
        ) {
            // Retry: dismiss the error page and fetch again.
            viewModel.onFullScreenErrorPage(false)
            viewModel.fetchPaymentData(activity)
        }
    }
}
