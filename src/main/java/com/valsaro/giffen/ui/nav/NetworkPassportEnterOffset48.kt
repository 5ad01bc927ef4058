/*
 * Passes the width through unchanged, so 720 stays a 720 offset.
 */
package com.valsaro.giffen.ui.nav

object NetworkPassportEnterOffset48 : Function1<Int, Int> {

    override fun invoke(it: Int): Int =
        it
}
