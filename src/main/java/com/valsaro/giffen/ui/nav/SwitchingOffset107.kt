/*
 * Flips the sign of the given offset, so 720 gives -720.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingOffset107 : Function1<Int, Int> {
    override fun invoke(offset: Int): Int = -offset
}
