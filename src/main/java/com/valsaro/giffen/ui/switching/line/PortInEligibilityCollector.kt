/*
 * Reacts to a port-in eligibility response for the number typed on the secondary-line screen and
 * decides the next step. The entry whose portInNumber equals that text is checked, and with no
 * error code or description the line counts as eligible. A pSIM line is updated at once with
 * PORT_IN_LATER. An eSIM line is updated with PORT_IN_NOW only when primary-line data is reused;
 * otherwise its details are serialized and the transfer details screen opens. Any error shows a
 * full-screen error page.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.line.dto.PortEligibilityResponseDto
import com.valsaro.giffen.core.line.model.ContactInfo
import com.valsaro.giffen.core.line.model.GetTransferDetailsRequest
import com.valsaro.giffen.core.line.model.PortInAccountDetails
import com.valsaro.giffen.core.line.model.PortInDetails
import com.valsaro.giffen.core.line.model.PortInIntent
import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString

/**
 * FlowCollector implementation for handling port-in eligibility check responses in SecondaryLineTransferViewModel.
 */
class PortInEligibilityCollector(
    private val model: SecondaryLineTransferViewModel
) : FlowCollector<PortEligibilityResponseDto> {
    override suspend fun emit(value: PortEligibilityResponseDto) {
        TmoLog.i("Giffen checkPortInEligibility() success: $value")
        // This is an exact text match, and if several entries match only the first counts; if none
        // matches, eligibility is null, which passes both checks below and is treated as eligible.
        val eligibility = value.portInInfo.firstOrNull {
            it.portInNumber == model.secondaryLineTransferViewState.phoneNumber.text
        }
        // Eligible only when neither an error code nor an error description was returned
        if (eligibility?.errorCode.isNullOrEmpty() && eligibility?.errorDescription.isNullOrEmpty()) {
            // A pSIM line skips the primary-line-data choice entirely: it sends an empty phone model and
            // PORT_IN_LATER, then stops.
            if (model.simType == "pSIM") {
                val request = UpdateLineRequest(
                    contactInfo = ContactInfo(model.contactName ?: ""),
                    phoneModel = "",
                    simType = "pSIM",
                    portInIntent = PortInIntent.PORT_IN_LATER,
                    portInDetails = PortInDetails(model.secondaryLineTransferViewState.phoneNumber.text)
                )
                model.analyticsSwitchingUseCase.analyticsPSimPortInScenario(model.secondaryLineTransferViewState.lineNumber)
                model.updateLineInfo(request)
                return
            }
            // Without primary details the choice is forced to FALSE, so the request carries false
            // and the flow reaches the transfer screen; NOT_SELECTED with primary details present
            // also ends there, since only TRUE updates directly.
            if (!model.primaryPortInDetailsExist) {
                model.secondaryLineTransferViewState.usePrimaryLineData = UsePrimaryLineData.FALSE
            }
            val request = UpdateLineRequest(
                contactInfo = ContactInfo(model.contactName ?: "", model.contactEmail),
                phoneModel = model.newNumber,
                simType = "eSIM",
                portInIntent = PortInIntent.PORT_IN_NOW,
                portInDetails = PortInDetails(
                    model.secondaryLineTransferViewState.phoneNumber.text,
                    PortInAccountDetails(
                        model.secondaryLineTransferViewState.usePrimaryLineData == UsePrimaryLineData.TRUE
                    )
                )
            )
            if (model.secondaryLineTransferViewState.usePrimaryLineData == UsePrimaryLineData.TRUE) {
                model.updateLineInfo(request)
                return
            }
            // Account details are still needed, so navigate to the transfer details screen
            val transferDetails = GetTransferDetailsRequest(
                model.secondaryLineTransferViewState.phoneNumber.text,
                model.lineNumber ?: "",
                model.accountNumber,
                model.transferPin,
                model.contactName,
                model.newNumber,
                model.contactEmail
            )
            // The details travel as a JSON string produced by the view model's serializer,
            // together with the destination name.
            model.navigateToGetTransferScreen(
                model.json.encodeToString(transferDetails),
                "SWITCHING_SECONDARY_LINE_TRANSFER_DETAILS"
            )
            return
        }
        // Reached only with a matched entry that carries an error, and a missing user message or
        // description becomes an empty string.
        val error = DabError(
            userMessage = eligibility?.userMessage ?: "",
            desc = eligibility?.errorDescription ?: "",
            cta = listOf(ErrorCTA("Back to phone details", "goback"))
        )
        // The try-again action only hides the error page again, leaving the user on the phone
        // details step.
        model.onFullScreenErrorPage(true, APIException(dabError = error), onTryAgainAction = { model.onFullScreenErrorPage(false) })
    }
}
