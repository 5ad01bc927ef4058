/*
 * Submits the contact and address update as a suspend block that takes a coroutine scope. It zips
 * one value from the closure-built flow with one update request, sends both to updateAddresses,
 * and hands each response to SubmitAddressCollector. After that it logs an analytics event that
 * depends on the credit check.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip

internal class SwitchingAddressInfoViewModelSubmitContactAndAddressInfoClosure(
    private val creditChecked: Boolean,
    private val model: SwitchingAddressInfoViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Pairs the primary line id with the update request, then sends the address update
        val flow = flow(SwitchingAddressInfoViewModelSubmitContactAndAddressInfoClosure1x1(model)).zip(flow {
            // The request is built only when the flow is collected. A missing primary line id
            // therefore throws APIException with code 0 inside the flow, and catch turns it into
            // the full-screen error page.
            emit(
                model.getValidateOrUpdateAddressesRequest(
                    model.lineInfoRepository.getPrimaryLineId()
                        ?: throw APIException(0, "No primary Line id"),
                    listOf(AddressUsageType.PPU, AddressUsageType.SHIPPING, AddressUsageType.E911), true
                )
            )
        }) { primaryLineId, addressDto ->
            model.dabRepository.updateAddresses(primaryLineId, addressDto).fetchDabResData()
        }.flattenConcat().catch { e ->
            TmoLog.e("Giffen", "update addresses: $e")
            model.onFullScreenErrorPage(throwable = e)
        }.onCompletion {
            // This runs after catch, so loading is cleared on success, after a handled failure,
            // and on cancellation.
            model.onLoading(false)
        }
        flow.collect(
            SubmitAddressCollector(
                creditChecked, model
            )
        )
        // Collection returns normally even after catch has handled an error, so the confirmation
        // event fires even when the update failed.
        if (creditChecked) {
            model.analyticsSwitchingUseCase.switchingContactConfirmCreditCheck()
        } else {
            model.analyticsSwitchingUseCase.switchingContactConfirmation()
        }
    }
}
