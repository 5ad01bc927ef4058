/*
 * Turns a TypographyToken into a Compose TextStyle. The token's font family name is mapped to a
 * FontFamily, and its weight, size, line height and letter spacing are copied over, with fixed
 * padding and line-height settings.
 */
package com.valsaro.core.designsystem.theme.typography

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import com.valsaro.core.designsystem.R
import com.valsaro.design_tokens.TypographyToken

/**
 * Matches the exact, case-sensitive family name. For example, "Inter" yields a family with the
 * tdds_inter font. Any other name throws IllegalArgumentException.
 */
private fun resolveFontFamily(name: String): FontFamily {
    return when (name) {
        "Sf pro" -> FontFamily.SansSerif
        "TT Norms" -> FontFamily(Font(R.font.tdds_ttnorms))
        "Inter" -> FontFamily(Font(R.font.tdds_inter))
        "TeleNeo" -> FontFamily(Font(R.font.tdds_teleneo))
        else -> throw IllegalArgumentException("unexpected font: $name")
    }
}

/**
 * Both branches return the given weight unchanged, so every family keeps the token's weight.
 */
private fun resolveFontWeight(family: String, weight: FontWeight): FontWeight = when (family) {
    "Sf pro" -> weight
    else -> weight
}

/**
 * A null letterSpacing becomes TextUnit.Unspecified. Font padding is turned off, and text is
 * centred in its line height with no trimming.
 */
fun TypographyToken.toTextStyle(): TextStyle {
    val fontFamily = resolveFontFamily(fontFamily)
    val weight = resolveFontWeight(family = this.fontFamily, weight = fontWeight)
    return TextStyle(
        fontWeight = weight,
        fontSize = fontSize,
        lineHeight = lineHeight,
        letterSpacing = letterSpacing ?: TextUnit.Unspecified,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false,
        ),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    )
}
