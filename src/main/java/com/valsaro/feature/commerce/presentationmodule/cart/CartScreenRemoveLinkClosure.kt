/*
 * Integer callback that ignores its argument, so any value, including zero or negative, is
 * discarded.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenRemoveLinkClosure : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
