/*
 * Defines a design-token catalog for Jetpack Compose as one Kotlin object of immutable values. It
 * holds spacing, corner radii and border widths in dp, font sizes and line heights in sp, font
 * weights and family names, typography bundles, a brand palette, light- and dark-theme semantic
 * colors for fill, text and border, composite border tokens and elevation tokens. Only the
 * typography tokens are built from other members of the object. Every other value, including
 * semantic colors that match palette entries, is written as its own literal. Callers read the
 * properties directly: there are no methods and no mutable state, and Kotlin initializes the
 * object top to bottom on first access.
 */
package com.valsaro.design_tokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * As a Kotlin object this is a single lazily created instance, and its properties are set in
 * declaration order when any member is first read. A val that references another val, as the
 * typography tokens do, must therefore appear below the value it uses.
 */
object MetroTokens {

	/**
	 * Spacing steps are Dp values, built with the Compose dp extension. They run 4, 8, 12 … 32 in
	 * steps of four, then widen to 40, 48, 64, 80, 96 and 160. The number in each name equals its
	 * dp value, so a new step should follow the same naming.
	 */
	val spacingSize4 = 4.dp

	val spacingSize8 = 8.dp

	val spacingSize12 = 12.dp

	val spacingSize16 = 16.dp

	val spacingSize20 = 20.dp

	val spacingSize24 = 24.dp

	val spacingSize28 = 28.dp

	val spacingSize32 = 32.dp

	val spacingSize40 = 40.dp

	val spacingSize48 = 48.dp

	val spacingSize64 = 64.dp

	val spacingSize80 = 80.dp

	val spacingSize96 = 96.dp

	val spacingSize160 = 160.dp

	/**
	 * Corner radii are kept apart from spacing even where the numbers overlap, for example
	 * spacingSize4 and borderRadiusSize4 are both 4.dp. Resizing one of them does not move the
	 * other.
	 */
	val borderRadiusSize4 = 4.dp

	val borderRadiusSize6 = 6.dp

	val borderRadiusSize10 = 10.dp

	val borderRadiusSize12 = 12.dp

	val borderRadiusSize22 = 22.dp

	/**
	 * Stroke widths for outlines. The BorderToken values further down pass 1.dp and 2.dp as
	 * literals instead of reading these, so changing borderWeightSize1 or borderWeightSize2 does
	 * not alter those border tokens.
	 */
	val borderWeightSize1 = 1.dp

	val borderWeightSize2 = 2.dp

	val borderWeightSize3 = 3.dp

	/**
	 * Font sizes use sp rather than dp, so Compose scales them with the user's font-size setting.
	 * The body styles use the range 11 to 20, the headline styles 20 to 48 and the display styles
	 * 52 to 96. The 28 step is used only by the MdStrong and MdXtrastrong headline styles.
	 */
	val fontSize11 = 11.sp

	val fontSize12 = 12.sp

	val fontSize14 = 14.sp

	val fontSize16 = 16.sp

	val fontSize18 = 18.sp

	val fontSize20 = 20.sp

	val fontSize24 = 24.sp

	val fontSize28 = 28.sp

	val fontSize32 = 32.sp

	val fontSize40 = 40.sp

	val fontSize48 = 48.sp

	val fontSize52 = 52.sp

	val fontSize60 = 60.sp

	val fontSize68 = 68.sp

	val fontSize80 = 80.sp

	val fontSize90 = 90.sp

	val fontSize96 = 96.sp

	/**
	 * Line heights are in sp so they scale together with the font sizes they pair with. They are
	 * not derived from font size by any formula, and each typography token picks one by hand, for
	 * example 96sp with 100sp and 52sp with 57sp.
	 */
	val lineHeight14 = 14.sp

	val lineHeight16 = 16.sp

	val lineHeight18 = 18.sp

	val lineHeight20 = 20.sp

	val lineHeight22 = 22.sp

	val lineHeight24 = 24.sp

	val lineHeight26 = 26.sp

	val lineHeight30 = 30.sp

	val lineHeight34 = 34.sp

	val lineHeight43 = 43.sp

	val lineHeight50 = 50.sp

	val lineHeight57 = 57.sp

	val lineHeight63 = 63.sp

	val lineHeight71 = 71.sp

	val lineHeight82 = 82.sp

	val lineHeight93 = 93.sp

	val lineHeight100 = 100.sp

	/**
	 * These map to the Compose FontWeight constants Normal (400), SemiBold (600), Bold (700) and
	 * ExtraBold (800). The body "Strong" styles use SemiBold, while the display and headline
	 * "Strong" styles use Bold.
	 */
	val fontWeightRegular = FontWeight.Normal

	val fontWeightSemibold = FontWeight.SemiBold

	val fontWeightBold = FontWeight.Bold

	val fontWeightExtrabold = FontWeight.ExtraBold

	/**
	 * Family names are plain strings, not Compose FontFamily objects. Nothing here loads or checks
	 * a font, and a misspelled name still compiles. Display and header currently hold the same
	 * string but are separate vals, so either can change without affecting the other.
	 */
	val fontFamilyDisplay = "TT Norms"

	val fontFamilyHeader = "TT Norms"

	val fontFamilyBody = "Sf pro"

	/**
	 * Each TypographyToken takes its arguments positionally as family, size, weight and line
	 * height, so the order of arguments matters. The size and line height of each display tier
	 * repeat across the Normal, Strong and Xtrastrong variants. For example, Xxl is always 96sp
	 * with 100sp, and only the weight changes.
	 */
	val typesetDisplayXxlNormal = TypographyToken(fontFamilyDisplay, fontSize96, fontWeightRegular, lineHeight100)

	val typesetDisplayXlNormal = TypographyToken(fontFamilyDisplay, fontSize90, fontWeightRegular, lineHeight93)

	val typesetDisplayLgNormal = TypographyToken(fontFamilyDisplay, fontSize80, fontWeightRegular, lineHeight82)

	val typesetDisplayMdNormal = TypographyToken(fontFamilyDisplay, fontSize68, fontWeightRegular, lineHeight71)

	val typesetDisplaySmNormal = TypographyToken(fontFamilyDisplay, fontSize60, fontWeightRegular, lineHeight63)

	val typesetDisplayXsNormal = TypographyToken(fontFamilyDisplay, fontSize52, fontWeightRegular, lineHeight57)

	/**
	 * The Strong display variants repeat the Normal tiers with fontWeightBold. Their Xxl to Xs
	 * sizes stay 96, 90, 80, 68, 60 and 52.
	 */
	val typesetDisplayXxlStrong = TypographyToken(fontFamilyDisplay, fontSize96, fontWeightBold, lineHeight100)

	val typesetDisplayXlStrong = TypographyToken(fontFamilyDisplay, fontSize90, fontWeightBold, lineHeight93)

	val typesetDisplayLgStrong = TypographyToken(fontFamilyDisplay, fontSize80, fontWeightBold, lineHeight82)

	val typesetDisplayMdStrong = TypographyToken(fontFamilyDisplay, fontSize68, fontWeightBold, lineHeight71)

	val typesetDisplaySmStrong = TypographyToken(fontFamilyDisplay, fontSize60, fontWeightBold, lineHeight63)

	val typesetDisplayXsStrong = TypographyToken(fontFamilyDisplay, fontSize52, fontWeightBold, lineHeight57)

	/**
	 * The Xtrastrong display variants use fontWeightExtrabold with the same size and line-height
	 * pairs as the two groups above.
	 */
	val typesetDisplayXxlXtrastrong = TypographyToken(fontFamilyDisplay, fontSize96, fontWeightExtrabold, lineHeight100)

	val typesetDisplayXlXtrastrong = TypographyToken(fontFamilyDisplay, fontSize90, fontWeightExtrabold, lineHeight93)

	val typesetDisplayLgXtrastrong = TypographyToken(fontFamilyDisplay, fontSize80, fontWeightExtrabold, lineHeight82)

	val typesetDisplayMdXtrastrong = TypographyToken(fontFamilyDisplay, fontSize68, fontWeightExtrabold, lineHeight71)

	val typesetDisplaySmXtrastrong = TypographyToken(fontFamilyDisplay, fontSize60, fontWeightExtrabold, lineHeight63)

	val typesetDisplayXsXtrastrong = TypographyToken(fontFamilyDisplay, fontSize52, fontWeightExtrabold, lineHeight57)

	/**
	 * The Normal headline weight exists only for the Xxl, Xl and Lg tiers, which are 48/50, 40/43
	 * and 32/34 in size over line height. Md, Sm and Xs have only Strong and Xtrastrong forms.
	 */
	val typesetHeadlineXxlNormal = TypographyToken(fontFamilyHeader, fontSize48, fontWeightRegular, lineHeight50)

	val typesetHeadlineXlNormal = TypographyToken(fontFamilyHeader, fontSize40, fontWeightRegular, lineHeight43)

	val typesetHeadlineLgNormal = TypographyToken(fontFamilyHeader, fontSize32, fontWeightRegular, lineHeight34)

	val typesetHeadlineXxlStrong = TypographyToken(fontFamilyHeader, fontSize48, fontWeightBold, lineHeight50)

	val typesetHeadlineXlStrong = TypographyToken(fontFamilyHeader, fontSize40, fontWeightBold, lineHeight43)

	val typesetHeadlineLgStrong = TypographyToken(fontFamilyHeader, fontSize32, fontWeightBold, lineHeight34)

	/**
	 * The smaller headline tiers keep line height two sp above font size: 28 with 30, 24 with 26
	 * and 20 with 22.
	 */
	val typesetHeadlineMdStrong = TypographyToken(fontFamilyHeader, fontSize28, fontWeightBold, lineHeight30)

	val typesetHeadlineSmStrong = TypographyToken(fontFamilyHeader, fontSize24, fontWeightBold, lineHeight26)

	val typesetHeadlineXsStrong = TypographyToken(fontFamilyHeader, fontSize20, fontWeightBold, lineHeight22)

	/**
	 * The Xtrastrong headlines mirror the six Strong tiers exactly, with the weight swapped for
	 * ExtraBold.
	 */
	val typesetHeadlineXxlXtrastrong = TypographyToken(fontFamilyHeader, fontSize48, fontWeightExtrabold, lineHeight50)

	val typesetHeadlineXlXtrastrong = TypographyToken(fontFamilyHeader, fontSize40, fontWeightExtrabold, lineHeight43)

	val typesetHeadlineLgXtrastrong = TypographyToken(fontFamilyHeader, fontSize32, fontWeightExtrabold, lineHeight34)

	val typesetHeadlineMdXtrastrong = TypographyToken(fontFamilyHeader, fontSize28, fontWeightExtrabold, lineHeight30)

	val typesetHeadlineSmXtrastrong = TypographyToken(fontFamilyHeader, fontSize24, fontWeightExtrabold, lineHeight26)

	val typesetHeadlineXsXtrastrong = TypographyToken(fontFamilyHeader, fontSize20, fontWeightExtrabold, lineHeight22)

	/**
	 * The body styles use fontFamilyBody. From Xxl down to Sm the line height is font size plus 4,
	 * for example 16sp with 20sp. The Xs tier breaks that pattern with 11sp over 14sp.
	 */
	val typesetBodyXxlNormal = TypographyToken(fontFamilyBody, fontSize20, fontWeightRegular, lineHeight24)

	val typesetBodyXlNormal = TypographyToken(fontFamilyBody, fontSize18, fontWeightRegular, lineHeight22)

	val typesetBodyLgNormal = TypographyToken(fontFamilyBody, fontSize16, fontWeightRegular, lineHeight20)

	val typesetBodyMdNormal = TypographyToken(fontFamilyBody, fontSize14, fontWeightRegular, lineHeight18)

	val typesetBodySmNormal = TypographyToken(fontFamilyBody, fontSize12, fontWeightRegular, lineHeight16)

	val typesetBodyXsNormal = TypographyToken(fontFamilyBody, fontSize11, fontWeightRegular, lineHeight14)

	/**
	 * The body "Strong" variants use SemiBold, not the Bold used by the display and headline
	 * Strong styles. Size and line height are the same as the matching Normal tier.
	 */
	val typesetBodyXxlStrong = TypographyToken(fontFamilyBody, fontSize20, fontWeightSemibold, lineHeight24)

	val typesetBodyXlStrong = TypographyToken(fontFamilyBody, fontSize18, fontWeightSemibold, lineHeight22)

	val typesetBodyLgStrong = TypographyToken(fontFamilyBody, fontSize16, fontWeightSemibold, lineHeight20)

	val typesetBodyMdStrong = TypographyToken(fontFamilyBody, fontSize14, fontWeightSemibold, lineHeight18)

	val typesetBodySmStrong = TypographyToken(fontFamilyBody, fontSize12, fontWeightSemibold, lineHeight16)

	val typesetBodyXsStrong = TypographyToken(fontFamilyBody, fontSize11, fontWeightSemibold, lineHeight14)

	/**
	 * The brand palette is given as ARGB longs in the 0xAARRGGBB form used by the Compose
	 * Color(Long) constructor. Every entry here has alpha FF, so all are fully opaque. The purple
	 * ramp runs from lightest (100) to darkest (600).
	 */
	val colorBrandPrimary100 = Color(0xFFF6E6FF)

	val colorBrandPrimary200 = Color(0xFFBC78E2)

	val colorBrandPrimary300 = Color(0xFFAE52E3)

	val colorBrandPrimary400 = Color(0xFF9646C3)

	val colorBrandPrimary500 = Color(0xFF6E32A0)

	val colorBrandPrimary600 = Color(0xFF46196E)

	/**
	 * The grayscale ramp runs from pure white at 100 to pure black at 1000. Many semantic tokens
	 * below repeat these hex values as literals, for example 0xFF121212 (900) and 0xFFF8F8F8
	 * (200), instead of referencing them.
	 */
	val colorBrandGrayscale100 = Color(0xFFFFFFFF)

	val colorBrandGrayscale200 = Color(0xFFF8F8F8)

	val colorBrandGrayscale300 = Color(0xFFE6E6E6)

	val colorBrandGrayscale400 = Color(0xFFCCCCCC)

	val colorBrandGrayscale500 = Color(0xFF949494)

	val colorBrandGrayscale600 = Color(0xFF6A6A6A)

	val colorBrandGrayscale700 = Color(0xFF414141)

	val colorBrandGrayscale800 = Color(0xFF262626)

	val colorBrandGrayscale900 = Color(0xFF121212)

	val colorBrandGrayscale1000 = Color(0xFF000000)

	/**
	 * Each status family has four steps, 100 to 400. In the shown tokens, 100 and 400 serve as
	 * pale and deep backgrounds, and 200 and 300 serve as stronger accents. For example, the
	 * light-theme critical notice bar fills with Critical100 (0xFFFFEDEC), and its icon uses
	 * Critical300 (0xFFD20D00).
	 */
	val colorBrandStatusPositive100 = Color(0xFFE6FCE8)

	val colorBrandStatusPositive200 = Color(0xFF2DBF3B)

	val colorBrandStatusPositive300 = Color(0xFF008110)

	val colorBrandStatusPositive400 = Color(0xFF002805)

	/**
	 * The caution steps follow the same pattern. The light notice bar uses Caution100 as its fill
	 * and Caution300 (0xFFAD590B) as its icon color, while the dark notice bar fills with
	 * Caution400.
	 */
	val colorBrandStatusCaution100 = Color(0xFFFFF3DE)

	val colorBrandStatusCaution200 = Color(0xFFF8A50C)

	val colorBrandStatusCaution300 = Color(0xFFAD590B)

	val colorBrandStatusCaution400 = Color(0xFF321800)

	/**
	 * The critical reds feed validation and input states. Light-theme critical text and input
	 * borders use 300 (0xFFD20D00), and the dark-theme versions use 200 (0xFFEE3D22), so the red
	 * lightens on dark backgrounds.
	 */
	val colorBrandStatusCritical100 = Color(0xFFFFEDEC)

	val colorBrandStatusCritical200 = Color(0xFFEE3D22)

	val colorBrandStatusCritical300 = Color(0xFFD20D00)

	val colorBrandStatusCritical400 = Color(0xFF3D0400)

	/**
	 * The info steps follow the same four-step layout as the other status families. None of the
	 * semantic tokens in this object repeat any of their hex values.
	 */
	val colorBrandStatusInfo100 = Color(0xFFEAF1FF)

	val colorBrandStatusInfo200 = Color(0xFF4886FF)

	val colorBrandStatusInfo300 = Color(0xFF0C48BD)

	val colorBrandStatusInfo400 = Color(0xFF001338)

	/**
	 * A BorderToken takes color, width and a style string, in that order. The color literals here
	 * match the colorBorderOnLightInput values below, for example Default at 0xFF6A6A6A in both.
	 * The two sets are not linked, so a change to one has to be copied to the other by hand.
	 */
	val borderInputOnLightDefault = BorderToken(Color(0xFF6A6A6A), 1.dp, "Solid")

	val borderInputOnLightHover = BorderToken(Color(0xFF414141), 1.dp, "Solid")

	val borderInputOnLightFilled = BorderToken(Color(0xFF121212), 1.dp, "Solid")

	val borderInputOnLightCritical = BorderToken(Color(0xFFD20D00), 1.dp, "Solid")

	/**
	 * Only the Active input state uses a 2.dp stroke; the other input states use 1.dp. Its color,
	 * 0xFF121212, is the same as the Filled state.
	 */
	val borderInputOnLightActive = BorderToken(Color(0xFF121212), 2.dp, "Solid")

	val borderInputOnLightDisabled = BorderToken(Color(0xFF6A6A6A), 1.dp, "Solid")

	/**
	 * The dark input borders use lighter grays than the light ones. Default moves from 0xFF6A6A6A
	 * to 0xFF949494, and Filled from 0xFF121212 to 0xFFF8F8F8. They match the
	 * colorBorderOnDarkInput values, again as separate literals.
	 */
	val borderInputOnDarkDefault = BorderToken(Color(0xFF949494), 1.dp, "Solid")

	val borderInputOnDarkHover = BorderToken(Color(0xFFCCCCCC), 1.dp, "Solid")

	val borderInputOnDarkFilled = BorderToken(Color(0xFFF8F8F8), 1.dp, "Solid")

	val borderInputOnDarkCritical = BorderToken(Color(0xFFEE3D22), 1.dp, "Solid")

	/**
	 * Active on dark is again the single 2.dp input stroke, with the same color as the dark Filled
	 * state.
	 */
	val borderInputOnDarkActive = BorderToken(Color(0xFFF8F8F8), 2.dp, "Solid")

	val borderInputOnDarkDisabled = BorderToken(Color(0xFFCCCCCC), 1.dp, "Solid")

	/**
	 * The secondary borders are all 2.dp. On light, Default is near-black and Disabled is the pale
	 * 0xFFF8F8F8, and the dark pair reverses that. They match the colorBorderOnLightSecondary and
	 * colorBorderOnDarkSecondary literals.
	 */
	val borderSecondaryOnLightDefault = BorderToken(Color(0xFF121212), 2.dp, "Solid")

	val borderSecondaryOnLightDisabled = BorderToken(Color(0xFFF8F8F8), 2.dp, "Solid")

	val borderSecondaryOnDarkDefault = BorderToken(Color(0xFFF8F8F8), 2.dp, "Solid")

	val borderSecondaryOnDarkDisabled = BorderToken(Color(0xFF414141), 2.dp, "Solid")

	/**
	 * The light primary fill steps down the purple ramp as interaction deepens. Default is
	 * Primary400 (0xFF9646C3), Hover is Primary500 and Pressed is Primary600.
	 */
	val colorFillOnLightPrimaryDefault = Color(0xFF9646C3)

	val colorFillOnLightPrimaryHover = Color(0xFF6E32A0)

	val colorFillOnLightPrimaryPressed = Color(0xFF46196E)

	/**
	 * The disabled primary fill leaves the purple ramp for Grayscale200 (0xFFF8F8F8). On dark the
	 * same token uses Grayscale700 (0xFF414141) instead.
	 */
	val colorFillOnLightPrimaryDisabled = Color(0xFFF8F8F8)

	/**
	 * The secondary fills are dark on light: Hover is 0xFF121212. They pair with
	 * colorTextOnLightSecondaryHover (0xFFF8F8F8), so text on a hovered secondary control is pale
	 * on dark.
	 */
	val colorFillOnLightSecondaryPressed = Color(0xFF6A6A6A)

	val colorFillOnLightSecondaryHover = Color(0xFF121212)

	val colorFillOnLightPaginationActive = Color(0xFF000000)

	/**
	 * The light background layers go white (0xFFFFFFFF), then off-white (0xFFF8F8F8), then
	 * near-black (0xFF121212) for tertiary. On dark the order flips to black, near-black, then
	 * off-white.
	 */
	val colorFillOnLightBackgroundPrimary = Color(0xFFFFFFFF)

	val colorFillOnLightBackgroundSecondary = Color(0xFFF8F8F8)

	val colorFillOnLightBackgroundTertiary = Color(0xFF121212)

	val colorFillOnLightBackgroundBrand = Color(0xFF9646C3)

	val colorFillOnLightInputPrimary = Color(0xFFFFFFFF)

	val colorFillOnLightCheckboxOnDefault = Color(0xFF9646C3)

	val colorFillOnLightCheckboxOnHover = Color(0xFF6E32A0)

	val colorFillOnLightCheckboxOnPressed = Color(0xFF6E32A0)

	val colorFillOnLightCheckboxOnDisabled = Color(0xFF6A6A6A)

	val colorFillOnLightRadioIconOffDefault = Color(0xFF121212)

	val colorFillOnLightRadioIconOffHover = Color(0xFF6E32A0)

	val colorFillOnLightRadioIconOffPressed = Color(0xFF6E32A0)

	val colorFillOnLightRadioIconOffDisabled = Color(0xFF6A6A6A)

	val colorFillOnLightRadioIconOnDefault = Color(0xFF9646C3)

	val colorFillOnLightRadioIconOnHover = Color(0xFF6E32A0)

	val colorFillOnLightRadioIconOnPressed = Color(0xFF6E32A0)

	val colorFillOnLightRadioIconOnDisabled = Color(0xFF6A6A6A)

	val colorFillOnLightRadiogroupDisabled = Color(0xFFF8F8F8)

	val colorFillOnLightToggleOffDefault = Color(0xFFE6E6E6)

	val colorFillOnLightToggleOffHover = Color(0xFF414141)

	val colorFillOnLightToggleOffPressed = Color(0xFFE6E6E6)

	val colorFillOnLightToggleOffDisabled = Color(0xFF6A6A6A)

	/**
	 * On light, the toggle-on states darken: Default is Primary400, Hover Primary500 and Pressed
	 * Primary600. Compare this with the dark-theme toggle further down.
	 */
	val colorFillOnLightToggleOnDefault = Color(0xFF9646C3)

	val colorFillOnLightToggleOnHover = Color(0xFF6E32A0)

	val colorFillOnLightToggleOnPressed = Color(0xFF46196E)

	val colorFillOnLightToggleOnDisabled = Color(0xFF6A6A6A)

	val colorFillOnLightToggleThumbPrimary = Color(0xFFFFFFFF)

	val colorFillOnLightToggleThumbDisabled = Color(0xFFF8F8F8)

	val colorFillOnLightSegmentDisabled = Color(0xFFE6E6E6)

	val colorFillOnLightSkeletonloaderPrimary = Color(0xFFE6E6E6)

	/**
	 * The skeleton loader wave color is 0xFF000000 in both themes. Only the primary skeleton fill
	 * changes, from 0xFFE6E6E6 on light to 0xFF121212 on dark.
	 */
	val colorFillOnLightSkeletonloaderWave = Color(0xFF000000)

	val colorFillOnLightSnackbarIconPrimary = Color(0xFFF8F8F8)

	val colorFillOnLightSnackbarIconSuccess = Color(0xFF2DBF3B)

	val colorFillOnLightFullpageinterruptionIconPrimary = Color(0xFF121212)

	val colorFillOnLightPillLabelBrand = Color(0xFF9646C3)

	val colorFillOnLightDividerPrimary = Color(0xFFE6E6E6)

	val colorFillOnLightDividerSecondary = Color(0xFF6A6A6A)

	val colorFillOnLightDividerBrand = Color(0xFF9646C3)

	val colorFillOnLightNavigationIconPrimary = Color(0xFF121212)

	val colorFillOnLightNavigationIconSecondary = Color(0xFF414141)

	val colorFillOnLightSecondaryIconDefault = Color(0xFF121212)

	val colorFillOnLightSecondaryIconHover = Color(0xFFF8F8F8)

	val colorFillOnLightSecondaryIconPressed = Color(0xFFF8F8F8)

	val colorFillOnLightSecondaryIconDisabled = Color(0xFF6A6A6A)

	val colorFillOnLightPrimaryIconsDefault = Color(0xFFFFFFFF)

	val colorFillOnLightPrimaryIconsHover = Color(0xFFF8F8F8)

	val colorFillOnLightPrimaryIconsPressed = Color(0xFFF8F8F8)

	val colorFillOnLightPrimaryIconsDisabled = Color(0xFF6A6A6A)

	val colorFillOnLightTertiaryIconDefault = Color(0xFF9646C3)

	val colorFillOnLightTertiaryIconHover = Color(0xFF9646C3)

	val colorFillOnLightTertiaryIconPressed = Color(0xFF46196E)

	val colorFillOnLightTertiaryIconDisabled = Color(0xFF6A6A6A)

	val colorFillOnLightTertiaryIconMonochromeDefault = Color(0xFF121212)

	val colorFillOnLightTertiaryIconMonochromeHover = Color(0xFF414141)

	val colorFillOnLightTertiaryIconMonochromePressed = Color(0xFF262626)

	val colorFillOnLightValidationIconCritical = Color(0xFFD20D00)

	val colorFillOnLightValidationIconPositive = Color(0xFF008110)

	val colorFillOnLightRatingsIconInactive = Color(0xFFCCCCCC)

	val colorFillOnLightStepindicatorTrack = Color(0xFFCCCCCC)

	val colorFillOnLightStepindicatorProgress = Color(0xFF9646C3)

	val colorFillOnLightStepindicatorIcon = Color(0xFF121212)

	val colorFillOnLightPaginationInactive = Color(0xFFCCCCCC)

	/**
	 * The input icon, text and border colors for a given state share one gray. On light, Default
	 * is 0xFF6A6A6A for colorFillOnLightInputIconDefault, colorTextOnLightInputDefault and
	 * colorBorderOnLightInputDefault. Filled and Active are 0xFF121212 for all three.
	 */
	val colorFillOnLightInputIconDefault = Color(0xFF6A6A6A)

	val colorFillOnLightInputIconHover = Color(0xFF414141)

	val colorFillOnLightInputIconFilled = Color(0xFF121212)

	val colorFillOnLightInputIconCritical = Color(0xFF121212)

	val colorFillOnLightInputIconActive = Color(0xFF121212)

	val colorFillOnLightInputIconBrand = Color(0xFF9646C3)

	val colorFillOnLightInputIconDisabled = Color(0xFF6A6A6A)

	val colorFillOnLightInputCursorPrimary = Color(0xFF9646C3)

	val colorFillOnLightInputDisabled = Color(0xFFF8F8F8)

	/**
	 * Notice bar fills pair with icon and text tokens declared elsewhere in this object. The light
	 * announcement bar uses fill 0xFF121212 with text and icon 0xFFF8F8F8. The brand bar uses fill
	 * 0xFF9646C3 with white text and icon.
	 */
	val colorFillOnLightNoticebarAnnouncement = Color(0xFF121212)

	val colorFillOnLightNoticebarBrand = Color(0xFF9646C3)

	val colorFillOnLightNoticebarCritical = Color(0xFFFFEDEC)

	val colorFillOnLightNoticebarCaution = Color(0xFFFFF3DE)

	val colorFillOnLightNoticebarIconCritical = Color(0xFFD20D00)

	val colorFillOnLightNoticebarIconCaution = Color(0xFFAD590B)

	val colorFillOnLightNoticebarIconAnnouncement = Color(0xFFF8F8F8)

	val colorFillOnLightNoticebarIconBrand = Color(0xFFFFFFFF)

	val colorFillOnLightCellsIconPrimary = Color(0xFF9646C3)

	val colorFillOnLightCellsIconChevron = Color(0xFF9646C3)

	val colorFillOnLightListIconDefault = Color(0xFF121212)

	val colorFillOnLightTidbitIconPrimary = Color(0xFF121212)

	val colorFillOnLightBadgesDefault = Color(0xFF9646C3)

	val colorFillOnLightBadgesIconDefault = Color(0xFF121212)

	val colorFillOnLightRatingsIconDefault = Color(0xFF121212)

	val colorFillOnLightRatingsIconHover = Color(0xFF6E32A0)

	val colorFillOnLightRatingsIconActive = Color(0xFF121212)

	val colorFillOnLightRatingsIconSelected = Color(0xFF9646C3)

	val colorFillOnLightRatingsIconDisabled = Color(0xFF6A6A6A)

	val colorFillOnLightChipsHover = Color(0xFF6A6A6A)

	val colorFillOnLightChipsSelected = Color(0xFF121212)

	val colorFillOnLightChipsIconDefault = Color(0xFF121212)

	val colorFillOnLightChipsIconHover = Color(0xFFF8F8F8)

	val colorFillOnLightChipsIconSelected = Color(0xFFF8F8F8)

	/**
	 * The dark primary fill uses the same Default, Hover and Pressed purples as the light theme
	 * (400, 500, 600). Only the disabled state differs between themes.
	 */
	val colorFillOnDarkPrimaryDefault = Color(0xFF9646C3)

	val colorFillOnDarkPrimaryHover = Color(0xFF6E32A0)

	val colorFillOnDarkPrimaryPressed = Color(0xFF46196E)

	val colorFillOnDarkPrimaryDisabled = Color(0xFF414141)

	val colorFillOnDarkSecondaryPressed = Color(0xFFE6E6E6)

	val colorFillOnDarkSecondaryHover = Color(0xFFF8F8F8)

	val colorFillOnDarkPaginationActive = Color(0xFFFFFFFF)

	/**
	 * The dark background layers invert the light set: primary is pure black, secondary is
	 * 0xFF121212 and tertiary is 0xFFF8F8F8.
	 */
	val colorFillOnDarkBackgroundPrimary = Color(0xFF000000)

	val colorFillOnDarkBackgroundSecondary = Color(0xFF121212)

	val colorFillOnDarkBackgroundTertiary = Color(0xFFF8F8F8)

	/**
	 * On dark, the brand background uses the lighter Primary300 (0xFFAE52E3), where light uses
	 * Primary400.
	 */
	val colorFillOnDarkBackgroundBrand = Color(0xFFAE52E3)

	val colorFillOnDarkInputPrimary = Color(0xFF000000)

	/**
	 * The dark checkbox-on states draw from the lighter end of the purple ramp. Default is
	 * Primary200 (0xFFBC78E2), and Hover and Pressed are Primary300.
	 */
	val colorFillOnDarkCheckboxOnDefault = Color(0xFFBC78E2)

	val colorFillOnDarkCheckboxOnHover = Color(0xFFAE52E3)

	val colorFillOnDarkCheckboxOnPressed = Color(0xFFAE52E3)

	val colorFillOnDarkCheckboxOnDisabled = Color(0xFFCCCCCC)

	val colorFillOnDarkRadioIconOffDefault = Color(0xFFF8F8F8)

	val colorFillOnDarkRadioIconOffHover = Color(0xFFAE52E3)

	val colorFillOnDarkRadioIconOffPressed = Color(0xFFAE52E3)

	val colorFillOnDarkRadioIconOffDisabled = Color(0xFFCCCCCC)

	val colorFillOnDarkRadioIconOnDefault = Color(0xFFBC78E2)

	val colorFillOnDarkRadioIconOnHover = Color(0xFFAE52E3)

	val colorFillOnDarkRadioIconOnPressed = Color(0xFFAE52E3)

	val colorFillOnDarkRadioIconOnDisabled = Color(0xFFCCCCCC)

	val colorFillOnDarkRadiogroupDisabled = Color(0xFF414141)

	val colorFillOnDarkToggleOffDefault = Color(0xFF949494)

	val colorFillOnDarkToggleOffHover = Color(0xFF6A6A6A)

	val colorFillOnDarkToggleOffPressed = Color(0xFF949494)

	val colorFillOnDarkToggleOffDisabled = Color(0xFFCCCCCC)

	/**
	 * The dark toggle-on states move lighter rather than darker. Default is Primary400, Hover is
	 * Primary300 (0xFFAE52E3) and Pressed is Primary200 (0xFFBC78E2), the reverse of the
	 * light-theme sequence.
	 */
	val colorFillOnDarkToggleOnDefault = Color(0xFF9646C3)

	val colorFillOnDarkToggleOnHover = Color(0xFFAE52E3)

	val colorFillOnDarkToggleOnPressed = Color(0xFFBC78E2)

	val colorFillOnDarkToggleOnDisabled = Color(0xFFCCCCCC)

	val colorFillOnDarkToggleThumbPrimary = Color(0xFFFFFFFF)

	val colorFillOnDarkToggleThumbDisabled = Color(0xFF414141)

	val colorFillOnDarkSegmentDisabled = Color(0xFF414141)

	val colorFillOnDarkSkeletonloaderPrimary = Color(0xFF121212)

	val colorFillOnDarkSkeletonloaderWave = Color(0xFF000000)

	val colorFillOnDarkSnackbarIconPrimary = Color(0xFF121212)

	val colorFillOnDarkSnackbarIconSuccess = Color(0xFF008110)

	val colorFillOnDarkFullpageinterruptionIconPrimary = Color(0xFFCCCCCC)

	val colorFillOnDarkPillLabelBrand = Color(0xFF9646C3)

	val colorFillOnDarkDividerPrimary = Color(0xFF262626)

	val colorFillOnDarkDividerSecondary = Color(0xFF6A6A6A)

	val colorFillOnDarkDividerBrand = Color(0xFF9646C3)

	val colorFillOnDarkNavigationIconPrimary = Color(0xFFF8F8F8)

	val colorFillOnDarkNavigationIconSecondary = Color(0xFFCCCCCC)

	val colorFillOnDarkSecondaryIconDefault = Color(0xFFF8F8F8)

	/**
	 * The dark secondary icon turns near-black (0xFF121212) on hover and press. This matches
	 * colorFillOnDarkSecondaryHover (0xFFF8F8F8), the pale fill it sits on.
	 */
	val colorFillOnDarkSecondaryIconHover = Color(0xFF121212)

	val colorFillOnDarkSecondaryIconPressed = Color(0xFF121212)
	
	val colorFillOnDarkSecondaryIconDisabled = Color(0xFFCCCCCC)

	val colorFillOnDarkPrimaryIconsDefault = Color(0xFFFFFFFF)

	val colorFillOnDarkPrimaryIconsHover = Color(0xFFF8F8F8)

	val colorFillOnDarkPrimaryIconsPressed = Color(0xFFF8F8F8)

	val colorFillOnDarkPrimaryIconsDisabled = Color(0xFFCCCCCC)

	val colorFillOnDarkTertiaryIconDefault = Color(0xFFBC78E2)

	val colorFillOnDarkTertiaryIconHover = Color(0xFFBC78E2)

	val colorFillOnDarkTertiaryIconPressed = Color(0xFFAE52E3)

	val colorFillOnDarkTertiaryIconDisabled = Color(0xFFCCCCCC)

	val colorFillOnDarkTertiaryIconMonochromeDefault = Color(0xFFF8F8F8)

	val colorFillOnDarkTertiaryIconMonochromeHover = Color(0xFFE6E6E6)

	val colorFillOnDarkTertiaryIconMonochromePressed = Color(0xFFF8F8F8)

	val colorFillOnDarkValidationIconCritical = Color(0xFFEE3D22)

	val colorFillOnDarkValidationIconPositive = Color(0xFF2DBF3B)

	val colorFillOnDarkRatingsIconInactive = Color(0xFF6A6A6A)

	val colorFillOnDarkStepindicatorTrack = Color(0xFFCCCCCC)

	val colorFillOnDarkStepindicatorProgress = Color(0xFF9646C3)

	val colorFillOnDarkStepindicatorIcon = Color(0xFFF8F8F8)

	val colorFillOnDarkPaginationInactive = Color(0xFF414141)

	/**
	 * The dark input icons follow the same per-state grays as the dark input text and borders.
	 * Default is 0xFF949494, Hover 0xFFCCCCCC, and Filled and Active 0xFFF8F8F8.
	 */
	val colorFillOnDarkInputIconDefault = Color(0xFF949494)

	val colorFillOnDarkInputIconHover = Color(0xFFCCCCCC)

	val colorFillOnDarkInputIconFilled = Color(0xFFF8F8F8)

	val colorFillOnDarkInputIconCritical = Color(0xFFF8F8F8)

	val colorFillOnDarkInputIconActive = Color(0xFFF8F8F8)

	val colorFillOnDarkInputIconBrand = Color(0xFFBC78E2)

	val colorFillOnDarkInputIconDisabled = Color(0xFFCCCCCC)

	val colorFillOnDarkInputCursorPrimary = Color(0xFFAE52E3)

	val colorFillOnDarkInputDisabled = Color(0xFF414141)

	val colorFillOnDarkNoticebarAnnouncement = Color(0xFFF8F8F8)

	val colorFillOnDarkNoticebarBrand = Color(0xFF9646C3)

	/**
	 * On dark, the critical and caution notice bars use the deepest status steps, Critical400 and
	 * Caution400. Their icons switch to 0xFFF8F8F8 so they show against those fills.
	 */
	val colorFillOnDarkNoticebarCritical = Color(0xFF3D0400)

	val colorFillOnDarkNoticebarCaution = Color(0xFF321800)

	val colorFillOnDarkNoticebarIconCritical = Color(0xFFF8F8F8)

	val colorFillOnDarkNoticebarIconCaution = Color(0xFFF8F8F8)

	val colorFillOnDarkNoticebarIconAnnouncement = Color(0xFF121212)

	val colorFillOnDarkNoticebarIconBrand = Color(0xFFFFFFFF)

	val colorFillOnDarkCellsIconPrimary = Color(0xFFFFFFFF)

	val colorFillOnDarkCellsIconChevron = Color(0xFFBC78E2)

	val colorFillOnDarkListIconDefault = Color(0xFFF8F8F8)

	val colorFillOnDarkTidbitIconPrimary = Color(0xFFF8F8F8)

	val colorFillOnDarkBadgesDefault = Color(0xFF9646C3)

	val colorFillOnDarkBadgesIconDefault = Color(0xFFFFFFFF)

	val colorFillOnDarkRatingsIconDefault = Color(0xFFF8F8F8)

	val colorFillOnDarkRatingsIconHover = Color(0xFFBC78E2)

	val colorFillOnDarkRatingsIconActive = Color(0xFFFFFFFF)

	val colorFillOnDarkRatingsIconSelected = Color(0xFFAE52E3)

	val colorFillOnDarkRatingsIconDisabled = Color(0xFF949494)

	val colorFillOnDarkChipsHover = Color(0xFFE6E6E6)

	val colorFillOnDarkChipsSelected = Color(0xFFF8F8F8)

	val colorFillOnDarkChipsIconDefault = Color(0xFFF8F8F8)

	val colorFillOnDarkChipsIconHover = Color(0xFF121212)

	val colorFillOnDarkChipsIconSelected = Color(0xFF121212)

	/**
	 * The text colors are named for the control they sit on, not for the text itself. The light
	 * primary text is white (0xFFFFFFFF) because it is drawn over the purple primary fill.
	 */
	val colorTextOnLightPrimaryDefault = Color(0xFFFFFFFF)

	val colorTextOnLightPrimaryDisabled = Color(0xFF6A6A6A)

	val colorTextOnLightPrimaryHover = Color(0xFFF8F8F8)

	val colorTextOnLightPrimaryPressed = Color(0xFFF8F8F8)

	/**
	 * Secondary text on light is near-black by default and turns 0xFFF8F8F8 on hover and press.
	 * This follows the fill, which becomes 0xFF121212 in those states.
	 */
	val colorTextOnLightSecondaryDefault = Color(0xFF121212)

	val colorTextOnLightSecondaryDisabled = Color(0xFF6A6A6A)

	val colorTextOnLightSecondaryHover = Color(0xFFF8F8F8)

	val colorTextOnLightSecondaryPressed = Color(0xFFF8F8F8)

	/**
	 * Tertiary and link text on light use the purple ramp, with Default at Primary400 and Pressed
	 * at Primary600. The Monochrome variants replace the purples with grays 0xFF121212, 0xFF414141
	 * and 0xFF262626.
	 */
	val colorTextOnLightTertiaryDefault = Color(0xFF9646C3)

	val colorTextOnLightTertiaryDisabled = Color(0xFF6A6A6A)

	val colorTextOnLightTertiaryHover = Color(0xFF9646C3)

	val colorTextOnLightTertiaryPressed = Color(0xFF46196E)

	val colorTextOnLightTertiaryMonochromeDefault = Color(0xFF121212)

	val colorTextOnLightTertiaryMonochromeHover = Color(0xFF414141)

	val colorTextOnLightTertiaryMonochromePressed = Color(0xFF262626)

	val colorTextOnLightInlineDefault = Color(0xFF9646C3)

	val colorTextOnLightInlineMonochromeDefault = Color(0xFF121212)

	val colorTextOnLightLinksPressed = Color(0xFF46196E)

	val colorTextOnLightLinksDefault = Color(0xFF9646C3)

	val colorTextOnLightLinksDisabled = Color(0xFF6A6A6A)

	val colorTextOnLightLinksHover = Color(0xFF6E32A0)

	val colorTextOnLightLinksMonochromeDefault = Color(0xFF121212)

	val colorTextOnLightLinksMonochromeHover = Color(0xFF414141)

	val colorTextOnLightLinksMonochromePressed = Color(0xFF262626)

	val colorTextOnLightSupportPrimary = Color(0xFF414141)

	val colorTextOnLightSupportSecondary = Color(0xFF6A6A6A)

	val colorTextOnLightHighContrastPrimary = Color(0xFF121212)

	val colorTextOnLightHighContrastSecondary = Color(0xFF414141)

	val colorTextOnLightHighContrastTertiary = Color(0xFFF8F8F8)

	/**
	 * Critical validation text on light uses Critical300, the same hex value as
	 * colorBorderOnLightInputCritical and colorFillOnLightValidationIconCritical.
	 */
	val colorTextOnLightValidationCritical = Color(0xFFD20D00)

	val colorTextOnLightInputActive = Color(0xFF121212)

	val colorTextOnLightInputCritical = Color(0xFF121212)

	val colorTextOnLightInputFilled = Color(0xFF121212)

	val colorTextOnLightInputDefault = Color(0xFF6A6A6A)

	val colorTextOnLightInputHover = Color(0xFF414141)

	val colorTextOnLightInputDisabled = Color(0xFF6A6A6A)

	val colorTextOnLightBadgeDefault = Color(0xFFFFFFFF)

	val colorTextOnLightLabelPrimary = Color(0xFF121212)

	val colorTextOnLightLabelDisabled = Color(0xFF6A6A6A)

	val colorTextOnLightChipsDefault = Color(0xFF121212)

	val colorTextOnLightChipsHover = Color(0xFFF8F8F8)

	val colorTextOnLightChipsSelected = Color(0xFFF8F8F8)

	val colorTextOnLightNoticebarAnnouncement = Color(0xFFF8F8F8)

	val colorTextOnLightNoticebarBrand = Color(0xFFFFFFFF)

	val colorTextOnLightPillLabelBrand = Color(0xFFFFFFFF)

	/**
	 * The dark primary text is white, as on light, because the dark primary fill keeps the same
	 * purples. Disabled moves from 0xFF6A6A6A to 0xFFCCCCCC.
	 */
	val colorTextOnDarkPrimaryDefault = Color(0xFFFFFFFF)

	val colorTextOnDarkPrimaryDisabled = Color(0xFFCCCCCC)

	val colorTextOnDarkPrimaryHover = Color(0xFFF8F8F8)

	val colorTextOnDarkPrimaryPressed = Color(0xFFF8F8F8)

	val colorTextOnDarkSecondaryDefault = Color(0xFFF8F8F8)

	val colorTextOnDarkSecondaryDisabled = Color(0xFFCCCCCC)

	/**
	 * Dark secondary text becomes 0xFF121212 on hover and press, to read against the 0xFFF8F8F8
	 * hovered secondary fill on dark.
	 */
	val colorTextOnDarkSecondaryHover = Color(0xFF121212)

	val colorTextOnDarkSecondaryPressed = Color(0xFF121212)

	/**
	 * Dark tertiary, inline and link text use the lighter purples, Primary200 (0xFFBC78E2) and
	 * Primary300. Light uses Primary400 to Primary600 for the same roles.
	 */
	val colorTextOnDarkTertiaryDefault = Color(0xFFBC78E2)

	val colorTextOnDarkTertiaryDisabled = Color(0xFFCCCCCC)

	val colorTextOnDarkTertiaryHover = Color(0xFFBC78E2)

	val colorTextOnDarkTertiaryPressed = Color(0xFFAE52E3)

	val colorTextOnDarkTertiaryMonochromeDefault = Color(0xFFF8F8F8)

	val colorTextOnDarkTertiaryMonochromeHover = Color(0xFFE6E6E6)

	val colorTextOnDarkTertiaryMonochromePressed = Color(0xFFF8F8F8)

	val colorTextOnDarkInlineDefault = Color(0xFFBC78E2)

	val colorTextOnDarkInlineMonochromeDefault = Color(0xFFF8F8F8)

	val colorTextOnDarkLinksPressed = Color(0xFFE6E6E6)

	val colorTextOnDarkLinksDefault = Color(0xFFBC78E2)

	val colorTextOnDarkLinksDisabled = Color(0xFFCCCCCC)

	val colorTextOnDarkLinksHover = Color(0xFFBC78E2)

	val colorTextOnDarkLinksMonochromeDefault = Color(0xFFF8F8F8)

	val colorTextOnDarkLinksMonochromeHover = Color(0xFFE6E6E6)

	val colorTextOnDarkLinksMonochromePressed = Color(0xFFF8F8F8)

	val colorTextOnDarkSupportPrimary = Color(0xFFCCCCCC)

	val colorTextOnDarkSupportSecondary = Color(0xFFCCCCCC)

	val colorTextOnDarkHighContrastPrimary = Color(0xFFF8F8F8)

	val colorTextOnDarkHighContrastSecondary = Color(0xFFCCCCCC)

	val colorTextOnDarkHighContrastTertiary = Color(0xFF121212)

	val colorTextOnDarkValidationCritical = Color(0xFFEE3D22)

	val colorTextOnDarkInputActive = Color(0xFFF8F8F8)

	val colorTextOnDarkInputCritical = Color(0xFFF8F8F8)

	val colorTextOnDarkInputFilled = Color(0xFFF8F8F8)

	val colorTextOnDarkInputDefault = Color(0xFF949494)

	val colorTextOnDarkInputHover = Color(0xFFCCCCCC)

	val colorTextOnDarkInputDisabled = Color(0xFFCCCCCC)

	/**
	 * The badge text flips between themes, white (0xFFFFFFFF) on light and black (0xFF000000) on
	 * dark. Both badge fills are 0xFF9646C3.
	 */
	val colorTextOnDarkBadgeDefault = Color(0xFF000000)

	val colorTextOnDarkLabelPrimary = Color(0xFFF8F8F8)

	val colorTextOnDarkLabelDisabled = Color(0xFFCCCCCC)

	val colorTextOnDarkChipsDefault = Color(0xFFF8F8F8)

	val colorTextOnDarkChipsHover = Color(0xFF121212)

	val colorTextOnDarkChipsSelected = Color(0xFF121212)

	val colorTextOnDarkNoticebarAnnouncement = Color(0xFF121212)

	val colorTextOnDarkNoticebarBrand = Color(0xFFF8F8F8)

	val colorTextOnDarkPillLabelBrand = Color(0xFFF8F8F8)

	/**
	 * These border colors repeat the colors inside the borderInputOnLight and
	 * borderSecondaryOnLight BorderToken values above, as separate literals.
	 */
	val colorBorderOnLightInputDefault = Color(0xFF6A6A6A)

	val colorBorderOnLightInputHover = Color(0xFF414141)

	val colorBorderOnLightInputFilled = Color(0xFF121212)

	val colorBorderOnLightInputCritical = Color(0xFFD20D00)

	val colorBorderOnLightInputActive = Color(0xFF121212)

	val colorBorderOnLightInputDisabled = Color(0xFF6A6A6A)

	val colorBorderOnLightSecondaryDefault = Color(0xFF121212)

	val colorBorderOnLightSecondaryDisabled = Color(0xFFF8F8F8)

	/**
	 * The off-state checkbox borders turn purple on interaction. On light, Hover and Pressed are
	 * Primary500 (0xFF6E32A0), matching the light checkbox-on fill for those states.
	 */
	val colorBorderOnLightCheckboxOffDefault = Color(0xFF121212)

	val colorBorderOnLightCheckboxOffHover = Color(0xFF6E32A0)

	val colorBorderOnLightCheckboxOffPressed = Color(0xFF6E32A0)

	val colorBorderOnLightCheckboxOffDisabled = Color(0xFF6A6A6A)

	val colorBorderOnLightRadiogroupOffPrimary = Color(0xFF6A6A6A)

	val colorBorderOnLightRadiogroupOffDisabled = Color(0xFFCCCCCC)

	val colorBorderOnLightRadiogroupOnPrimary = Color(0xFF121212)

	val colorBorderOnLightRadiogroupOnDisabled = Color(0xFFCCCCCC)

	val colorBorderOnLightLoaderIndicator = Color(0xFF9646C3)

	val colorBorderOnLightLoaderTrack = Color(0xFFF8F8F8)

	val colorBorderOnLightListAppPrimary = Color(0xFFE6E6E6)

	val colorBorderOnLightChipsDefault = Color(0xFF121212)

	val colorBorderOnLightColorselectorOutlineHover = Color(0xFF6A6A6A)

	val colorBorderOnLightColorselectorOutlineSelected = Color(0xFF000000)

	/**
	 * The two strikethrough colors are pure white and pure black, and are the same in the dark
	 * set. The outline and stroke colors do change between themes.
	 */
	val colorBorderOnLightColorselectorStrikethroughLight = Color(0xFFFFFFFF)

	val colorBorderOnLightColorselectorStrikethroughDark = Color(0xFF000000)

	val colorBorderOnLightColorselectorStrokeDefault = Color(0xFF949494)

	/**
	 * The dark border colors mirror the light set with lighter grays. For example, Input Default
	 * is 0xFF949494 on dark against 0xFF6A6A6A on light, and Critical moves from Critical300 to
	 * Critical200.
	 */
	val colorBorderOnDarkInputDefault = Color(0xFF949494)

	val colorBorderOnDarkInputHover = Color(0xFFCCCCCC)

	val colorBorderOnDarkInputFilled = Color(0xFFF8F8F8)

	val colorBorderOnDarkInputCritical = Color(0xFFEE3D22)

	val colorBorderOnDarkInputActive = Color(0xFFF8F8F8)

	val colorBorderOnDarkInputDisabled = Color(0xFFCCCCCC)

	val colorBorderOnDarkSecondaryDefault = Color(0xFFF8F8F8)

	val colorBorderOnDarkSecondaryDisabled = Color(0xFF414141)

	val colorBorderOnDarkCheckboxOffDefault = Color(0xFFF8F8F8)

	val colorBorderOnDarkCheckboxOffHover = Color(0xFFAE52E3)

	val colorBorderOnDarkCheckboxOffPressed = Color(0xFFAE52E3)

	val colorBorderOnDarkCheckboxOffDisabled = Color(0xFFCCCCCC)

	val colorBorderOnDarkRadiogroupOffPrimary = Color(0xFFCCCCCC)

	val colorBorderOnDarkRadiogroupOffDisabled = Color(0xFFCCCCCC)

	val colorBorderOnDarkRadiogroupOnPrimary = Color(0xFFF8F8F8)

	val colorBorderOnDarkRadiogroupOnDisabled = Color(0xFFCCCCCC)

	/**
	 * The dark loader indicator is Primary200 (0xFFBC78E2), over a 0xFF414141 track. Light uses
	 * Primary400 over 0xFFF8F8F8.
	 */
	val colorBorderOnDarkLoaderIndicator = Color(0xFFBC78E2)

	val colorBorderOnDarkLoaderTrack = Color(0xFF414141)

	val colorBorderOnDarkListAppPrimary = Color(0xFF414141)

	val colorBorderOnDarkChipsDefault = Color(0xFFF8F8F8)

	val colorBorderOnDarkColorselectorOutlineHover = Color(0xFFCCCCCC)

	val colorBorderOnDarkColorselectorOutlineSelected = Color(0xFFFFFFFF)

	val colorBorderOnDarkColorselectorStrikethroughLight = Color(0xFFFFFFFF)

	val colorBorderOnDarkColorselectorStrikethroughDark = Color(0xFF000000)

	val colorBorderOnDarkColorselectorStrokeDefault = Color(0xFF6A6A6A)

	/**
	 * An ElevationToken takes a Dp and two colors, passed positionally. These colors use the
	 * Compose Color(red, green, blue, alpha) form, with each channel from 0 to 255. The RGB 65,
	 * 65, 65 equals Grayscale700 (0x41). Alpha 8 is about 3% opacity and alpha 28 about 11%.
	 */
	val elevationOnLightXs = ElevationToken(3.dp,Color(65, 65, 65, 8),Color(65, 65, 65, 28))

	/**
	 * Xl raises the Dp to 7 and the alphas to 13 (about 5%) and 51 (20%). The 3.dp and 7.dp are
	 * literals, not spacing tokens.
	 */
	val elevationOnLightXl = ElevationToken(7.dp,Color(65, 65, 65, 13),Color(65, 65, 65, 51))

	/**
	 * Both colors here have alpha 0, which makes them fully transparent whatever their RGB. The
	 * first color's RGB 18, 18, 18 equals Grayscale900 (0x12).
	 */
	val elevationOnDarkXs = ElevationToken(3.dp,Color(18, 18, 18, 0),Color(65, 65, 65, 0))

	/**
	 * The dark Xl colors are far more opaque than the light ones: 128/255 is about 50% and 166/255
	 * about 65%, against 13 and 51 on light.
	 */
	val elevationOnDarkXl = ElevationToken(7.dp,Color(18, 18, 18, 128),Color(65, 65, 65, 166))


}
