/*
 * Negates the given width, so 1080 turns into an offset of -1080.
 */
package com.valsaro.giffen.ui.nav

object NetworkPassportEnterOffset45 : Function1<Int, Int> {

    override fun invoke(it: Int): Int =
        -1 * it
}
