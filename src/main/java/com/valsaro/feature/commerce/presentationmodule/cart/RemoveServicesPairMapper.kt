/*
 * Mapper used by the remove-services chain to pair each fetched CartQuote with the Cart captured
 * at construction, so collectors get both in one value.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class RemoveServicesPairMapper(
    private val cart: com.valsaro.feature.commerce.domainmodule.cart.model.Cart
) : (com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote) -> Pair<com.valsaro.feature.commerce.domainmodule.cart.model.Cart, com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote> {
    override fun invoke(cartQuotes: com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote): Pair<com.valsaro.feature.commerce.domainmodule.cart.model.Cart, com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote> {
        // The same cart instance is paired with every quote this mapper receives.
        return Pair(cart, cartQuotes)
    }
}
