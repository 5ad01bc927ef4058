/*
 * Reacts to a fetch failure by logging it and handing the view model a retry action; the collector
 * is unused, so nothing is emitted.
 */
package com.valsaro.giffen.ui.switching.payment

import android.app.Activity
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

// Shows the full-screen error page; its retry hides the page and fetches again.
internal class SelectPaymentMethodViewModelFetchPaymentMethodDataClosure1x3(
    private val viewModel: SelectPaymentMethodViewModel,
    private val activity: Activity
) : suspend (
    FlowCollector<Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>>>,
    Throwable
) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>>>,
        e: Throwable
    ) {
        TmoLog.e("GiffenfetchPaymentMethodData exception=${e.message}")
        // The lambda is only passed along here; when invoked, it hides the page first and then
        // refetches with the activity captured when this handler was built.
        viewModel.onFullScreenErrorPage(throwable = e) {
            viewModel.onFullScreenErrorPage(show = false)
            viewModel.fetchPaymentMethodData(activity)
        }
    }
}
