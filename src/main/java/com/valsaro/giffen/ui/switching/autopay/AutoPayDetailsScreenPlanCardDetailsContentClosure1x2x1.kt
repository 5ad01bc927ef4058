package com.valsaro.giffen.ui.switching.autopay

/**
 * Stateless no-op callback, shared as one instance wherever it is passed.
 */
internal object AutoPayDetailsScreenPlanCardDetailsContentClosure1x2x1 : (Int) -> Unit {
    // Intentionally does nothing with the value
    override fun invoke(value: Int) {}
}
