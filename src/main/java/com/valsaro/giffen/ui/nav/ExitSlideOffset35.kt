/*
 * Passes the width through unchanged, so exiting content moves fully right.
 */
package com.valsaro.giffen.ui.nav

import kotlin.jvm.internal.Lambda

internal object ExitSlideOffset35 : Lambda<Int>(1), Function1<Int, Int> {
    override fun invoke(p1: Int): Int = p1
}
