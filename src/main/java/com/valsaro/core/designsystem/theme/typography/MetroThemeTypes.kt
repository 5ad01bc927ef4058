/*
 * Collects the Metro brand's text styles into one BrandTypeScheme that is built once and then
 * handed out unchanged. Headline and body styles are converted from ready-made MetroTokens entries
 * with toTextStyle. Button, link and banner styles are built from inline TypographyToken values,
 * given as font family name, font size, weight, line height and null, and converted the same way.
 * Each underline variant copies its base style and adds only TextDecoration.Underline. Desktop
 * styles skip the token step and are plain TextStyle values, using either FontFamily.SansSerif or
 * a FontFamily wrapping the bundled R.font.tdds_ttnorms resource.
 */
package com.valsaro.core.designsystem.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.R
import com.valsaro.design_tokens.MetroTokens
import com.valsaro.design_tokens.TypographyToken

/**
 * As a Kotlin object, this is a single shared instance, and typesets is built once when the object
 * is first initialized. After that, getTypesets returns that same BrandTypeScheme on every call,
 * so no styles are rebuilt for each caller. To change a style, edit its constructor argument here,
 * because callers only read the returned scheme. For example, buttonLinkMdStrongUnderline resolves
 * to 14 sp SemiBold with a 20 sp line height plus an underline, so it differs from
 * buttonLinkMdStrong only by that decoration. Internal visibility keeps the object and its
 * accessor within this module.
 */
internal object MetroThemeTypes {

    // region Metro
    private val typesets = BrandTypeScheme(
        //region headline styles
        headlineXxlNormal = MetroTokens.typesetHeadlineXxlNormal.toTextStyle(),
        headlineXxlStrong = MetroTokens.typesetHeadlineXxlStrong.toTextStyle(),
        headlineXxlExtraStrong = MetroTokens.typesetHeadlineXxlXtrastrong.toTextStyle(),

        headlineXlNormal = MetroTokens.typesetHeadlineXlNormal.toTextStyle(),
        headlineXlStrong = MetroTokens.typesetHeadlineXlStrong.toTextStyle(),
        headlineXlExtraStrong = MetroTokens.typesetHeadlineXlXtrastrong.toTextStyle(),

        headlineLgNormal = MetroTokens.typesetHeadlineLgNormal.toTextStyle(),
        headlineLgStrong = MetroTokens.typesetHeadlineLgStrong.toTextStyle(),
        headlineLgExtraStrong = MetroTokens.typesetHeadlineLgXtrastrong.toTextStyle(),

        headlineMdStrong = MetroTokens.typesetHeadlineMdStrong.toTextStyle(),
        headlineMdExtraStrong = MetroTokens.typesetHeadlineMdXtrastrong.toTextStyle(),

        headlineSmStrong = MetroTokens.typesetHeadlineSmStrong.toTextStyle(),
        headlineSmExtraStrong = MetroTokens.typesetHeadlineSmXtrastrong.toTextStyle(),

        headlineXsStrong = MetroTokens.typesetHeadlineXsStrong.toTextStyle(),
        headlineXsExtraStrong = MetroTokens.typesetHeadlineXsXtrastrong.toTextStyle(),
        //endregion

        //region body styles
        bodyXxlNormal = MetroTokens.typesetBodyXxlNormal.toTextStyle(),
        bodyXxlStrong = MetroTokens.typesetBodyXxlStrong.toTextStyle(),

        bodyXlNormal = MetroTokens.typesetBodyXlNormal.toTextStyle(),
        bodyXlStrong = MetroTokens.typesetBodyXlStrong.toTextStyle(),

        bodyLgNormal = MetroTokens.typesetBodyLgNormal.toTextStyle(),
        bodyLgStrong = MetroTokens.typesetBodyLgStrong.toTextStyle(),

        bodyMdNormal = MetroTokens.typesetBodyMdNormal.toTextStyle(),
        bodyMdStrong = MetroTokens.typesetBodyMdStrong.toTextStyle(),

        bodySmNormal = MetroTokens.typesetBodySmNormal.toTextStyle(),
        bodySmStrong = MetroTokens.typesetBodySmStrong.toTextStyle(),

        bodyXsNormal = MetroTokens.typesetBodyXsNormal.toTextStyle(),
        bodyXsStrong = MetroTokens.typesetBodyXsStrong.toTextStyle(),
        //endregion

        //region Button styles
        buttonLinkLgNormal = TypographyToken(
            "Inter", 16.sp, FontWeight.Normal, 22.sp, null
        ).toTextStyle(),
        buttonLinkLgStrong = TypographyToken(
            "Inter", 16.sp, FontWeight.SemiBold, 22.sp, null
        ).toTextStyle(),

        buttonLinkMdNormal = TypographyToken(
            "Inter", 14.sp, FontWeight.Normal, 20.sp, null
        ).toTextStyle(),
        buttonLinkMdStrong = TypographyToken(
            "Inter", 14.sp, FontWeight.SemiBold, 20.sp, null
        ).toTextStyle(),
        buttonLinkMdNormalUnderline = TypographyToken(
            "Inter", 14.sp, FontWeight.Normal, 20.sp, null
        )
            .toTextStyle()
            .copy(textDecoration = TextDecoration.Underline),
        buttonLinkMdStrongUnderline = TypographyToken(
            "Inter", 14.sp, FontWeight.SemiBold, 20.sp, null
        )
            .toTextStyle()
            .copy(textDecoration = TextDecoration.Underline),

        buttonLinkSmNormal = TypographyToken(
            "Inter", 12.sp, FontWeight.Normal, 18.sp, null
        ).toTextStyle(),
        buttonLinkSmStrong = TypographyToken(
            "Inter", 12.sp, FontWeight.SemiBold, 18.sp, null
        ).toTextStyle(),
        buttonLinkSmNormalUnderline = TypographyToken(
            "Inter", 12.sp, FontWeight.Normal, 18.sp, null
        )
            .toTextStyle()
            .copy(textDecoration = TextDecoration.Underline),

        buttonXlLabelNormal = TypographyToken(
            "Inter", 18.sp, FontWeight.Normal, 24.sp, null
        ).toTextStyle(),
        buttonXlLabelStrong = TypographyToken(
            "Inter", 18.sp, FontWeight.SemiBold, 24.sp, null
        ).toTextStyle(),

        buttonSmLabelNormal = TypographyToken(
            "Inter", 10.sp, FontWeight.Normal, 14.sp, null
        ).toTextStyle(),
        buttonSmLabelStrong = TypographyToken(
            "Inter", 10.sp, FontWeight.SemiBold, 14.sp, null
        ).toTextStyle(),
        buttonXxsLabelNormal = TypographyToken(
            "Inter", 20.sp, FontWeight.Normal, 26.sp, null
        ).toTextStyle(),
        buttonXxsLabelStrong = TypographyToken(
            "Inter", 20.sp, FontWeight.SemiBold, 26.sp, null
        ).toTextStyle(),
        //endregion

        //region Banner styles
        bannerHeadlineXxLargeNormal = TypographyToken(
            "TT Norms", 48.sp, FontWeight.Normal, 50.sp, null
        ).toTextStyle(),
        bannerHeadlineXlargeBold = TypographyToken(
            "TT Norms", 40.sp, FontWeight.Bold, 44.sp, null
        ).toTextStyle(),
        bannerHeadlineLargeNormal = TypographyToken(
            "TT Norms", 32.sp, FontWeight.Normal, 34.sp, null
        ).toTextStyle(),
        bannerHeadlineLargeBold = TypographyToken(
            "TT Norms", 32.sp, FontWeight.Bold, 34.sp, null
        ).toTextStyle(),
        bannerHeadlineLargeXbold = TypographyToken(
            "TT Norms", 32.sp, FontWeight.ExtraBold, 34.sp, null
        ).toTextStyle(),
        bannerHeadlineMediumBold = TypographyToken(
            "TT Norms", 28.sp, FontWeight.Bold, 34.sp, null
        ).toTextStyle(),
        bannerHeadlineMediumXbold = TypographyToken(
            "TT Norms", 28.sp, FontWeight.ExtraBold, 34.sp, null
        ).toTextStyle(),
        bannerHeadlineSmallBold = TypographyToken(
            "TT Norms", 24.sp, FontWeight.Bold, 28.sp, null
        ).toTextStyle(),
        bannerHeadlineXsmallBold = TypographyToken(
            "TT Norms", 20.sp, FontWeight.Bold, 24.sp, null
        ).toTextStyle(),
        //endregion

        //region Desktop Only
        desktopPrimaryBold = TextStyle(
            fontSize = 16.0.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 24.0.sp
        ),
        desktopPrimaryRegular = TextStyle(
            fontSize = 16.0.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 24.0.sp
        ),
        desktopPrimaryHeader = TextStyle(
            fontSize = 16.0.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(
                Font(R.font.tdds_ttnorms)
            ),
            lineHeight = 24.0.sp
        ),
        desktopSecondaryRegular = TextStyle(
            fontSize = 14.0.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 16.0.sp
        ),
        desktopTertiaryRegular = TextStyle(
            fontSize = 12.0.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 16.0.sp
        ),
        desktopBadgeDefault = TextStyle(
            fontSize = 11.0.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 16.0.sp
        ),
        desktopHeadline1 = TextStyle(
            fontSize = 36.0.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily(
                Font(R.font.tdds_ttnorms)
            ), lineHeight = 40.0.sp
        ),
        desktopHeadline2 = TextStyle(
            fontSize = 32.0.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily(
                Font(R.font.tdds_ttnorms)
            ), lineHeight = 40.0.sp
        ),
        desktopHeadline3 = TextStyle(
            fontSize = 28.0.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily(
                Font(R.font.tdds_ttnorms)
            ), lineHeight = 32.0.sp
        ),
        desktopHeadline4 = TextStyle(
            fontSize = 18.0.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(
                Font(R.font.tdds_ttnorms)
            ), lineHeight = 24.0.sp
        ),
        desktopHeadline5 = TextStyle(
            fontSize = 16.0.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(
                Font(R.font.tdds_ttnorms)
            ), lineHeight = 24.0.sp
        ),
        desktopHeadline6 = TextStyle(
            fontSize = 25.0.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily(
                Font(R.font.tdds_ttnorms)
            ), lineHeight = 32.0.sp
        ),
        desktopHeadline7 = TextStyle(
            fontSize = 22.0.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily(
                Font(R.font.tdds_ttnorms)
            ), lineHeight = 24.0.sp
        ),
        desktopHeadline8 = TextStyle(
            fontSize = 20.0.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily(
                Font(R.font.tdds_ttnorms)
            ), lineHeight = 24.0.sp
        ),
        desktopHeadline9 = TextStyle(
            fontSize = 18.0.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily(
                Font(R.font.tdds_ttnorms)
            ), lineHeight = 24.0.sp
        )
        //endregion
    )
    //endregion

    internal fun getTypesets(): BrandTypeScheme = typesets
}
