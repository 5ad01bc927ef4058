/*
 * Returns its input unchanged, so 720 stays an offset of 720.
 */
package com.valsaro.giffen.ui.nav

object NetworkPassportExitOffset46 : Function1<Int, Int> {

    override fun invoke(it: Int): Int =
        it
}
