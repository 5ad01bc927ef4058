/*
 * Removes the line with the captured lineId through the line-info repository and ignores its Unit
 * argument.
 */
package com.valsaro.giffen.ui.switching.plan

internal class PlanViewModelOnDeleteLineClosure1x1x1(
    private val model: PlanViewModel,
    private val lineId: String
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        model.lineInfoRepository.removeLine(lineId)
    }
}
