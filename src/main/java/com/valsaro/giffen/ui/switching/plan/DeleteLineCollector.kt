/*
 * Applies the result of deleting a plan line. The factory function reacts to each Unit in four
 * steps: it removes the line with lineId from model.planLinesInfo, counts how many lines follow
 * the selected index, chooses a flow from that count, and emits it. The class handles pairs of the
 * form (lineRemoved, response). When lineRemoved is true, it prunes removeLineState's list. When
 * it is false, it refreshes plan lines, closes the remove-line view and goes to the hub page.
 * Pair(true, null) marks the paths that add no plans, while false comes paired with an add-plans
 * response.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

class DeleteLineCollector(
    private val model: PlanViewModel,
    private val lineId: String
) : FlowCollector<Pair<Boolean, AddPlansResponse?>> {
    override suspend fun emit(value: Pair<Boolean, AddPlansResponse?>) = handleDeleteLineResult(value)

    private suspend fun handleDeleteLineResult(pair: Pair<Boolean, AddPlansResponse?>) {
        val lineRemoved = pair.first
        val deleteLineResponse = pair.second
        TmoLog.d("deleteLine collect $lineRemoved, $deleteLineResponse")

        if (lineRemoved) {
            // The state's list is mutated in place and then set again
            val removedLineList = model.removeLineState.availableDeleteLines
            // lineId must be in the list, because indexOfFirst returns -1 when it is missing and
            // removeAt(-1) throws.
            val removedIndex = removedLineList.indexOfFirst { it.lineId == lineId }
            removedLineList.removeAt(removedIndex)
            model.removeLineState =
                model.removeLineState.copy(availableDeleteLines = removedLineList)
        } else {
            // A false flag with a null response changes nothing, and family-scoped line info is
            // refreshed only when planSelectFamilyId is set.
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

// Variant taking the downstream collector and cartId, as PlanViewModel's delete-line flow builds it.
fun DeleteLineCollector(
    collector: FlowCollector<Flow<Pair<Boolean, AddPlansResponse?>>>,
    model: PlanViewModel,
    cartId: String,
    lineId: String,
): FlowCollector<Unit> = object : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // If planLinesInfo or its lines are null, this emits Pair(true, null); otherwise the line
        // is removed from that list in place, and the same -1 index rule applies.
        collector.emit(model.planLinesInfo?.lines?.let { lineDetails ->
            lineDetails.removeAt(lineDetails.indexOfFirst { lineDetail -> lineDetail.lineId == lineId })
            // Example: lineSelectIndex 1 with 4 lines left gives idx 2 and diff 2. A diff of 0
            // adds plans at once; otherwise at least 2 non-primary lines without port-in are
            // needed so the surplus can be deleted first.
            val idx = model.planState.lineSelectIndex + 1
            val diff = lineDetails.size - idx
            when {
                diff == 0 -> flowOf(false).zip(
                    model.addPlansInCartFlow(cartId, idx),
                    PlanViewModelOnDeleteLineClosure1x1x2x1x2()
                )
                // delete the surplus lines first, then add the plans to the cart
                model.nonPrimaryLinesWithoutPortIn.size >= diff ->
                    flowOf(false).zip(
                        PlansInCartFlow(
                            model.deleteLines(model.nonPrimaryLinesWithoutPortIn, diff, cartId),
                            model,
                            cartId,
                            idx
                        ).flattenConcat(),
                        PlanViewModelOnDeleteLineClosure1x1x2x1x4()
                    )
                else -> flowOf(Pair(true, null))
            }
        } ?: flowOf(Pair(true, null)))
    }
}
