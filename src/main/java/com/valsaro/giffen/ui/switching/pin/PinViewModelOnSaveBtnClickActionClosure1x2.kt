/*
 * Logs the addSecurityPin failure, then shows the full-screen error page for that throwable; the
 * collector argument is never used.
 */
package com.valsaro.giffen.ui.switching.pin

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class PinViewModelOnSaveBtnClickActionClosure1x2(private val model: PinViewModel) : (suspend (FlowCollector<Unit>, Throwable) -> Unit) {
    override suspend operator fun invoke(collector: FlowCollector<Unit>, t: Throwable) {
        TmoLog.e("Giffen addSecurityPin() error: $t")
        model.onFullScreenErrorPage(throwable = t)
    }
}
