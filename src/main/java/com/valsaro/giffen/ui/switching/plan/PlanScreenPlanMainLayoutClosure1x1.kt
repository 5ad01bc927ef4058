/*
 * Identity function on Int that returns each value unchanged, so 3 maps to 3.
 */
package com.valsaro.giffen.ui.switching.plan

internal object PlanScreenPlanMainLayoutClosure1x1 : Function1<Int, Int> {
    override fun invoke(value: Int) = value
}
