package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class DeleteLineCollector(
    private val model: PlanViewModel,
    private val lineId: String
) : FlowCollector<Pair<Boolean, AddPlansResponse?>> {
    override suspend fun emit(value: Pair<Boolean, AddPlansResponse?>) = handleDeleteLineResult(value)

    /**
     * The first value says whether the line was removed; the response is used only when it was
     * not.
     */
    private suspend fun handleDeleteLineResult(pair: Pair<Boolean, AddPlansResponse?>) {
        val lineRemoved = pair.first
        val deleteLineResponse = pair.second
        TmoLog.d("deleteLine collect $lineRemoved, $deleteLineResponse")

        if (lineRemoved) {
            // The state's list is mutated in place and then set again
            val removedLineList = model.removeLineState.availableDeleteLines
            // The list is matched on lineId, so only the first line with that id is removed.
            val removedIndex = removedLineList.indexOfFirst { it.lineId == lineId }
            removedLineList.removeAt(removedIndex)
            // Copying with the same list instance still assigns a new state object.
            model.removeLineState =
                model.removeLineState.copy(availableDeleteLines = removedLineList)
        } else {
            // A null response leaves the state and navigation untouched.
            deleteLineResponse?.let { response ->
                model.planState.planSelectFamilyId?.let { familyId ->
                    model.updatedPlanLinesInfo(response, familyId)
                }
                model.removeLineState =
                    model.removeLineState.copy(onRemoveLineViewOpen = false)
                model.navigateToHubPage()
            }
        }
    }
}
