package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.line.model.EnterTransferDetailsRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

class SwitchContentCollector(
    private val model: EnterTransferDetailsViewModel,
    private val requestJson: String
) : FlowCollector<SwitchAEMContent> {

    private suspend fun collectSwitchContent(content: SwitchAEMContent) {
        // The request JSON is decoded again on every emission, so each content update rebuilds
        // state from the same request.
        val req = model.json.decodeFromString<EnterTransferDetailsRequest>(requestJson)

        //acount update logic, if account number field is present move its state and if just populated, it moves its state to true
        val wirelessAccount = if (req.accountNumber != "null") {
            model.enterTransferPinViewState.wirelessAccountNumber.copy(
                text = req.accountNumber,
                populated = true
            )
        } else {
            // The literal string "null" means the field was not sent: the text is cleared and the
            // existing populated flag is kept.
            model.enterTransferPinViewState.wirelessAccountNumber.copy(text = "")
        }

        //transfer pin update logic, if transfer pin field is present move its state and if just populated, it moves its state to true
        val transferPin = if (req.transferPin != "null") {
            model.enterTransferPinViewState.transferPin.copy(
                text = req.transferPin,
                populated = true
            )
        } else {
            // Same rule as the account number: "null" clears the text and keeps the existing
            // populated flag.
            model.enterTransferPinViewState.transferPin.copy(text = "")
        }

        //update the final state for screen
        model.setEnterTransferPinViewState(
            model.enterTransferPinViewState.copy(
                page = content.enterPortAccountPage,
                wirelessAccountNumber = wirelessAccount,
                transferPin = transferPin,
                transferNumber = req.portInNumber
            )
        )

        //Start Caching
        if (req.accountNumber != "null") {
            // Originals are cached only when the field was sent; an empty value is cached as null.
            if (req.accountNumber.isNullOrEmpty()) {
                model.originalAccountNumber = null
            } else {
                model.originalAccountNumber = req.accountNumber
            }
        }

        if (req.transferPin != "null") {
            if (req.transferPin.isNullOrEmpty()) {
                model.originalPin = null
            } else {
                model.originalPin = req.transferPin
            }
        }

        // When lineName is "null", the earlier value is kept.
        if (req.lineName != "null") {
            model.lineName = req.lineName
        }

        model.phoneModel = req.phoneModel
        model.emailAddress = req.emailAddress
        model.transferNumber = req.numberOfLines
        model.lineId = req.lineId
        // Must follow the lineId assignment above, because it reads model.lineId.
        model.isSubmitted = model.lineInfoRepository.isPrimaryLine(model.lineId)

        model.setGetTransferPinViewState(
            model.getTransferPinViewState.copy(
                page = content.portPinInfoPage,
                infoPage = content.infoPage
            )
        )
    }

    override suspend fun emit(value: SwitchAEMContent) {
        collectSwitchContent(value)
    }
}
