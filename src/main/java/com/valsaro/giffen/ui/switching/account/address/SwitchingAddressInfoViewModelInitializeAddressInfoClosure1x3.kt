/*
 * Shaped as a flow catch action for profile responses: any error is sent to the view model's
 * full-screen error page, and nothing is emitted.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingAddressInfoViewModelInitializeAddressInfoClosure1x3(private val viewModel: SwitchingAddressInfoViewModel) :
    suspend (FlowCollector<ProfileResponseDto>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ProfileResponseDto>, e: Throwable) {
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
