/*
 * Error handler for suggested-address flows: it logs the exception message under the "Giffen" tag,
 * ignores the collector it receives and emits nothing to it.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressSuggestionsResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class AddressInfoViewModelGetSuggestedAddressClosure1x1 :
    suspend (FlowCollector<AddressSuggestionsResponseDto>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<AddressSuggestionsResponseDto>, e: Throwable) {
        TmoLog.e("Giffen", " suggested address exception=${e.message}")
    }
}
