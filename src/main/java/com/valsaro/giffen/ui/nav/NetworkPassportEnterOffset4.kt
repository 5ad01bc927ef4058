/*
 * Returns the negated input, so a 720 width yields -720.
 */
package com.valsaro.giffen.ui.nav

object NetworkPassportEnterOffset4 : Function1<Int, Int> {

    override fun invoke(it: Int): Int =
        -1 * it
}
