/*
 * Supplies one brand type scheme for the Magenta theme, holding every text style the scheme's
 * parameters require. Styles come from three sources: typeset tokens in MagentaTokens converted
 * with toTextStyle, TypographyToken values built inline for the Inter and TeleNeo scales and
 * converted the same way, and TextStyle literals written out in full. The scheme is built once,
 * when the object is first accessed, and getTypesets hands that single instance to code in the
 * same module. No other state exists and no call order is needed.
 */
package com.valsaro.core.designsystem.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.R
import com.valsaro.design_tokens.MagentaTokens
import com.valsaro.design_tokens.TypographyToken

/**
 * Magenta type scheme, built from design tokens in [com.valsaro.design_tokens.MagentaTokens] via [toTextStyle]
 * and from fixed text styles.
 */
object MagentaThemeTypes {
    /**
     * Every argument is evaluated during object initialization, so a failure in any token
     * conversion surfaces on the first access to MagentaThemeTypes, not where the style is used.
     * Inline TypographyToken calls pass a family name string, a font size, a weight, a second sp
     * value and null by position. Because both sp values share a type, swapping them still
     * compiles. Underlined variants start from a converted token and call copy, which changes only
     * the decoration. For example, inter14NormalUnderlined keeps 14.sp, Normal and 20.sp and adds
     * TextDecoration.Underline. Each literal that uses R.font.tdds_teleneo builds its own
     * FontFamily from that single resource. The SansSerif literals use the platform's generic
     * sans-serif family.
     */
    private val typesets: BrandTypeScheme = BrandTypeScheme(
        // Pattern Library Type Scale
        // Headline
        headlineXxlNormal = MagentaTokens.typesetHeadlineXxlNormal.toTextStyle(),
        headlineXxlStrong = MagentaTokens.typesetHeadlineXxlStrong.toTextStyle(),
        headlineXxlExtraStrong = MagentaTokens.typesetHeadlineXxlXtrastrong.toTextStyle(),
        headlineXlNormal = MagentaTokens.typesetHeadlineXlNormal.toTextStyle(),
        headlineXlStrong = MagentaTokens.typesetHeadlineXlStrong.toTextStyle(),
        headlineXlExtraStrong = MagentaTokens.typesetHeadlineXlXtrastrong.toTextStyle(),
        headlineLgNormal = MagentaTokens.typesetHeadlineLgNormal.toTextStyle(),
        headlineLgStrong = MagentaTokens.typesetHeadlineLgStrong.toTextStyle(),
        headlineLgExtraStrong = MagentaTokens.typesetHeadlineLgXtrastrong.toTextStyle(),
        headlineMdStrong = MagentaTokens.typesetHeadlineMdStrong.toTextStyle(),
        headlineMdExtraStrong = MagentaTokens.typesetHeadlineMdXtrastrong.toTextStyle(),
        headlineSmStrong = MagentaTokens.typesetHeadlineSmStrong.toTextStyle(),
        headlineSmExtraStrong = MagentaTokens.typesetHeadlineSmXtrastrong.toTextStyle(),
        headlineXsStrong = MagentaTokens.typesetHeadlineXsStrong.toTextStyle(),
        headlineXsExtraStrong = MagentaTokens.typesetHeadlineXsXtrastrong.toTextStyle(),
        // Body
        bodyXxlNormal = MagentaTokens.typesetBodyXxlNormal.toTextStyle(),
        bodyXxlStrong = MagentaTokens.typesetBodyXxlStrong.toTextStyle(),
        bodyXlNormal = MagentaTokens.typesetBodyXlNormal.toTextStyle(),
        bodyXlStrong = MagentaTokens.typesetBodyXlStrong.toTextStyle(),
        bodyLgNormal = MagentaTokens.typesetBodyLgNormal.toTextStyle(),
        bodyLgStrong = MagentaTokens.typesetBodyLgStrong.toTextStyle(),
        bodyMdNormal = MagentaTokens.typesetBodyMdNormal.toTextStyle(),
        bodyMdStrong = MagentaTokens.typesetBodyMdStrong.toTextStyle(),
        bodySmNormal = MagentaTokens.typesetBodySmNormal.toTextStyle(),
        bodySmStrong = MagentaTokens.typesetBodySmStrong.toTextStyle(),
        bodyXsNormal = MagentaTokens.typesetBodyXsNormal.toTextStyle(),
        bodyXsStrong = MagentaTokens.typesetBodyXsStrong.toTextStyle(),

        // TDDS Type Scale
        // Inter
        inter16Normal = TypographyToken("Inter", 16.sp, FontWeight.Normal, 22.sp, null).toTextStyle(),
        inter16SemiBold = TypographyToken("Inter", 16.sp, FontWeight.SemiBold, 22.sp, null).toTextStyle(),
        inter14Normal = TypographyToken("Inter", 14.sp, FontWeight.Normal, 20.sp, null).toTextStyle(),
        inter14SemiBold = TypographyToken("Inter", 14.sp, FontWeight.SemiBold, 20.sp, null).toTextStyle(),
        inter14NormalUnderlined = TypographyToken("Inter", 14.sp, FontWeight.Normal, 20.sp, null).toTextStyle()
            .copy(textDecoration = TextDecoration.Underline),
        inter14SemiBoldUnderlined = TypographyToken("Inter", 14.sp, FontWeight.SemiBold, 20.sp, null).toTextStyle()
            .copy(textDecoration = TextDecoration.Underline),
        inter12Normal = TypographyToken("Inter", 12.sp, FontWeight.Normal, 18.sp, null).toTextStyle(),
        inter12SemiBold = TypographyToken("Inter", 12.sp, FontWeight.SemiBold, 18.sp, null).toTextStyle(),
        inter12NormalUnderlined = TypographyToken("Inter", 12.sp, FontWeight.Normal, 18.sp, null).toTextStyle()
            .copy(textDecoration = TextDecoration.Underline),
        inter18Normal = TypographyToken("Inter", 18.sp, FontWeight.Normal, 24.sp, null).toTextStyle(),
        inter18SemiBold = TypographyToken("Inter", 18.sp, FontWeight.SemiBold, 24.sp, null).toTextStyle(),
        inter10Normal = TypographyToken("Inter", 10.sp, FontWeight.Normal, 14.sp, null).toTextStyle(),
        inter10SemiBold = TypographyToken("Inter", 10.sp, FontWeight.SemiBold, 14.sp, null).toTextStyle(),
        inter20Normal = TypographyToken("Inter", 20.sp, FontWeight.Normal, 26.sp, null).toTextStyle(),
        inter20SemiBold = TypographyToken("Inter", 20.sp, FontWeight.SemiBold, 26.sp, null).toTextStyle(),
        // TeleNeo
        teleNeo48Normal = TypographyToken("TeleNeo", 48.sp, FontWeight.Normal, 50.sp, null).toTextStyle(),
        teleNeo40Bold = TypographyToken("TeleNeo", 40.sp, FontWeight.Bold, 44.sp, null).toTextStyle(),
        teleNeo32Normal = TypographyToken("TeleNeo", 32.sp, FontWeight.Normal, 34.sp, null).toTextStyle(),
        teleNeo32Bold = TypographyToken("TeleNeo", 32.sp, FontWeight.Bold, 34.sp, null).toTextStyle(),
        teleNeo32ExtraBold = TypographyToken("TeleNeo", 32.sp, FontWeight.ExtraBold, 34.sp, null).toTextStyle(),
        teleNeo28Bold = TypographyToken("TeleNeo", 28.sp, FontWeight.Bold, 34.sp, null).toTextStyle(),
        teleNeo28ExtraBold = TypographyToken("TeleNeo", 28.sp, FontWeight.ExtraBold, 34.sp, null).toTextStyle(),
        teleNeo24Bold = TypographyToken("TeleNeo", 24.sp, FontWeight.Bold, 28.sp, null).toTextStyle(),
        teleNeo20Bold = TypographyToken("TeleNeo", 20.sp, FontWeight.Bold, 24.sp, null).toTextStyle(),

        sansSerifBold16 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 24.sp
        ),
        sansSerifNormal16 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 24.sp
        ),
        teleNeo18Bold = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.tdds_teleneo)),
            lineHeight = 24.sp
        ),
        sansSerifNormal14 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 16.sp
        ),
        sansSerifNormal12= TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 16.sp
        ),
        sansSerifNormal11= TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 16.sp
        ),
        teleNeo36ExtraBold = TextStyle(
            fontSize = 36.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.tdds_teleneo)),
            lineHeight = 40.sp
        ),
        teleNeo32ExtraBoldLarge = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.tdds_teleneo)),
            lineHeight = 40.sp
        ),
        teleNeo28ExtraBoldLarge = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.tdds_teleneo)),
            lineHeight = 32.sp
        ),
        teleNeo18Bold2 = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.tdds_teleneo)),
            lineHeight = 24.sp
        ),
        teleNeo16Bold = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.tdds_teleneo)),
            lineHeight = 24.sp
        ),
        teleNeo25ExtraBold = TextStyle(
            fontSize = 25.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.tdds_teleneo)),
            lineHeight = 32.sp
        ),

        teleNeo22ExtraBold = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.tdds_teleneo)),
            lineHeight = 24.sp
        ),
        teleNeo20ExtraBold = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.tdds_teleneo)),
            lineHeight = 24.sp
        ),
        teleNeo18ExtraBold = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.tdds_teleneo)),
            lineHeight = 24.sp
        ),
    )

    /**
     * Returns the same BrandTypeScheme instance on every call; nothing is rebuilt or cached per
     * caller. The internal modifier keeps the accessor visible only inside this module. Because
     * TextStyle is immutable, a caller that needs a variation must call copy on the returned
     * style, which leaves the shared scheme unchanged for everyone else.
     */
    internal fun getTypesets(): BrandTypeScheme = typesets
}
