/*
 * Link click handler that ignores the index it receives and does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenClickableLinkClosure : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
