/*
 * Turns flows of RepositoryResult into view-model updates for the SIM swap screens. Each
 * collector's emit passes the value to handleResult, which sends an Error to the view model's
 * error handling and turns a Success into a Ready state built from one section of the response;
 * results of any other kind change nothing. The class serves ActivatePhysicalSimCardViewModel, and
 * the same-named functions build collectors for five other view models, chosen by argument type.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.SubmitResponse
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.SimCardNumberListItemVM

/**
 * A new instance is created on every getData call, and it keeps no state beyond the view model
 * reference.
 */
class ResultCollector(private val model:ActivatePhysicalSimCardViewModel): FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>>{
    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        // An Error goes to handleError with false and leaves the state as it is, which is Loading
        // on the first load; a Success replaces it with Ready holding the activatePhysicalSIM
        // section.
        when (result) {
            is RepositoryResult.Error -> {
                model.handleError(result, false)
            }
            is RepositoryResult.Success -> {
                TmoLog.d("<InspectorOrange> result: ${result.data.activatePhysicalSIM}")
                // LiveData.setValue may only be called on the main thread; viewModelScope launches
                // on the main dispatcher, so the launch in getData meets this.
                model.stateLiveData.value = ActivatePhysicalSimCardViewModel.State.Ready(result.data.activatePhysicalSIM)
            }
            else -> {}
        }
    }
}

// Variant for ActivationSummaryViewModel, which builds this collector with itself.
/**
 * Passes each SIM swap submit result to the matching handler of the view model.
 */
fun ResultCollector(viewModel: ActivationSummaryViewModel): FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>> = object : FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>> {
    // Submit results are handed over whole: onSubmitError gets the Error and handleSubmitResponse
    // the Success, so any state change lives in ActivationSummaryViewModel.
    suspend fun handleResult(
        result: RepositoryResult<SubmitResponse, SimSwapErrorResponse>
    ) {
        when (result) {
            is RepositoryResult.Error -> viewModel.onSubmitError(result)
            is RepositoryResult.Success -> viewModel.handleSubmitResponse(result)
            else -> {}
        }
    }

    // emit suspends until handling returns, so the upstream flow cannot deliver the next result
    // before this one is processed.
    override suspend fun emit(value: RepositoryResult<SubmitResponse, SimSwapErrorResponse>) {
        handleResult(value)
    }
}

/** Maps repository results to error handling or the view model's ready state. */
// Variant for ErrorWiFiViewModel, which builds this collector with itself.
fun ResultCollector(viewModel: ErrorWiFiViewModel): FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> = object : FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {

    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        handleResult(value)
    }

    // Errors are passed with stayOnPage = false; a Success publishes the errorNoWifiConnection
    // section as Ready.
    suspend fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        when (result) {
            is RepositoryResult.Error -> {
                viewModel.handleError(result, stayOnPage = false)
            }

            is RepositoryResult.Success -> {
                viewModel.mutableState.value =
                    ErrorWiFiViewModel.State.Ready(result.data.errorNoWifiConnection)
            }
        }
    }
}

// Publishes repository results to the view model's state
// Variant for FindSimCardNumberViewModel, which builds this collector with itself.
fun ResultCollector(
        viewModel: FindSimCardNumberViewModel
): FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> = object : FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {

    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        handleResult(value)
    }

    private fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {

        when (result) {
            is RepositoryResult.Error -> viewModel.handleError(result, false)
            is RepositoryResult.Success -> {
                // Ready is published only when sections is non-null, and it pairs the whole
                // findSimNumber content with the sections converted to adapter items. An empty
                // list still yields Ready, while null sections leave the state unchanged and
                // report no error.
                result.data.findSimNumber.sections?.let {
                    viewModel.mutableState.value = FindSimCardNumberViewModel.State.Ready(
                            content = result.data.findSimNumber,
                            sections = SimCardNumberListItemVM.convertToListAdapterItems(it)
                    )
                }
            }
        }
    }

}

// Variant for HavePhysicalSIMViewModel, which builds this collector with itself.
fun ResultCollector(model: HavePhysicalSIMViewModel): FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> = object : FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {

    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        handleResult(value)
    }

    // Routing matches the other content collectors, and a success publishes the havePhysicalSIM
    // section.
    private suspend fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        when (result) {
            is RepositoryResult.Error<DabApiError> -> model.handleError(result, false)
            is RepositoryResult.Success<SimSwapContentResponse> -> {
                model.mutableState.value = HavePhysicalSIMViewModel.State.Ready(result.data.havePhysicalSIM)
            }
        }
    }
}

// Variant for IsThisTheDeviceViewModel, which builds this collector with itself.
fun ResultCollector(
  viewModel: IsThisTheDeviceViewModel
): FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> = object : FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {

  override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
    handleResult(value)
  }

  // Success publishes the whichPhoneToActivate section as Ready; Error goes to handleError with
  // false.
  private fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
    when (result) {
      is RepositoryResult.Success -> viewModel.mutableState.value =
        IsThisTheDeviceViewModel.State.Ready(result.data.whichPhoneToActivate)
      is RepositoryResult.Error -> viewModel.handleError(result, false)
    }
  }
}
