/*
 * Callback taking an optional CartQuote, discarding null and non-null quotes alike without effect.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

internal object CartScreenPreviewCartScreenClosure12 : (CartQuote?) -> Unit {
    override fun invoke(p1: CartQuote?) {
    }
}
