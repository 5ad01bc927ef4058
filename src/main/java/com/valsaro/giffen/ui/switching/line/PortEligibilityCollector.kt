/*
 * Collects port-in eligibility responses and turns each one into the primary line's next step
 * through the view model it holds. Each response is logged and matched to the number typed in the
 * phone field. A match with no error fields leads to a line update or a transfer PIN request,
 * depending on SIM type; otherwise analytics fire and a full-screen error shows.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.dto.PortEligibilityResponseDto
import com.valsaro.giffen.core.line.model.GetTransferDetailsRequest
import com.valsaro.giffen.core.line.model.PortInDetails
import com.valsaro.giffen.core.line.model.PortInIntent
import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString

class PortEligibilityCollector(
    private val viewModel: PrimaryLinePortInInfoViewModel
) : FlowCollector<PortEligibilityResponseDto> {

    /**
     * The flow calls this for each emitted response.
     */
    override suspend fun emit(value: PortEligibilityResponseDto) {
        handleEligibility(value)
    }

    private suspend fun handleEligibility(dto: PortEligibilityResponseDto) {
        TmoLog.i("Giffen checkPortInEligibility() success: $dto")
        // Takes the first entry whose number equals the phone field text exactly; find returns
        // null when nothing matches.
        val info = dto.portInInfo.find {
            it.portInNumber == viewModel.primaryLineInfoViewState.phoneNumber.text
        }
        // Both fields must be null or empty to proceed. With no matching entry, both safe calls
        // yield null, so that case also takes this branch.
        if (info?.errorCode.isNullOrEmpty() && info?.errorDescription.isNullOrEmpty()) {
            // The match is exact and case-sensitive, so any other SIM type value goes to the
            // transfer PIN request.
            if (viewModel.simType == "pSIM") {
                val portInDetails = PortInDetails(
                    viewModel.primaryLineInfoViewState.phoneNumber.text
                )
                val updateLineRequest = UpdateLineRequest(
                    simType = "pSIM",
                    portInIntent = PortInIntent.PORT_IN_LATER,
                    portInDetails = portInDetails
                )
                viewModel.updateLineInfo(updateLineRequest)
            } else {
                // The request is serialized to a JSON string with the view model's json instance,
                // and its last three fields are left null.
                viewModel.onGetTransferPin(
                    viewModel.json.encodeToString(
                        GetTransferDetailsRequest(
                            portInNumber = viewModel.primaryLineInfoViewState.phoneNumber.text,
                            lineId = viewModel.lineIdValue,
                            accountNumber = viewModel.accountNumber,
                            transferPin = viewModel.transferPin,
                            null,
                            null,
                            null
                        )
                    ),
                    "SWITCHING_PRIMARY_LINE_INFORMATION"
                )
            }
        } else {
            viewModel.analyticsSwitchingUseCase.analyticsNumberNotEligible()
            // Missing message fields fall back to empty strings in the error title and
            // description.
            viewModel.onFullScreenErrorPage(
                false, APIException(
                    dabError = DabError(
                        title = info?.userMessage ?: "",
                        desc = info?.errorDescription ?: "",
                        cta = listOf(
                            ErrorCTA(
                                "Back to phone details",
                                "goback"
                            )
                        )
                    )
                ), onTryAgainAction = { viewModel.onFullScreenErrorPage(false) }
            )
        }
    }

}
