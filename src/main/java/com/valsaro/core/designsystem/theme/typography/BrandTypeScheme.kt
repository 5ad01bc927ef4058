package com.valsaro.core.designsystem.theme.typography

import androidx.compose.ui.text.TextStyle
import com.valsaro.core.designsystem.ExperimentalTMOApi

/**
 * This class contains all typography needed for theming
 */
@ExperimentalTMOApi
@Suppress("MaxLineLength")
class BrandTypeScheme(
    // Headline
    val headlineXxlNormal: TextStyle,
    val headlineXxlStrong: TextStyle,
    val headlineXxlExtraStrong: TextStyle,

    val headlineXlNormal: TextStyle,
    val headlineXlStrong: TextStyle,
    val headlineXlExtraStrong: TextStyle,

    val headlineLgNormal: TextStyle,
    val headlineLgStrong: TextStyle,
    val headlineLgExtraStrong: TextStyle,

    val headlineMdStrong: TextStyle,
    val headlineMdExtraStrong: TextStyle,

    val headlineSmStrong: TextStyle,
    val headlineSmExtraStrong: TextStyle,

    val headlineXsStrong: TextStyle,
    val headlineXsExtraStrong: TextStyle,

    // Body
    val bodyXxlNormal: TextStyle,
    val bodyXxlStrong: TextStyle,

    val bodyXlNormal: TextStyle,
    val bodyXlStrong: TextStyle,

    val bodyLgNormal: TextStyle,
    val bodyLgStrong: TextStyle,

    val bodyMdNormal: TextStyle,
    val bodyMdStrong: TextStyle,

    val bodySmNormal: TextStyle,
    val bodySmStrong: TextStyle,

    val bodyXsNormal: TextStyle,
    val bodyXsStrong: TextStyle,

    // Deprecated
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyLgNormal")) val bodyLgRegular: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyLgStrong")) val bodyLgSemibold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyMdNormal")) val bodyMdRegular: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyMdStrong")) val bodyMdSemibold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyMdNormal.copy(textDecoration = TextDecoration.Underline)", "androidx.compose.ui.text.style.TextDecoration")) val bodyMdUnderlinedRegular: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyMdStrong.copy(textDecoration = TextDecoration.Underline)", "androidx.compose.ui.text.style.TextDecoration")) val bodyMdUnderlinedSemibold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodySmNormal")) val bodySmRegular: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodySmStrong")) val bodySmSemibold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodySmNormal.copy(textDecoration = TextDecoration.Underline)", "androidx.compose.ui.text.style.TextDecoration")) val bodySmUnderlinedRegular: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXlNormal")) val bodyXlRegular: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXlStrong")) val bodyXlSemibold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXsNormal")) val bodyXsRegular: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXsStrong")) val bodyXsSemibold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXxlNormal")) val bodyXxlRegular: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXxlStrong")) val bodyXxlSemibold: TextStyle,

    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineXxlNormal")) val headerH1Regular: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineXlStrong")) val headerH2Bold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineLgNormal")) val headerH3Regular: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineLgStrong")) val headerH4Bold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineLgExtraStrong")) val headerH5Extrabold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineMdStrong")) val headerH6Bold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineMdExtraStrong")) val headerH7Extrabold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineSmStrong")) val headerH8Bold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineXsStrong")) val headerH9Bold: TextStyle,

    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyLgStrong")) val bodyBold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyLgNormal")) val bodyRegular: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyLgStrong")) val buttonMedium: TextStyle,
    @Deprecated("Design typography has been updated") val captionLargeRegular: TextStyle,
    @Deprecated("Design typography has been updated") val captionMediumRegular: TextStyle,
    @Deprecated("Design typography has been updated") val captionSmallRegular: TextStyle,
    @Deprecated("Design typography has been updated") val displayLargeExtraBold: TextStyle,
    @Deprecated("Design typography has been updated") val displayMediumExtraBold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineMdExtraStrong")) val displaySmallExtraBold: TextStyle,
    @Deprecated("Design typography has been updated") val subtitleLargeBold: TextStyle,
    @Deprecated("Design typography has been updated") val subtitleSmallBold: TextStyle,
    @Deprecated("Design typography has been updated") val titleXlargeExtraBold: TextStyle,
    @Deprecated("Design typography has been updated") val titleLargeExtraBold: TextStyle,
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineXsExtraStrong")) val titleMediumExtraBold: TextStyle,
    @Deprecated("Design typography has been updated") val titleSmallExtraBold: TextStyle
)
