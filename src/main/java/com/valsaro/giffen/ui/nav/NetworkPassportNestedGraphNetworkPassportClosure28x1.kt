/*
 * Offset lambda that returns the negated full width, so 720 becomes -720.
 */
package com.valsaro.giffen.ui.nav

internal object NetworkPassportNestedGraphNetworkPassportClosure28x1 : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Int {
    override fun invoke(fullWidth: @JvmSuppressWildcards Int): @JvmSuppressWildcards Int = -fullWidth
}
