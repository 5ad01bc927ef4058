/*
 * Returns its input unchanged, so a 1080 width gives offset 1080.
 */
package com.valsaro.giffen.ui.nav

object NetworkPassportEnterOffset43 : Function1<Int, Int> {

    override fun invoke(it: Int): Int =
        it
}
