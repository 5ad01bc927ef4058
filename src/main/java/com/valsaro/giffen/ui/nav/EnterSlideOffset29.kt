/*
 * Negates the width it gets, e.g. 1080 becomes -1080, entering from the left.
 */
package com.valsaro.giffen.ui.nav

import kotlin.jvm.internal.Lambda

internal object EnterSlideOffset29 : Lambda<Int>(1), Function1<Int, Int> {
    override fun invoke(p1: Int): Int = -p1
}
