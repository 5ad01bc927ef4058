/*
 * Moves a cart to a chosen plan and line count. run takes each cart id from the model's update
 * flow and compares the customer's current line count with targetLineCount to pick one of four
 * branches: delete surplus lines, report BYOD lines, add nothing, or add plans. Each branch emits
 * a pair of ((BYOD flag, BYOD lines), add-plans result) to the model's collector, with the model's
 * start, completion and error handlers wrapped around the chain.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansRequest
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip

internal class HandlePlansUpdateAction(
    private val targetLineCount: Int,
    private val planFamilyId: String,
    private val planOptionSoc: String,
    private val model: PlanViewModel,
) {
    /**
     * Executes the plans update action.
     */
    suspend fun run() {
        // Built once and shared by every cart id that the update flow emits.
        val addPlansRequest: AddPlansRequest = AddPlansRequest(
            targetLineCount,
            planFamilyId,
            planOptionSoc
        )

        // The inner flows are cold, so the add-plans and BYOD requests run only in the branch that
        // collects them; flattenConcat runs each cart id's branch in order.
        flow(planUpdateFlowBuilder(model)).map { cartId ->
            val addPlansFlow =
                model.dabRepository.addPlansInCart(
                    cartId,
                    addPlansRequest
                ).fetchDabResData()

            val byodLinesFlow = model.dabRepository.getBYODLines(cartId).fetchDabResData()
            // Without plan lines info the count is 0, so any positive target gives a negative
            // difference and falls to the add-plans branch.
            val endCustomerLineCount: Int = model.planLinesInfo?.lines?.size
                ?: 0

            // Example: 4 current lines with a target of 2 gives 2. With 3 removable lines the
            // first branch deletes 2, and with 1 removable line the second branch reports the BYOD
            // lines.
            val lineDifference: Int = endCustomerLineCount - targetLineCount
            val linesToRemove =
                model.getNonPrimaryLinesWithoutPortIn()

            // Each branch yields a pair of (flag, BYOD lines) paired with the add-plans result
            when {
                // Enough removable lines: delete the surplus, then add the plans
                lineDifference > 0 && lineDifference <= linesToRemove.size -> {
                    // zip stops at the shorter flow, so only the first add-plans result, collected
                    // after deleteLines emits, is paired.
                    flowOf(false).zip(
                        flowOf(null)
                    ) { first, second -> first to second }.zip(
                        model.deleteLines(
                            model.getNonPrimaryLinesWithoutPortIn(),
                            lineDifference,
                            cartId,
                        ).map { addPlansFlow }.flattenConcat()
                    ) { lineState, addPlans -> lineState to addPlans }
                }

                // Not enough removable lines: report the BYOD lines without adding plans
                lineDifference > linesToRemove.size -> {
                    flowOf(true).zip(
                        byodLinesFlow
                    ) { first, second -> first to second }.zip(
                        flowOf(null)
                    ) { lineState, addPlans -> lineState to addPlans }
                }

                // Same line count and same plan family: nothing to add
                lineDifference == 0 && planFamilyId == model.planLinesInfo?.planDetail?.planFamilyId -> {
                    // A different plan family with the same line count misses this branch and adds
                    // plans in the else branch.
                    flowOf(false).zip(
                        flowOf(null)
                    ) { first, second -> first to second }.zip(
                        flowOf(null)
                    ) { lineState, addPlans -> lineState to addPlans }
                }

                else -> {
                    flowOf(false).zip(
                        flowOf(null)
                    ) { first, second -> first to second }.zip(
                        addPlansFlow
                    ) { lineState, addPlans -> lineState to addPlans }
                }
            }
        }.flattenConcat().catch(planUpdateCatchHandler(model))
            .onStart(planUpdateOnStart(model))
            .onCompletion(planUpdateOnCompletion(model))
            .collect(planUpdateCollector(model, planFamilyId))
    }
}
