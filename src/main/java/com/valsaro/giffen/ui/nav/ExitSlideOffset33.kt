/*
 * Negates the width, e.g. 1080 to -1080, sending exiting content left.
 */
package com.valsaro.giffen.ui.nav

import kotlin.jvm.internal.Lambda

internal object ExitSlideOffset33 : Lambda<Int>(1), Function1<Int, Int> {
    override fun invoke(p1: Int): Int = -p1
}
