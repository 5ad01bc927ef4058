/*
 * Turns each result from the eSIM content flow into screen state. Errors go to the view model's
 * error handler, while a success is flattened into one list of headers and bullet items and
 * published as a Ready state alongside the raw content.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.SectionHeader
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.UnOrderedListItemVM

import kotlinx.coroutines.flow.FlowCollector

class ContentCollector(
    val viewModel: LearnAboutESimViewModel
) : FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {
    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        handleResult(value)
    }

    private fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        when (result) {
            is RepositoryResult.Error -> viewModel.handleError(result, false)
            is RepositoryResult.Success -> {
                val items = mutableListOf<ListAdapterItem>()

                // When sections is null the list stays empty. Otherwise each section adds its
                // header and then its converted items, so the order follows the response.
                result.data.infoLearnAboutESIM.sections?.forEach {
                    items.add(SectionHeader(it.header))
                    items.addAll(UnOrderedListItemVM.convertToListAdapterItems(it.items))
                }

                // Assigning value directly needs the main thread, which holds because
                // viewModelScope collects there.
                viewModel.stateData.value = LearnAboutESimViewModel.State.Ready(
                    content = result.data.infoLearnAboutESIM,
                    sectionItems = items
                )
            }
        }
    }
}
