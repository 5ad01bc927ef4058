/*
 * Defines the text styles passed to MaterialTheme in Theme.kt. One font family is built from a
 * single ExtraBold resource. Display and headline styles use that family, while title, body and
 * label styles use the platform default family. All fifteen Material 3 styles are set explicitly,
 * each with only weight, size and line height. Other TextStyle attributes, such as letter spacing,
 * are left unspecified instead of taking the Material 3 defaults.
 */
package com.valsaro.core.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valsaro.core.ui.R

/**
 * Only the ExtraBold face is registered, so styles using this family request ExtraBold to get the
 * bundled glyphs at their real weight. Every display and headline style below follows that rule.
 */
val teleNeoFamily = FontFamily(
    Font(R.font.tele_neo_extra, FontWeight.ExtraBold),
)


/**
 * Sizes step down within each group, for example display 56, 48 and 40 sp, and headline 32, 24 and
 * 20 sp. Line heights sit a few sp above the size, such as 56 over 64 sp.
 */
val giffenTypography = Typography(
    displayLarge = TextStyle(
        fontFamily = teleNeoFamily,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 56.sp,
        lineHeight = 64.sp,
    ),
    displayMedium = TextStyle(
        fontFamily = teleNeoFamily,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 48.sp,
        lineHeight = 55.sp,
    ),
    displaySmall = TextStyle(
        fontFamily = teleNeoFamily,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 40.sp,
        lineHeight = 46.sp,
    ),
    headlineLarge = TextStyle(
        fontFamily = teleNeoFamily,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 32.sp,
        lineHeight = 37.sp,
    ),
    headlineMedium = TextStyle(
        fontFamily = teleNeoFamily,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 24.sp,
        lineHeight = 27.sp,
    ),
    headlineSmall = TextStyle(
        fontFamily = teleNeoFamily,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 20.sp,
        lineHeight = 23.sp,
    ),
    // The remaining styles use the default font family
    titleLarge = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 24.sp,
        lineHeight = 27.sp,
    ),
    titleMedium = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 20.sp,
        lineHeight = 23.sp,
    ),
    titleSmall = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 16.sp,
        lineHeight = 19.sp,
    ),
    bodyLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 19.sp,
    ),
    bodyMedium = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 16.sp,
    ),
    bodySmall = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 14.sp,
    ),
    labelLarge = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 18.sp,
        lineHeight = 21.sp,
    ),
    labelMedium = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 14.sp,
    ),
    labelSmall = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 11.sp,
        lineHeight = 13.sp,
    ),

    )
