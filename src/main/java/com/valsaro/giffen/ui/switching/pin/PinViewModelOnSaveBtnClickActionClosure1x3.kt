/*
 * Ignores its collector and optional throwable and calls onLoading(false), ending loading with or
 * without an error.
 */
package com.valsaro.giffen.ui.switching.pin

import kotlinx.coroutines.flow.FlowCollector

internal class PinViewModelOnSaveBtnClickActionClosure1x3(private val model: PinViewModel) : (suspend (FlowCollector<Unit>, Throwable?) -> Unit) {
    override suspend operator fun invoke(collector: FlowCollector<Unit>, t: Throwable?) {
        model.onLoading(false)
    }
}
