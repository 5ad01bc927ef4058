/*
 * Holds the title and description fonts of a mobile app prompt, each a separate FontTheme whose
 * default size comes from the companion constants.
 */
package com.pririmex.digital.theming.fonts

/**
 * The defaults make the title larger than the description, at 17 against 13.
 */
data class MobileAppPromptFonts(
    val title: FontTheme = FontTheme(
        fontSize = DEFAULT_TITLE_FONT_SIZE
    ),
    val description: FontTheme = FontTheme(
        fontSize = DEFAULT_DESCRIPTION_FONT_SIZE
    )
) {
    companion object {
        const val DEFAULT_FONT_RES = 0
        const val DEFAULT_TITLE_FONT_SIZE = 17
        const val DEFAULT_DESCRIPTION_FONT_SIZE = 13
        const val DEFAULT_BUTTONS_FONT_SIZE = 18
    }
}
