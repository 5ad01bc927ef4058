/*
 * Handles each result of the send-email flow. Because the Unit result carries no data, a success
 * posts EmailSent with the payload this collector was built with. An error goes to the view
 * model's error handling with an empty action, so nothing is resent from here.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.tradein.ShippingLabelPayload
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class EmailSentCollector(
    private val viewModel: ShippingLabelEmailViewModel,
    private val labelPayload: ShippingLabelPayload
) : FlowCollector<RepositoryResult<Unit, CommonApiError>> {

    override suspend fun emit(result: RepositoryResult<Unit, CommonApiError>) {
        when (result) {
            is RepositoryResult.Success -> viewModel.eventsLiveData.value =
                ShippingLabelEmailViewModel.Event.EmailSent(shippingLabelPayload = labelPayload)
            is RepositoryResult.Error -> viewModel.handleError(result) {}
        }
    }
}
