/*
 * A function object that does nothing when invoked and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

object NoOpErrorAction : () -> Unit {
    override fun invoke() = Unit
}
