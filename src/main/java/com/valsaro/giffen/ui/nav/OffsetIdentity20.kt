/*
 * Offset lambda that passes the full width through; 720 gives 720.
 */
package com.valsaro.giffen.ui.nav

internal object OffsetIdentity20 : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Int {
    override fun invoke(fullWidth: @JvmSuppressWildcards Int): @JvmSuppressWildcards Int = fullWidth
}
