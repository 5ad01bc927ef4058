/*
 * Each time the content flow emits, decodes a JSON transfer-details request and writes it into the
 * view model. Line identity fields go straight onto the view model. Transfer numbers, the pin, the
 * AEM pages and the current plan line count are merged into its transfer-pin state.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.line.model.GetTransferDetailsRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

class GetTransferPinContentCollector(private val viewModel: GetTransferPinViewModel, private val requestJson: String) : FlowCollector<SwitchAEMContent> {
    override suspend fun emit(value: SwitchAEMContent) = applyTransferDetails(value)

    suspend fun applyTransferDetails(content: SwitchAEMContent) {
        // Uses the size of the repository's plan lines, which is zero when the result or its line
        // list is null.
        val totalLineNumber = viewModel.lineInfoRepository.getPlanLinesInfo()?.lines.orEmpty().size
        // The request is decoded again on every emission. Invalid JSON throws here, after the
        // repository call but before any view model field changes.
        val transferDetailsRequest = viewModel.json.decodeFromString<GetTransferDetailsRequest>(requestJson)
        with(viewModel) {
            lineId = transferDetailsRequest.lineId
            lineName = transferDetailsRequest.lineName
            phoneModel = transferDetailsRequest.phoneModel
            emailAddress = transferDetailsRequest.emailAddress
            // The existing state is copied, so fields not named below keep their values.
            setGetTransferPinViewState(getTransferPinViewState.copy(
                aemContent = content.portPinInfoPage,
                infoPageAEMContent = content.infoPage,
                portInNumber = transferDetailsRequest.portInNumber,
                accountNumber = transferDetailsRequest.accountNumber,
                transferPin = transferDetailsRequest.transferPin,
                numberOfLines = totalLineNumber
            ))
        }
    }
}
