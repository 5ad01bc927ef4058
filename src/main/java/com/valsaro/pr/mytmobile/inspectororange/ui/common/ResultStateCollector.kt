/*
 * Turns each repository result into FindIMEINumberViewModel state. Errors go to the view model's
 * handleError, and successes that carry sections become a Ready state with the settings and the
 * converted list items. A success whose settings or sections are null sets nothing, so the screen
 * keeps its previous state, such as Loading.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.SimCardNumberListItemVM
import kotlinx.coroutines.flow.FlowCollector

class ResultStateCollector(private val viewModel: FindIMEINumberViewModel) :
    FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {

    /**
     * Called by collect once per emitted value.
     */
    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        if (result is RepositoryResult.Error) {
            viewModel.handleError(result, false)
        } else if (result is RepositoryResult.Success) {
            result.data.findIMEIDeviceSettings?.sections?.let {
                val sections = SimCardNumberListItemVM.convertToListAdapterItems(it)
                // Setting value directly needs the main thread; this holds because the collection
                // runs in viewModelScope, which uses the main dispatcher.
                viewModel.mutableState.value =
                    FindIMEINumberViewModel.State.Ready(
                        result.data.findIMEIDeviceSettings,
                        sections
                    )
            }
        }
    }
}
