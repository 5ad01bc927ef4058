/*
 * Offset lambda that returns the full width unchanged; 720 stays 720.
 */
package com.valsaro.giffen.ui.nav

internal object OffsetIdentity25 : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Int {
    override fun invoke(fullWidth: @JvmSuppressWildcards Int): @JvmSuppressWildcards Int = fullWidth
}
