/*
 * Turns each pair of BYOD lines response and switch content into form state on
 * SecondaryLineInfoViewModel. It first replaces the view model's state with a copy that carries
 * the page content and the help texts of the two fields. Then it fills the line fields from the
 * response. When the view model already has a lineId, the name, phone model, email, SIM type and
 * port-in values come from that line. Otherwise it picks the first secondary line with no SIM
 * intent as the line to edit. All results are written onto the view model and its
 * secondaryLineInfoState, so this class keeps no state of its own.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.giffen.core.line.model.PortInIntent
import com.valsaro.giffen.util.PortInValue
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class LineInfoCollector(private val viewModel: SecondaryLineInfoViewModel) : FlowCollector<Pair<BYODLinesResponse, SwitchAEMContent>> {

    override suspend fun emit(value: Pair<BYODLinesResponse, SwitchAEMContent>) {
        applyContent(value)
    }

    fun applyContent(byodAndContent: Pair<BYODLinesResponse, SwitchAEMContent>) {
        // The copy is passed to updateState before any field is set. The later lines read
        // secondaryLineInfoState again, so their in-place writes go onto whatever state object the
        // view model holds after this call.
        viewModel.updateState(viewModel.secondaryLineInfoState.copy(
            aemContent = byodAndContent.second.secondaryLineInfoPage.also {
                TmoLog.d("Giffen set SecondaryLineInfoAEMContent: $it")
            },
            checkLockStatusAEMContent = byodAndContent.second.infoPage.checkLockStatus.also {
                TmoLog.d("Giffen set checkLockStatusAemContent: $it")
            },
            phoneModel = viewModel.secondaryLineInfoState.phoneModel.copy(helpText = byodAndContent.second.secondaryLineInfoPage.phoneModelFieldSubtext),
            lineName = viewModel.secondaryLineInfoState.lineName.copy(helpText = byodAndContent.second.secondaryLineInfoPage.lineNameFieldSubtext)))
        TmoLog.i("Giffen getBYODLines() ")
        val byodLines = byodAndContent.first
        // If PIN value isn't empty, then HAS pin
        viewModel.hasPin = byodLines.lines.first { it.isPrimary }.portInDetails?.portInAccountDetails?.portInAccountData?.pin.isNullOrEmpty().not()

        if (viewModel.lineId.isNullOrEmpty().not()) {
            // Leaves out the selected line and the primary line, and drops lines with no first
            // name. For example, with lines primary, A, B and B selected, only A's name remains.
            viewModel.otherLineNamesList = byodLines.lines.filterNot { it.lineId == viewModel.lineId || it.isPrimary }.mapNotNull { it.contactDetails?.firstName }
            val selectedLineInfo = byodLines.lines.firstOrNull { it.lineId == viewModel.lineId }
            // The number is 1-based: a selected line in third place gives 3. If no line matches,
            // indexOfFirst returns -1 and lineNumber becomes 0.
            viewModel.secondaryLineInfoState.lineNumber = byodLines.lines.indexOfFirst { it.lineId == viewModel.lineId } + 1

            //set line name
            if (selectedLineInfo?.contactDetails?.firstName != null) {
                viewModel.secondaryLineInfoState.lineName.text = selectedLineInfo.contactDetails.firstName
                viewModel.secondaryLineInfoState.lineName.isDirty = true
            } else {
                viewModel.secondaryLineInfoState.lineName.text = ""
                viewModel.secondaryLineInfoState.lineName.isDirty = false
            }

            //set phone model
            val simIntent = selectedLineInfo?.simIntent
            if (simIntent == null) {
                viewModel.secondaryLineInfoState.phoneModel.text = ""
                viewModel.secondaryLineInfoState.phoneModel.isDirty = false
            } else {
                // A pSIM intent shows the fixed placeholder text instead of the stored model. Any
                // other intent uses phoneModel, or an empty string if it is null.
                viewModel.secondaryLineInfoState.phoneModel.text = if (simIntent == "pSIM") "[Phone not listed]" else selectedLineInfo.phoneModel ?: ""
                viewModel.secondaryLineInfoState.phoneModel.isDirty = true
            }

            //set email
            if (selectedLineInfo?.contactDetails?.emailId.isNullOrEmpty().not()) {
                viewModel.secondaryLineInfoState.emailAddress.text = selectedLineInfo?.contactDetails?.emailId ?: ""
                viewModel.secondaryLineInfoState.emailAddress.isDirty = true
            } else {
                viewModel.secondaryLineInfoState.emailAddress.text = ""
                viewModel.secondaryLineInfoState.emailAddress.isDirty = false
            }

            //set preloadSimType
            if (selectedLineInfo?.simIntent.isNullOrEmpty().not()) {
                viewModel.secondaryLineInfoState.preLoadSimType = selectedLineInfo?.simIntent
                viewModel.portInIntent = if (selectedLineInfo?.portInIntent == PortInIntent.PORT_IN_NOW) {
                    PortInValue.PORT_IN_TRUE.toString()
                } else {
                    PortInValue.PORT_IN_FALSE.toString()
                }
            }

            //set other parameters
            viewModel.portInNumber = selectedLineInfo?.portInDetails?.portInNumber
            // If any link in the chain is null, this falls back to the NOT_SELECTED string.
            viewModel.usePrimaryLineData = selectedLineInfo?.portInDetails?.portInAccountDetails?.usePrimaryLinePortInData?.toString()
                ?: UsePrimaryLineData.NOT_SELECTED.toString()
            viewModel.accountNumber = selectedLineInfo?.portInDetails?.portInAccountDetails?.portInAccountData?.accountNumber
            viewModel.pin = selectedLineInfo?.portInDetails?.portInAccountDetails?.portInAccountData?.pin
        } else {
            // first throws if every secondary line already has a SIM intent. lineId is assigned
            // before the next line, so that filter leaves the chosen line out.
            viewModel.lineId = byodLines.lines.first { it.isPrimary.not() && it.simIntent.isNullOrEmpty() }.lineId
            viewModel.otherLineNamesList = byodLines.lines.filterNot { it.lineId == viewModel.lineId || it.isPrimary }.mapNotNull { it.contactDetails?.firstName }
            // Uses the same predicate as the lineId search, so the number matches the chosen
            // line's 1-based position.
            viewModel.secondaryLineInfoState.lineNumber = byodLines.lines.indexOfFirst { it.isPrimary.not() && it.simIntent.isNullOrEmpty() } + 1
        }
    }
}
