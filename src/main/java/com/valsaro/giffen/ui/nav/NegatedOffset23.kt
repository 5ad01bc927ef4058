/*
 * Turns a full width into its negative, one width leftward.
 */
package com.valsaro.giffen.ui.nav

internal object NegatedOffset23 : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Int {
    override fun invoke(fullWidth: @JvmSuppressWildcards Int): @JvmSuppressWildcards Int = -fullWidth
}
