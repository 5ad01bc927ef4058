package com.valsaro.giffen.ui.switching.autopay

/**
 * Stateless no-op callback; any Int passed, including negatives, is ignored.
 */
internal object AutoPayDetailsScreenPlanCardDetailsContentClosure1x2x2 : (Int) -> Unit {
    // Intentionally does nothing with the value
    override fun invoke(value: Int) {}
}
