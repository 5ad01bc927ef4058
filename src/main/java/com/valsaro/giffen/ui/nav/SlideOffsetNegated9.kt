/*
 * Negates the offset, so a full width of 1080 becomes -1080.
 */
package com.valsaro.giffen.ui.nav

internal val SlideOffsetNegated9: (Int) -> Int = { -it }
