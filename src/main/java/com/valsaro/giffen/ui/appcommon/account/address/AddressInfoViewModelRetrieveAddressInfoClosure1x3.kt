/*
 * Finishing handler for the profile flow that switches the view model's loading state off with
 * onLoading(false) whether or not a throwable is passed; the throwable may be null.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import kotlinx.coroutines.flow.FlowCollector

internal class AddressInfoViewModelRetrieveAddressInfoClosure1x3(
    private val model: AddressInfoViewModel
) : suspend (FlowCollector<ProfileResponseDto>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ProfileResponseDto>, e: Throwable?) {
        model.onLoading(false)
    }
}
