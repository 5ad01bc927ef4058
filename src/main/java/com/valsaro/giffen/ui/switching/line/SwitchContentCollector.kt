/*
 * Fills screen state from each SwitchAEMContent emission plus a JSON request string. The class
 * version decodes an EnterTransferDetailsRequest from requestJson. It rebuilds the
 * enter-transfer-pin state from copies, caches the original account number and PIN, copies line
 * fields onto the model, and then sets the get-transfer-pin state. The function version decodes a
 * SecondaryLineTransferDetailsRequest held by the view model, stores the AEM content through one
 * update, and then assigns the other fields directly on the view state. Both decode on every
 * emission, so malformed JSON makes emit throw.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.line.model.EnterTransferDetailsRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import com.valsaro.giffen.core.line.model.SecondaryLineTransferDetailsRequest
import com.valsaro.giffen.util.PortInValue
import com.valsaro.pr.androidcommon.log.TmoLog

class SwitchContentCollector(
    private val model: EnterTransferDetailsViewModel,
    private val requestJson: String
) : FlowCollector<SwitchAEMContent> {

    private suspend fun collectSwitchContent(content: SwitchAEMContent) {
        // The literal text "null" marks a field as absent. For example, an account number of "123"
        // gives text "123" with isDirty true, while "null" gives empty text and keeps the earlier
        // isDirty.
        val req = model.json.decodeFromString<EnterTransferDetailsRequest>(requestJson)

        //acount update logic, if account number field is present move its state and if just populated, it moves its state to true
        val wirelessAccount = if (req.accountNumber != "null") {
            // Both field copies read the current state before the single write below, so they
            // start from the same snapshot.
            model.getEnterTransferPinViewState().wirelessAccountNumber.copy(
                text = req.accountNumber,
                isDirty = true
            )
        } else {
            model.getEnterTransferPinViewState().wirelessAccountNumber.copy(text = "")
        }

        //transfer pin update logic, if transfer pin field is present move its state and if just populated, it moves its state to true
        val transferPin = if (req.transferPin != "null") {
            model.getEnterTransferPinViewState().transferPin.copy(
                text = req.transferPin,
                isDirty = true
            )
        } else {
            model.getEnterTransferPinViewState().transferPin.copy(text = "")
        }

        //update the final state for screen
        model.setEnterTransferPinViewState(
            model.getEnterTransferPinViewState().copy(
                aemContent = content.enterPortAccountPage,
                wirelessAccountNumber = wirelessAccount,
                transferPin = transferPin,
                portInNumber = req.portInNumber
            )
        )

        //Start Caching
        if (req.accountNumber != "null") {
            // Caching is skipped for "null", so the earlier cached value stays. An empty string
            // caches null, and "987" caches "987".
            if (req.accountNumber.isNullOrEmpty()) {
                model.originalAccountNumber = null
            } else {
                model.originalAccountNumber = req.accountNumber
            }
        }

        // The PIN follows the same rule: "null" leaves originalPin as it was, and empty stores
        // null.
        if (req.transferPin != "null") {
            if (req.transferPin.isNullOrEmpty()) {
                model.originalPin = null
            } else {
                model.originalPin = req.transferPin
            }
        }

        // A lineName of "null" keeps the line name already on the model.
        if (req.lineName != "null") {
            model.lineName = req.lineName
        }

        // These fields are copied with no "null" check, so that literal text is stored as it is.
        model.phoneModel = req.phoneModel
        model.emailAddress = req.emailAddress
        model.transferNumber = req.numberOfLines
        model.lineId = req.lineId
        // lineId must be assigned first, because it is read here. Only an exact true counts, so a
        // null result means false.
        model.isSubmitted = model.lineInfoRepository.isPrimaryLine(model.lineId) == true

        model.setGetTransferPinViewState(
            model.getGetTransferPinViewState().copy(
                aemContent = content.portPinInfoPage,
                infoPageAEMContent = content.infoPage
            )
        )
    }

    override suspend fun emit(value: SwitchAEMContent) {
        collectSwitchContent(value)
    }
}

// Variant for SecondaryLineTransferViewModel, which builds this collector with itself.
fun SwitchContentCollector(
    viewModel: SecondaryLineTransferViewModel
): FlowCollector<SwitchAEMContent> = object : FlowCollector<SwitchAEMContent> {
    // The AEM sections are stored first. The fields below are assigned on the state object read
    // after that update, with no second update call.
    override suspend fun emit(value: SwitchAEMContent) {
        val secondaryLineInfoAEMContent = value.secondaryLineInfoPage
        TmoLog.d("Giffen set SecondaryLineInfoAEMContent: $secondaryLineInfoAEMContent")

        val checkLockStatusAemContent = value.infoPage.checkLockStatus
        TmoLog.d("Giffen set checkLockStatusAemContent: $checkLockStatusAemContent")

        viewModel.updateSecondaryLineTransferViewState(
            viewModel.secondaryLineTransferViewState.copy(
                aemContent = secondaryLineInfoAEMContent,
                checkLockStatusAEMContent = checkLockStatusAemContent,
                newNumberNoteAEM = value.primaryLineInfoPage.newPhoneNumberNote,
            )
        )

        // The request is read from the view model's own string on every emission.
        val lineInfo = viewModel.json.decodeFromString<SecondaryLineTransferDetailsRequest>(
            viewModel.secondaryLineTransferDetailsRequest
        )

        viewModel.newNumber = lineInfo.phoneModel
        // Only the exact "[Phone not listed]" selects pSIM. Any other value, including empty,
        // selects eSIM.
        viewModel.simType = if (viewModel.newNumber == "[Phone not listed]") "pSIM" else "eSIM"
        viewModel.contactName = lineInfo.lineName
        viewModel.lineNumber = lineInfo.lineId
        // A missing email becomes an empty string.
        viewModel.contactEmail = lineInfo.emailAddress.orEmpty()
        viewModel.accountNumber = lineInfo.accountNumber
        viewModel.transferPin = lineInfo.transferPin

        // The intent is matched against the text form of each PortInValue. Any other value,
        // including null, gives NOT_SELECTED.
        val portIn = when (lineInfo.portInIntent) {
            PortInValue.PORT_IN_TRUE.toString() -> SecondaryLineTransferViewModel.PortIn.TRUE
            PortInValue.PORT_IN_FALSE.toString() -> SecondaryLineTransferViewModel.PortIn.FALSE
            else -> SecondaryLineTransferViewModel.PortIn.NOT_SELECTED
        }
        viewModel.secondaryLineTransferViewState.portIn = portIn

        // Only lowercase "true" or "false" match. For example, "TRUE" or null gives NOT_SELECTED.
        val usePrimaryLineData = when (lineInfo.usePrimaryLineData) {
            "true" -> UsePrimaryLineData.TRUE
            "false" -> UsePrimaryLineData.FALSE
            else -> UsePrimaryLineData.NOT_SELECTED
        }
        viewModel.secondaryLineTransferViewState.usePrimaryLineData = usePrimaryLineData
        // A null number clears the text and leaves isDirty as it was. An empty number shows the
        // unlisted marker, and "123" shows as is; both set isDirty true.
        if (lineInfo.portInNumber == null) {
            viewModel.secondaryLineTransferViewState.phoneNumber.text = ""
        } else {
            viewModel.secondaryLineTransferViewState.phoneNumber.run {
                // an empty port-in number is shown as the unlisted-phone marker
                text = (
                    if (lineInfo.portInNumber.isEmpty()) {
                        "[Phone not listed]"
                    } else {
                        lineInfo.portInNumber
                    }
                )
                isDirty = true
            }
        }
        // A missing flag is treated as false.
        viewModel.primaryPortInDetailsExist = lineInfo.primaryPortInDetailsExist ?: false
        viewModel.secondaryLineTransferViewState.lineNumber = lineInfo.lineNumber
        // Both radio errors are cleared after the stored choices are loaded.
        viewModel.secondaryLineTransferViewState.portInRadioButtonError = null
        viewModel.secondaryLineTransferViewState.usePrimaryLineDataError = null
    }
}
