/*
 * Receives the combined result of a plan update and turns it into one UI step on the view model.
 * The flag is checked before the response, so the alert wins even when a plans response came back,
 * and in that case nothing is stored and no navigation happens.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.giffen.core.plan.AddPlansResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Either shows the remove-line alert for the affected lines, or stores the added plans
 * (when present) and navigates back to the hub page.
 */
class PlansUpdateResultCollector(
    val viewModel: PlanViewModel,
    val updateSource: String
) : FlowCollector<Pair<Pair<Boolean, BYODLinesResponse?>, AddPlansResponse?>> {

    override suspend fun emit(value: Pair<Pair<Boolean, BYODLinesResponse?>, AddPlansResponse?>) {
        with(viewModel) {
            val (isFRPAlertRequired, byodLineResponse) = value.first
            val addPlansResponse = value.second
            if (isFRPAlertRequired) {
                // Builds one entry for every non-primary port-in line; name and number come from
                // the BYOD line with the same lineId and stay null when none matches or the BYOD
                // response is null.
                removeLineState = removeLineState.copy(
                    showAlert = true,
                    availableLines = nonPrimaryLinesWithPortIn.map { addServiceAbleLine ->
                        val line =
                            byodLineResponse?.lines?.find { line -> line.lineId == addServiceAbleLine.lineId }
                        PlanViewModel.AvailableDeleteLine(
                            addServiceAbleLine.lineId,
                            line?.contactDetails?.firstName,
                            line?.contactDetails?.contactNumber
                        )
                    }.toMutableList()
                )
            } else if (addPlansResponse != null) {
                updatedPlanLinesInfo(addPlansResponse, updateSource)
                navigateToHubPage()
            } else {
                // With no alert and no response, navigation still happens but no plans are stored.
                navigateToHubPage()
            }
        }
    }
}
