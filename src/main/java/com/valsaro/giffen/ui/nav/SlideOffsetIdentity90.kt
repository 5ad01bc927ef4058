/*
 * Returns the offset unchanged, so content enters from the right edge.
 */
package com.valsaro.giffen.ui.nav

internal val SlideOffsetIdentity90: (Int) -> Int = { it }
