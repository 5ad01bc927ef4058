/*
 * Negates the offset, so exiting content slides toward the left.
 */
package com.valsaro.giffen.ui.nav

internal val SlideOffsetNegated91: (Int) -> Int = { -it }
