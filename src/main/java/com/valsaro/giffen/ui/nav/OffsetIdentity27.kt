/*
 * Offset lambda that passes the full width through; 1080 gives 1080.
 */
package com.valsaro.giffen.ui.nav

internal object OffsetIdentity27 : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Int {
    override fun invoke(fullWidth: @JvmSuppressWildcards Int): @JvmSuppressWildcards Int = fullWidth
}
