/*
 * Receives the pop-up card fetch result and clears loading first in both cases. An error is then
 * published as an error event and logged. A success shows the first returned card as a dialog
 * through the view model's action channel.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.CardEngineActions
import kotlinx.coroutines.flow.FlowCollector

class FetchDialogCardCollector(
    private val cardViewModel: CardViewModel,
) : FlowCollector<RepositoryResult<CeData, CommonApiError>> {

    override suspend fun emit(value: RepositoryResult<CeData, CommonApiError>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: RepositoryResult<CeData, CommonApiError>) {
        // Results of any other type leave the loading flag unchanged.
        if (result is RepositoryResult.Error) {
            cardViewModel.setIsLoading(false)
            cardViewModel.mutableErrorEvent.value =
                cardViewModel.errorHandler.handleRepositoryError(result)
            val errorBody = result.errorBody
            TmoLog.e("<Card> Error occurred while fetching pop-up card: ${errorBody?.message}")
        } else if (result is RepositoryResult.Success) {
            cardViewModel.setIsLoading(false)
            val data = result.data
            // Only the first card is used, and an empty list is logged without showing a dialog.
            if (data.cards.isNotEmpty()) {
                cardViewModel.cardActions.send(
                    CardEngineActions.ShowCardDialog(data.cards[0])
                )
            } else {
                TmoLog.e("<Card> Response from server is invalid")
            }
        }
    }
}
