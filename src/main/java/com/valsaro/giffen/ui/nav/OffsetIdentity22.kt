/*
 * Offset lambda that returns the full width itself; 1080 stays 1080.
 */
package com.valsaro.giffen.ui.nav

internal object OffsetIdentity22 : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Int {
    override fun invoke(fullWidth: @JvmSuppressWildcards Int): @JvmSuppressWildcards Int = fullWidth
}
