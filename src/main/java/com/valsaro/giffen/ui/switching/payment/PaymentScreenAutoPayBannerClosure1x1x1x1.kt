/*
 * Returns a callback that, when invoked, starts a coroutine in the given scope that hides the
 * auto-pay banner.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.ui.appcomponent.BannerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PaymentScreenAutoPayBannerClosure1x1x1x1(
    private val scope: CoroutineScope,
    private val bannerState: BannerState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            bannerState.hide()
        }
    }
}
