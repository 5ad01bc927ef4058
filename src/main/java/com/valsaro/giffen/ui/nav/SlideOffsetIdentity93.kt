/*
 * Returns the offset unchanged, so content exits past the right edge.
 */
package com.valsaro.giffen.ui.nav

internal val SlideOffsetIdentity93: (Int) -> Int = { it }
