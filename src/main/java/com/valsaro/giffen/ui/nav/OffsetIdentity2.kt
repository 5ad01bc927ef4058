/*
 * Offset lambda that returns the full width unchanged; 1080 stays 1080.
 */
package com.valsaro.giffen.ui.nav

internal object OffsetIdentity2 : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Int {
    override fun invoke(fullWidth: @JvmSuppressWildcards Int): @JvmSuppressWildcards Int = fullWidth
}
