package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.line.model.SecondaryLineTransferDetailsRequest
import com.valsaro.giffen.util.PortInValue
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

class SwitchContentCollector(
    val viewModel: SecondaryLineTransferViewModel
) : FlowCollector<SwitchAEMContent> {
    override suspend fun emit(value: SwitchAEMContent) {
        val secondaryLineInfoAEMContent = value.secondaryLineInfoPage
        TmoLog.d("Giffen set SecondaryLineInfoAEMContent: $secondaryLineInfoAEMContent")

        val checkLockStatusAemContent = value.infoPage.checkLockStatus
        TmoLog.d("Giffen set checkLockStatusAemContent: $checkLockStatusAemContent")

        viewModel.updateSecondaryLineTransferViewState(
            viewModel.secondaryLineTransferViewState.copy(
                secondaryLineInfoAEMContent = secondaryLineInfoAEMContent,
                checkLockStatusAemContent = checkLockStatusAemContent,
                newPhoneNumberNote = value.primaryLineInfoPage.newPhoneNumberNote,
            )
        )

        val lineInfo = viewModel.json.decodeFromString<SecondaryLineTransferDetailsRequest>(
            viewModel.secondaryLineTransferDetailsRequest
        )

        viewModel.newNumber = lineInfo.phoneModel
        // The unlisted-phone marker selects a physical SIM; any other phone model, including an
        // empty one, selects eSIM.
        viewModel.setSimType(if (viewModel.newNumber == "[Phone not listed]") "pSIM" else "eSIM")
        viewModel.contactName = lineInfo.lineName
        viewModel.lineNumber = lineInfo.lineId
        viewModel.contactEmail = lineInfo.emailAddress
        viewModel.accountNumber = lineInfo.accountNumber
        viewModel.transferPin = lineInfo.transferPin

        // Only the exact string forms of the two PortInValue constants count as a choice; null or
        // any other text leaves port-in unselected.
        val portIn = when (lineInfo.portInIntent) {
            PortInValue.PORT_IN_TRUE.toString() -> SecondaryLineTransferViewModel.PortIn.TRUE
            PortInValue.PORT_IN_FALSE.toString() -> SecondaryLineTransferViewModel.PortIn.FALSE
            else -> SecondaryLineTransferViewModel.PortIn.NOT_SELECTED
        }
        viewModel.secondaryLineTransferViewState.portIn = portIn

        // Only lowercase "true" or "false" match; other spellings or null leave the choice
        // unselected.
        val usePrimaryLineData = when (lineInfo.usePrimaryLineData) {
            "true" -> UsePrimaryLineData.TRUE
            "false" -> UsePrimaryLineData.FALSE
            else -> UsePrimaryLineData.NOT_SELECTED
        }
        viewModel.secondaryLineTransferViewState.setUsePrimaryLineData(usePrimaryLineData)
        // A null port-in number clears the field without marking it dirty, so an untouched field
        // stays untouched.
        if (lineInfo.portInNumber == null) {
            viewModel.secondaryLineTransferViewState.phoneNumber.setText("")
        } else {
            viewModel.secondaryLineTransferViewState.phoneNumber.run {
                // an empty port-in number is shown as the unlisted-phone marker
                setText(
                    if (lineInfo.portInNumber.isEmpty()) {
                        "[Phone not listed]"
                    } else {
                        lineInfo.portInNumber
                    }
                )
                // Marks a restored port-in number as dirty, as if the user had entered it.
                setDirty(true)
            }
        }
        // A missing flag is read as no primary port-in details.
        viewModel.primaryPortInDetailsExist = lineInfo.primaryPortInDetailsExist ?: false
        viewModel.secondaryLineTransferViewState.lineNumber = lineInfo.lineNumber
        // Clears radio-button errors left from earlier validation, since the restored selections
        // replace them.
        viewModel.secondaryLineTransferViewState.setPortInRadioButtonError(null)
        viewModel.secondaryLineTransferViewState.setUsePrimaryLineDataError(null)
    }
}
