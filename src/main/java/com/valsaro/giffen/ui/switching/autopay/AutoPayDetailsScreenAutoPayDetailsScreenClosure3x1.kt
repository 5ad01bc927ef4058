package com.valsaro.giffen.ui.switching.autopay

/**
 * Returns the given value unchanged.
 */
internal object AutoPayDetailsScreenAutoPayDetailsScreenClosure3x1 : (Int) -> Int {
    /**
     * Stateless singleton; the same instance is shared by every caller and holds nothing.
     */
    override fun invoke(value: Int): Int = value
}
