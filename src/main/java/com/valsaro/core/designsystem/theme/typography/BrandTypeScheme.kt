package com.valsaro.core.designsystem.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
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

    // TDDS type scale, Magenta (a brand that does not define a style gets the default text style)
    val inter16Normal: TextStyle = TextStyle.Default,
    val inter16SemiBold: TextStyle = TextStyle.Default,
    val inter14Normal: TextStyle = TextStyle.Default,
    val inter14SemiBold: TextStyle = TextStyle.Default,
    val inter14NormalUnderlined: TextStyle = TextStyle.Default,
    val inter14SemiBoldUnderlined: TextStyle = TextStyle.Default,
    val inter12Normal: TextStyle = TextStyle.Default,
    val inter12SemiBold: TextStyle = TextStyle.Default,
    val inter12NormalUnderlined: TextStyle = TextStyle.Default,
    val inter18Normal: TextStyle = TextStyle.Default,
    val inter18SemiBold: TextStyle = TextStyle.Default,
    val inter10Normal: TextStyle = TextStyle.Default,
    val inter10SemiBold: TextStyle = TextStyle.Default,
    val inter20Normal: TextStyle = TextStyle.Default,
    val inter20SemiBold: TextStyle = TextStyle.Default,
    val teleNeo48Normal: TextStyle = TextStyle.Default,
    val teleNeo40Bold: TextStyle = TextStyle.Default,
    val teleNeo32Normal: TextStyle = TextStyle.Default,
    val teleNeo32Bold: TextStyle = TextStyle.Default,
    val teleNeo32ExtraBold: TextStyle = TextStyle.Default,
    val teleNeo28Bold: TextStyle = TextStyle.Default,
    val teleNeo28ExtraBold: TextStyle = TextStyle.Default,
    val teleNeo24Bold: TextStyle = TextStyle.Default,
    val teleNeo20Bold: TextStyle = TextStyle.Default,
    val sansSerifBold16: TextStyle = TextStyle.Default,
    val sansSerifNormal16: TextStyle = TextStyle.Default,
    val teleNeo18Bold: TextStyle = TextStyle.Default,
    val sansSerifNormal14: TextStyle = TextStyle.Default,
    val sansSerifNormal12: TextStyle = TextStyle.Default,
    val sansSerifNormal11: TextStyle = TextStyle.Default,
    val teleNeo36ExtraBold: TextStyle = TextStyle.Default,
    val teleNeo32ExtraBoldLarge: TextStyle = TextStyle.Default,
    val teleNeo28ExtraBoldLarge: TextStyle = TextStyle.Default,
    val teleNeo18Bold2: TextStyle = TextStyle.Default,
    val teleNeo16Bold: TextStyle = TextStyle.Default,
    val teleNeo25ExtraBold: TextStyle = TextStyle.Default,
    val teleNeo22ExtraBold: TextStyle = TextStyle.Default,
    val teleNeo20ExtraBold: TextStyle = TextStyle.Default,
    val teleNeo18ExtraBold: TextStyle = TextStyle.Default,

    // Button, banner and desktop styles, Metro (a brand that does not define a style gets the default text style)
    val buttonLinkLgNormal: TextStyle = TextStyle.Default,
    val buttonLinkLgStrong: TextStyle = TextStyle.Default,
    val buttonLinkMdNormal: TextStyle = TextStyle.Default,
    val buttonLinkMdStrong: TextStyle = TextStyle.Default,
    val buttonLinkMdNormalUnderline: TextStyle = TextStyle.Default,
    val buttonLinkMdStrongUnderline: TextStyle = TextStyle.Default,
    val buttonLinkSmNormal: TextStyle = TextStyle.Default,
    val buttonLinkSmStrong: TextStyle = TextStyle.Default,
    val buttonLinkSmNormalUnderline: TextStyle = TextStyle.Default,
    val buttonXlLabelNormal: TextStyle = TextStyle.Default,
    val buttonXlLabelStrong: TextStyle = TextStyle.Default,
    val buttonSmLabelNormal: TextStyle = TextStyle.Default,
    val buttonSmLabelStrong: TextStyle = TextStyle.Default,
    val buttonXxsLabelNormal: TextStyle = TextStyle.Default,
    val buttonXxsLabelStrong: TextStyle = TextStyle.Default,
    val bannerHeadlineXxLargeNormal: TextStyle = TextStyle.Default,
    val bannerHeadlineXlargeBold: TextStyle = TextStyle.Default,
    val bannerHeadlineLargeNormal: TextStyle = TextStyle.Default,
    val bannerHeadlineLargeBold: TextStyle = TextStyle.Default,
    val bannerHeadlineLargeXbold: TextStyle = TextStyle.Default,
    val bannerHeadlineMediumBold: TextStyle = TextStyle.Default,
    val bannerHeadlineMediumXbold: TextStyle = TextStyle.Default,
    val bannerHeadlineSmallBold: TextStyle = TextStyle.Default,
    val bannerHeadlineXsmallBold: TextStyle = TextStyle.Default,
    val desktopPrimaryBold: TextStyle = TextStyle.Default,
    val desktopPrimaryRegular: TextStyle = TextStyle.Default,
    val desktopPrimaryHeader: TextStyle = TextStyle.Default,
    val desktopSecondaryRegular: TextStyle = TextStyle.Default,
    val desktopTertiaryRegular: TextStyle = TextStyle.Default,
    val desktopBadgeDefault: TextStyle = TextStyle.Default,
    val desktopHeadline1: TextStyle = TextStyle.Default,
    val desktopHeadline2: TextStyle = TextStyle.Default,
    val desktopHeadline3: TextStyle = TextStyle.Default,
    val desktopHeadline4: TextStyle = TextStyle.Default,
    val desktopHeadline5: TextStyle = TextStyle.Default,
    val desktopHeadline6: TextStyle = TextStyle.Default,
    val desktopHeadline7: TextStyle = TextStyle.Default,
    val desktopHeadline8: TextStyle = TextStyle.Default,
    val desktopHeadline9: TextStyle = TextStyle.Default,
) {
    // Deprecated
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyLgNormal")) val bodyLgRegular: TextStyle get() = bodyLgNormal
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyLgStrong")) val bodyLgSemibold: TextStyle get() = bodyLgStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyMdNormal")) val bodyMdRegular: TextStyle get() = bodyMdNormal
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyMdStrong")) val bodyMdSemibold: TextStyle get() = bodyMdStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyMdNormal.copy(textDecoration = TextDecoration.Underline)", "androidx.compose.ui.text.style.TextDecoration")) val bodyMdUnderlinedRegular: TextStyle get() = bodyMdNormal.copy(textDecoration = TextDecoration.Underline)
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyMdStrong.copy(textDecoration = TextDecoration.Underline)", "androidx.compose.ui.text.style.TextDecoration")) val bodyMdUnderlinedSemibold: TextStyle get() = bodyMdStrong.copy(textDecoration = TextDecoration.Underline)
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodySmNormal")) val bodySmRegular: TextStyle get() = bodySmNormal
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodySmStrong")) val bodySmSemibold: TextStyle get() = bodySmStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodySmNormal.copy(textDecoration = TextDecoration.Underline)", "androidx.compose.ui.text.style.TextDecoration")) val bodySmUnderlinedRegular: TextStyle get() = bodySmNormal.copy(textDecoration = TextDecoration.Underline)
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXlNormal")) val bodyXlRegular: TextStyle get() = bodyXlNormal
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXlStrong")) val bodyXlSemibold: TextStyle get() = bodyXlStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXsNormal")) val bodyXsRegular: TextStyle get() = bodyXsNormal
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXsStrong")) val bodyXsSemibold: TextStyle get() = bodyXsStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXxlNormal")) val bodyXxlRegular: TextStyle get() = bodyXxlNormal
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyXxlStrong")) val bodyXxlSemibold: TextStyle get() = bodyXxlStrong

    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineXxlNormal")) val headerH1Regular: TextStyle get() = headlineXxlNormal
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineXlStrong")) val headerH2Bold: TextStyle get() = headlineXlStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineLgNormal")) val headerH3Regular: TextStyle get() = headlineLgNormal
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineLgStrong")) val headerH4Bold: TextStyle get() = headlineLgStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineLgExtraStrong")) val headerH5Extrabold: TextStyle get() = headlineLgExtraStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineMdStrong")) val headerH6Bold: TextStyle get() = headlineMdStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineMdExtraStrong")) val headerH7Extrabold: TextStyle get() = headlineMdExtraStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineSmStrong")) val headerH8Bold: TextStyle get() = headlineSmStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineXsStrong")) val headerH9Bold: TextStyle get() = headlineXsStrong

    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyLgStrong")) val bodyBold: TextStyle get() = bodyLgStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyLgNormal")) val bodyRegular: TextStyle get() = bodyLgNormal
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("bodyLgStrong")) val buttonMedium: TextStyle get() = bodyLgStrong
    @Deprecated("Design typography has been updated") val captionLargeRegular: TextStyle get() = bodyMdNormal
    @Deprecated("Design typography has been updated") val captionMediumRegular: TextStyle get() = bodySmNormal
    @Deprecated("Design typography has been updated") val captionSmallRegular: TextStyle get() = bodyXsNormal
    @Deprecated("Design typography has been updated") val displayLargeExtraBold: TextStyle get() = headlineXxlExtraStrong
    @Deprecated("Design typography has been updated") val displayMediumExtraBold: TextStyle get() = headlineXlExtraStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineMdExtraStrong")) val displaySmallExtraBold: TextStyle get() = headlineMdExtraStrong
    @Deprecated("Design typography has been updated") val subtitleLargeBold: TextStyle get() = bodyXlStrong
    @Deprecated("Design typography has been updated") val subtitleSmallBold: TextStyle get() = bodyLgStrong
    @Deprecated("Design typography has been updated") val titleXlargeExtraBold: TextStyle get() = headlineLgExtraStrong
    @Deprecated("Design typography has been updated") val titleLargeExtraBold: TextStyle get() = headlineSmExtraStrong
    @Deprecated("Design typography has been updated", replaceWith = ReplaceWith("headlineXsExtraStrong")) val titleMediumExtraBold: TextStyle get() = headlineXsExtraStrong
    @Deprecated("Design typography has been updated") val titleSmallExtraBold: TextStyle get() = bodyXlStrong

    // Names of earlier type scales that screens still read, on the nearest current style
    val body1Strong: TextStyle get() = bodyLgStrong
    val body2: TextStyle get() = bodyMdNormal
    val bodyLgBold: TextStyle get() = bodyLgStrong
    val bodyLgSemi: TextStyle get() = bodyLgStrong
    val bodyMd: TextStyle get() = bodyMdNormal
    val bodyMdBold: TextStyle get() = bodyMdStrong
    val bodyMdSemi: TextStyle get() = bodyMdStrong
    val bodySm: TextStyle get() = bodySmNormal
    val bodySmBold: TextStyle get() = bodySmStrong
    val bodySmSemi: TextStyle get() = bodySmStrong
    val bodyXSNormal: TextStyle get() = bodyXsNormal
    val bodyXlBold: TextStyle get() = bodyXlStrong
    val bodyXlSemi: TextStyle get() = bodyXlStrong
    val bodyXsLink: TextStyle get() = bodyXsNormal.copy(textDecoration = TextDecoration.Underline)
    val captionBase: TextStyle get() = bodySmNormal
    val h1SemiCondensed: TextStyle get() = headlineXxlStrong
    val h1SemiExtended: TextStyle get() = headlineXxlStrong
    val h1SemiItalic: TextStyle get() = headlineXxlStrong.copy(fontStyle = FontStyle.Italic)
    val h2Semi: TextStyle get() = headlineXlStrong
    val h2SemiExtended: TextStyle get() = headlineXlStrong
    val h3Bold: TextStyle get() = headlineLgStrong
    val h3Semi: TextStyle get() = headlineLgStrong
    val h4Bold: TextStyle get() = headlineMdStrong
    val h4Semi: TextStyle get() = headlineMdStrong
    val h5Bold: TextStyle get() = headlineSmStrong
    val h6Bold: TextStyle get() = headlineXsStrong
    val labelMdSemibold: TextStyle get() = bodyMdStrong
    val labelSmNormal: TextStyle get() = bodySmNormal
    val onRequestBody1Strong: TextStyle get() = bodyLgStrong
    val titleLgStrong: TextStyle get() = headlineLgStrong
    val titleMdBold: TextStyle get() = headlineMdStrong
    val titleSmNormal: TextStyle get() = bodyXxlNormal
}
