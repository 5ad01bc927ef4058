/*
 * Applies one combined result of content, eSIM flag and BYOD lines to the view model: it replaces
 * the view state's content, sets the SIM type, and fills the phone number, account number,
 * transfer pin and port-in flag from the primary line.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.switch_.lines.PrimaryLineInfoAEMContent
import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.giffen.core.line.model.PortInIntent
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class LineUpdateCollector(private val viewModel: PrimaryLinePortInInfoViewModel) :
    FlowCollector<Pair<Pair<PrimaryLineInfoAEMContent, Boolean>, BYODLinesResponse>> {
    override suspend fun emit(value: Pair<Pair<PrimaryLineInfoAEMContent, Boolean>, BYODLinesResponse>) {
        applyLineData(value)
    }

    fun applyLineData(value: Pair<Pair<PrimaryLineInfoAEMContent, Boolean>, BYODLinesResponse>) {
        val aemResponse = value.first.first
        val isESimCompatible = value.first.second
        val dabResponse = value.second

        TmoLog.d("Giffen set AEMContent: $aemResponse")
        // The state is copied and replaced here, while the phone number and port-in fields below
        // are changed in place on the current state.
        viewModel.setPrimaryLineInfoViewState(viewModel.primaryLineInfoViewState.copy(aemContent = aemResponse))

        TmoLog.d("Giffen isESimCompatible: $isESimCompatible")
        viewModel.simType = if (isESimCompatible) "eSIM" else "pSIM"

        TmoLog.d("Giffen getBYODLines(): $dabResponse")
        // Only the first line flagged primary is used; with none, the number becomes empty and the
        // account number and pin become null.
        val selectedLine = dabResponse.lines.firstOrNull { it.isPrimary }
        viewModel.primaryLineInfoViewState.phoneNumber.text = selectedLine?.portInDetails?.portInNumber ?: ""
        // The field is marked dirty only when a number was filled in; empty text leaves the
        // earlier dirty flag unchanged.
        if (viewModel.primaryLineInfoViewState.phoneNumber.text.isNotEmpty()) {
            viewModel.primaryLineInfoViewState.phoneNumber.isDirty = true
        }
        viewModel.accountNumber = selectedLine?.portInDetails?.portInAccountDetails?.portInAccountData?.accountNumber
        viewModel.transferPin = selectedLine?.portInDetails?.portInAccountDetails?.portInAccountData?.pin

        // portIn changes only when the primary line has a non-empty SIM intent, otherwise it keeps
        // its earlier value; PORT_IN_NOW gives "True" and any other intent "False".
        if (!selectedLine?.simIntent.isNullOrEmpty()) {
            val portInEnabled = if (selectedLine?.portInIntent == PortInIntent.PORT_IN_NOW) "True" else "False"
            viewModel.primaryLineInfoViewState.portIn = portInEnabled
        }
    }
}
