/*
 * Defines the app's Material 3 type scale, giffenTypography, which GiffenTmoTheme passes to
 * MaterialTheme. Display and headline styles use teleNeoFamily; title, body and label styles set
 * no family and so inherit whatever family is otherwise in effect. Line heights run roughly 1.1 to
 * 1.2 times the font size, for example 56 sp to 64 sp and 14 sp to 16 sp. titleLarge and
 * titleMedium share size and line height with headlineMedium and headlineSmall (24/27 and 20/23
 * sp) and differ only in font family. Every weight is either ExtraBold or Normal.
 */
package com.valsaro.giffen.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.valsaro.giffen.R

/**
 * Holds a single ExtraBold face; the styles that use it all request ExtraBold, so they match it
 * exactly.
 */
val teleNeoFamily = FontFamily(
    Font(R.font.tele_neo_extra, weight = FontWeight.ExtraBold)
)

// Set of Material typography styles to start with
val giffenTypography = Typography(
    displayLarge = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 56.sp,
        lineHeight = 64.sp,
        fontFamily = teleNeoFamily
    ),
    displayMedium = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 48.sp,
        lineHeight = 55.sp,
        fontFamily = teleNeoFamily
    ),
    displaySmall = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 40.sp,
        lineHeight = 46.sp,
        fontFamily = teleNeoFamily
    ),
    headlineLarge = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 32.sp,
        lineHeight = 37.sp,
        fontFamily = teleNeoFamily
    ),
    headlineMedium = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 24.sp,
        lineHeight = 27.sp,
        fontFamily = teleNeoFamily
    ),
    headlineSmall = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 20.sp,
        lineHeight = 23.sp,
        fontFamily = teleNeoFamily
    ),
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
