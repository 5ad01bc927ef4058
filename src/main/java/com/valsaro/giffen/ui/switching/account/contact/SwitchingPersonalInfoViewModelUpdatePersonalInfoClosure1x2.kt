/*
 * Handles a failure while updating personal info: it logs the cause under the Giffen tag and shows
 * the view model's full-screen error page for that cause.
 */
package com.valsaro.giffen.ui.switching.account.contact

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingPersonalInfoViewModelUpdatePersonalInfoClosure1x2(private val viewModel: SwitchingPersonalInfoViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, cause: Throwable) {
        TmoLog.e("Giffen", "Update Personal Information error : $cause")
        viewModel.onFullScreenErrorPage(throwable = cause)
    }
}
