/*
 * Turns each result of the shipping-label content flow into view-model state. A success posts a
 * ContentReady event with the email screen, and an error goes to the view model's error handling
 * along with an action that reloads the content.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.tradein.ShippingLabelContent
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class ContentCollector(
    private val viewModel: ShippingLabelEmailViewModel
) : FlowCollector<RepositoryResult<ShippingLabelContent, CommonApiError>> {

    override suspend fun emit(result: RepositoryResult<ShippingLabelContent, CommonApiError>) {
        when (result) {
            is RepositoryResult.Success -> {
                viewModel.eventsLiveData.value = ShippingLabelEmailViewModel.Event.ContentReady(
                    shippingLabelScreen = result.data.emailShippingLabelScreen,
                )
            }
            is RepositoryResult.Error -> {
                // The lambda is the action handed to handleError, and if it is run, it restarts
                // the whole load through getContent, which posts ContentLoading again.
                viewModel.handleError(result) {
                    viewModel.getContent()
                }
            }
        }
    }
}
