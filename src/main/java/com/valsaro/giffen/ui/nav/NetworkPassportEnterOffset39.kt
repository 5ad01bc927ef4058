/*
 * Negates its input width, so 1080 becomes a -1080 slide offset.
 */
package com.valsaro.giffen.ui.nav

object NetworkPassportEnterOffset39 : Function1<Int, Int> {

    override fun invoke(it: Int): Int =
        -1 * it
}
