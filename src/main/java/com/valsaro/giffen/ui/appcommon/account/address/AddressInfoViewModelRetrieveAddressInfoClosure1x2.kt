/*
 * Error handler for the profile flow: it logs the exception message, then passes the same
 * throwable to the view model's onFullScreenErrorPage, emitting nothing to the collector.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class AddressInfoViewModelRetrieveAddressInfoClosure1x2(
    private val model: AddressInfoViewModel
) : suspend (FlowCollector<ProfileResponseDto>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ProfileResponseDto>, e: Throwable) {
        TmoLog.e("Giffen", "profile exception=${e.message}")
        model.onFullScreenErrorPage(throwable = e)
    }
}
