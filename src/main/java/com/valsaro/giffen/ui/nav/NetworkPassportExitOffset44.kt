/*
 * Negates its input, so a 1080 width becomes a -1080 offset.
 */
package com.valsaro.giffen.ui.nav

object NetworkPassportExitOffset44 : Function1<Int, Int> {

    override fun invoke(it: Int): Int =
        -1 * it
}
