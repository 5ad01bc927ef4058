/*
 * Returns the width unchanged, e.g. 1080 stays 1080, entering from the right.
 */
package com.valsaro.giffen.ui.nav

import kotlin.jvm.internal.Lambda

internal object EnterSlideOffset32 : Lambda<Int>(1), Function1<Int, Int> {
    override fun invoke(p1: Int): Int = p1
}
