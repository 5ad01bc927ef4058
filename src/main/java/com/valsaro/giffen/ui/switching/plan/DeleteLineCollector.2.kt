package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

class DeleteLineCollector(
    private val collector: FlowCollector<Flow<Pair<Boolean, AddPlansResponse?>>>,
    private val model: PlanViewModel,
    private val cartId: String,
    private val lineId: String,
) : FlowCollector<Unit> {
    /**
     * Each upstream Unit causes exactly one inner flow to be emitted; the caller decides how to
     * flatten it.
     */
    override suspend fun emit(value: Unit) {
        // If there is no plan line info or no lines list, the result is a single (true, null).
        collector.emit(model.planLinesInfo?.lines?.let { lineDetails ->
            lineDetails.removeAt(lineDetails.indexOfFirst { lineDetail -> lineDetail.lineId == lineId })
            // idx is the selected count, e.g. lineSelectIndex 2 gives idx 3; with 4 lines left,
            // diff is 1 surplus line.
            val idx = model.planState.lineSelectIndex + 1
            val diff = lineDetails.size - idx
            when {
                // The line count already matches the selection, so plans are added directly,
                // paired with false.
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
