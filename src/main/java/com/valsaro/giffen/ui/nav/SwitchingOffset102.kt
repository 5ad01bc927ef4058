/*
 * Flips the sign of the given offset, so 1080 gives -1080.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingOffset102 : Function1<Int, Int> {
    override fun invoke(offset: Int): Int = -offset
}
