/*
 * Negates the given full width, so 1080 pixels becomes -1080.
 */
package com.valsaro.giffen.ui.nav

internal object NegatedOffset24 : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Int {
    override fun invoke(fullWidth: @JvmSuppressWildcards Int): @JvmSuppressWildcards Int = -fullWidth
}
