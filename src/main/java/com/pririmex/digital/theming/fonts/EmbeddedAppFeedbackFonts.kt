/*
 * Groups the font settings for each text element of an embedded feedback form into one immutable
 * value, so a caller can override single elements by name or through copy() while the rest keep
 * their defaults.
 */
package com.pririmex.digital.theming.fonts

/**
 * Each default passes only fontSize, so other FontTheme settings keep that type's defaults; sizes
 * fall in tiers: questions and thank-you text 20, input, other-answer and radio texts 18, yes/no
 * buttons 16, submit 14.
 */
data class EmbeddedAppFeedbackFonts(
    val initialQuestion: FontTheme = FontTheme(
        fontSize = DEFAULT_MAIN_FONT_SIZE
    ),
    val thankYouText: FontTheme = FontTheme(
        fontSize = DEFAULT_MAIN_FONT_SIZE
    ),
    val followupQuestion: FontTheme = FontTheme(
        fontSize = DEFAULT_MAIN_FONT_SIZE
    ),
    val followupQuestionTextInput: FontTheme = FontTheme(
        fontSize = DEFAULT_SECONDARY_FONT_SIZE
    ),
    val yesButton: FontTheme = FontTheme(
        fontSize = DEFAULT_YESNOBUTTON_FONT_SIZE
    ),
    val noButton: FontTheme = FontTheme(
        fontSize = DEFAULT_YESNOBUTTON_FONT_SIZE
    ),
    val submitButton: FontTheme = FontTheme(
        fontSize = DEFAULT_BUTTON_FONT_SIZE
    ),
    val otherAnswerText: FontTheme = FontTheme(
        fontSize = DEFAULT_SECONDARY_FONT_SIZE
    ),
    val multipleChoiceQuestionText: FontTheme = FontTheme(
        fontSize = DEFAULT_MAIN_FONT_SIZE
    ),
    val radiobuttonText: FontTheme = FontTheme(
        fontSize = DEFAULT_SECONDARY_FONT_SIZE
    )
) {
    companion object {
        const val DEFAULT_FONT_RES = 0
        const val DEFAULT_MAIN_FONT_SIZE = 20
        const val DEFAULT_SECONDARY_FONT_SIZE = 18
        const val DEFAULT_INPUT_FONT_SIZE = 18
        const val DEFAULT_YESNOBUTTON_FONT_SIZE = 16
        const val DEFAULT_BUTTON_FONT_SIZE = 14
    }
}
