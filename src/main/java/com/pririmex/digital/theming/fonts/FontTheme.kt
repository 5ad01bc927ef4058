package com.pririmex.digital.theming.fonts

/**
 * The font of one text slot: a font resource (0, the DEFAULT_FONT_RES of the font sets, means no
 * custom font) and a size in sp.
 */
data class FontTheme(
    val fontRes: Int = 0,
    val fontSize: Int
)
