/*
 * Negates the width, so a 1080-wide screen starts at -1080, left side.
 */
package com.valsaro.giffen.ui.nav

import kotlin.jvm.internal.Lambda

internal object EnterSlideOffset34 : Lambda<Int>(1), Function1<Int, Int> {
    override fun invoke(p1: Int): Int = -p1
}
