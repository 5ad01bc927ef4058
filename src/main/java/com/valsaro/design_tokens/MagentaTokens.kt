/*
 * Holds the design system's constants as read-only properties of one Kotlin object, so callers
 * read them as MagentaTokens.name with no setup and no call order to respect. Colors are opaque
 * hex literals grouped by role (border, fill, text) and by surface (on-dark, on-light), beside
 * brand palette ramps; spacing, radius and border weights are Dp values, and typography tokens
 * bundle a family string, a size, a FontWeight and a second sp value. Border tokens reference the
 * color and weight properties declared above them, so edits there carry through. Role colors,
 * typography tokens and the palette repeat literal values instead of referencing each other, so
 * editing one constant changes nothing else.
 */
package com.valsaro.design_tokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Magenta design tokens for Android Compose: colors, borders, elevation,
 * typography and spacing for on-light and on-dark surfaces.
 */
object MagentaTokens {

    // Colors
    val colorBorderOnDarkCheckboxOffDefault: Color = Color(0xFFF8F8F8)
    /**
     * Every hex color in this block is 0xAARRGGBB with alpha FF, so all are fully opaque. Names
     * read as role (Border, Fill, Text), surface (OnDark or OnLight), component, then state, and
     * the whole list is sorted alphabetically by name rather than grouped by component.
     */
    val colorBorderOnDarkCheckboxOffDisabled: Color = Color(0xFFCCCCCC)
    /**
     * Hover and Pressed share one value, the same hex as colorBrandPrimary300, but it is a literal
     * copy, so editing the palette entry does not reach this token.
     */
    val colorBorderOnDarkCheckboxOffHover: Color = Color(0xFFD92981)
    val colorBorderOnDarkCheckboxOffPressed: Color = Color(0xFFD92981)
    val colorBorderOnDarkChipsDefault: Color = Color(0xFFF8F8F8)
    /**
     * Hover uses a mid gray and Selected pure white, so on dark surfaces the selected outline is
     * the brighter of the two.
     */
    val colorBorderOnDarkColorselectorOutlineHover: Color = Color(0xFFCCCCCC)
    val colorBorderOnDarkColorselectorOutlineSelected: Color = Color(0xFFFFFFFF)
    /**
     * Both strikethrough tokens hold the same pair of values on dark and light surfaces (black for
     * Dark, white for Light), so the choice depends on the stroke wanted, not on the surface.
     */
    val colorBorderOnDarkColorselectorStrikethroughDark: Color = Color(0xFF000000)
    val colorBorderOnDarkColorselectorStrikethroughLight: Color = Color(0xFFFFFFFF)
    val colorBorderOnDarkColorselectorStrokeDefault: Color = Color(0xFF6A6A6A)
    val colorBorderOnDarkInputActive: Color = Color(0xFFF8F8F8)
    /**
     * Same value as colorBrandStatusCritical200; the on-light counterpart uses the Critical300
     * value instead. It feeds borderInputOnDarkCritical below.
     */
    val colorBorderOnDarkInputCritical: Color = Color(0xFFEE3D22)
    /**
     * On dark inputs the border brightens with interaction: Default 949494, Hover CCCCCC, then
     * Active and Filled F8F8F8. Disabled shares the Hover value.
     */
    val colorBorderOnDarkInputDefault: Color = Color(0xFF949494)
    val colorBorderOnDarkInputDisabled: Color = Color(0xFFCCCCCC)
    val colorBorderOnDarkInputFilled: Color = Color(0xFFF8F8F8)
    val colorBorderOnDarkInputHover: Color = Color(0xFFCCCCCC)
    val colorBorderOnDarkListAppPrimary: Color = Color(0xFF414141)
    /**
     * The indicator uses the colorBrandPrimary200 value over a track in the colorBrandGrayscale700
     * value.
     */
    val colorBorderOnDarkLoaderIndicator: Color = Color(0xFFFF52A7)
    val colorBorderOnDarkLoaderTrack: Color = Color(0xFF414141)
    val colorBorderOnDarkRadiogroupOffDisabled: Color = Color(0xFFCCCCCC)
    val colorBorderOnDarkRadiogroupOffPrimary: Color = Color(0xFFCCCCCC)
    val colorBorderOnDarkRadiogroupOnDisabled: Color = Color(0xFFCCCCCC)
    val colorBorderOnDarkRadiogroupOnPrimary: Color = Color(0xFFF8F8F8)
    /**
     * Read by borderSecondaryOnDarkDefault below; the Disabled value that follows is darker, so a
     * disabled secondary border fades toward the dark surface.
     */
    val colorBorderOnDarkSecondaryDefault: Color = Color(0xFFF8F8F8)
    val colorBorderOnDarkSecondaryDisabled: Color = Color(0xFF414141)
    /**
     * The on-light border block has the same 25 names as the on-dark block above, member for
     * member, so adding a state to one surface means adding its twin to the other.
     */
    val colorBorderOnLightCheckboxOffDefault: Color = Color(0xFF121212)
    val colorBorderOnLightCheckboxOffDisabled: Color = Color(0xFF6A6A6A)
    /**
     * On light, checkbox hover and pressed use the colorBrandPrimary500 value, a darker magenta
     * than the on-dark D92981.
     */
    val colorBorderOnLightCheckboxOffHover: Color = Color(0xFFA7005A)
    val colorBorderOnLightCheckboxOffPressed: Color = Color(0xFFA7005A)
    val colorBorderOnLightChipsDefault: Color = Color(0xFF121212)
    val colorBorderOnLightColorselectorOutlineHover: Color = Color(0xFF6A6A6A)
    val colorBorderOnLightColorselectorOutlineSelected: Color = Color(0xFF000000)
    val colorBorderOnLightColorselectorStrikethroughDark: Color = Color(0xFF000000)
    val colorBorderOnLightColorselectorStrikethroughLight: Color = Color(0xFFFFFFFF)
    val colorBorderOnLightColorselectorStrokeDefault: Color = Color(0xFF949494)
    val colorBorderOnLightInputActive: Color = Color(0xFF121212)
    /**
     * Same value as colorBrandStatusCritical300; feeds borderInputOnLightCritical.
     */
    val colorBorderOnLightInputCritical: Color = Color(0xFFD20D00)
    val colorBorderOnLightInputDefault: Color = Color(0xFF6A6A6A)
    /**
     * Equal to InputDefault, so borderInputOnLightDefault and borderInputOnLightDisabled below end
     * up with identical color and weight arguments.
     */
    val colorBorderOnLightInputDisabled: Color = Color(0xFF6A6A6A)
    val colorBorderOnLightInputFilled: Color = Color(0xFF121212)
    val colorBorderOnLightInputHover: Color = Color(0xFF414141)
    /**
     * A light gray (colorBrandGrayscale300 value); the on-dark twin is the much darker 414141.
     */
    val colorBorderOnLightListAppPrimary: Color = Color(0xFFE6E6E6)
    val colorBorderOnLightLoaderIndicator: Color = Color(0xFFE20074)
    val colorBorderOnLightLoaderTrack: Color = Color(0xFFF8F8F8)
    val colorBorderOnLightRadiogroupOffDisabled: Color = Color(0xFFCCCCCC)
    val colorBorderOnLightRadiogroupOffPrimary: Color = Color(0xFF6A6A6A)
    val colorBorderOnLightRadiogroupOnDisabled: Color = Color(0xFFCCCCCC)
    val colorBorderOnLightRadiogroupOnPrimary: Color = Color(0xFF121212)
    val colorBorderOnLightSecondaryDefault: Color = Color(0xFF121212)
    /**
     * Disabled secondary borders on light use F8F8F8, the same value as
     * colorFillOnLightPrimaryDisabled.
     */
    val colorBorderOnLightSecondaryDisabled: Color = Color(0xFFF8F8F8)
    /**
     * The grayscale ramp darkens at each step, from white at 100 to black at 1000; name sorting
     * puts 1000 directly after 100. Role colors repeat these hex values as literals, e.g.
     * colorBorderOnLightInputDefault equals Grayscale600, so changing a ramp entry updates no role
     * color.
     */
    val colorBrandGrayscale100: Color = Color(0xFFFFFFFF)
    val colorBrandGrayscale1000: Color = Color(0xFF000000)
    val colorBrandGrayscale200: Color = Color(0xFFF8F8F8)
    val colorBrandGrayscale300: Color = Color(0xFFE6E6E6)
    val colorBrandGrayscale400: Color = Color(0xFFCCCCCC)
    val colorBrandGrayscale500: Color = Color(0xFF949494)
    val colorBrandGrayscale600: Color = Color(0xFF6A6A6A)
    val colorBrandGrayscale700: Color = Color(0xFF414141)
    val colorBrandGrayscale800: Color = Color(0xFF262626)
    val colorBrandGrayscale900: Color = Color(0xFF121212)
    /**
     * On both surfaces the primary fill states follow this ramp: Default uses the 400 value, Hover
     * 500 and Pressed 600, as colorFillOnLightPrimary* and colorFillOnDarkPrimary* show.
     */
    val colorBrandPrimary100: Color = Color(0xFFFFE5F2)
    val colorBrandPrimary200: Color = Color(0xFFFF52A7)
    val colorBrandPrimary300: Color = Color(0xFFD92981)
    val colorBrandPrimary400: Color = Color(0xFFE20074)
    val colorBrandPrimary500: Color = Color(0xFFA7005A)
    val colorBrandPrimary600: Color = Color(0xFF770141)
    /**
     * Each status ramp has four steps: 100 a pale tint, 200 and 300 saturated tones, 400 a very
     * dark shade. Notice bars on light use 100 as fill with the 300 value for the icon; on dark
     * they use 400 as fill.
     */
    val colorBrandStatusCaution100: Color = Color(0xFFFFF3DE)
    val colorBrandStatusCaution200: Color = Color(0xFFF8A50C)
    val colorBrandStatusCaution300: Color = Color(0xFFAD590B)
    val colorBrandStatusCaution400: Color = Color(0xFF321800)
    val colorBrandStatusCritical100: Color = Color(0xFFFFEDEC)
    val colorBrandStatusCritical200: Color = Color(0xFFEE3D22)
    val colorBrandStatusCritical300: Color = Color(0xFFD20D00)
    val colorBrandStatusCritical400: Color = Color(0xFF3D0400)
    val colorBrandStatusInfo100: Color = Color(0xFFEAF1FF)
    val colorBrandStatusInfo200: Color = Color(0xFF4886FF)
    val colorBrandStatusInfo300: Color = Color(0xFF0C48BD)
    val colorBrandStatusInfo400: Color = Color(0xFF001338)
    /**
     * The 200 and 300 values reappear in role colors: on-dark validation uses 200 and on-light
     * uses 300, while snackbar success icons are the other way round.
     */
    val colorBrandStatusPositive100: Color = Color(0xFFE6FCE8)
    val colorBrandStatusPositive200: Color = Color(0xFF2DBF3B)
    val colorBrandStatusPositive300: Color = Color(0xFF008110)
    val colorBrandStatusPositive400: Color = Color(0xFF002805)
    /**
     * Background fills on dark run black, near-black, then a light tertiary F8F8F8;
     * colorTextOnDarkHighContrastTertiary is the dark 121212 that matches that light tertiary
     * fill.
     */
    val colorFillOnDarkBackgroundBrand: Color = Color(0xFFD92981)
    val colorFillOnDarkBackgroundPrimary: Color = Color(0xFF000000)
    val colorFillOnDarkBackgroundSecondary: Color = Color(0xFF121212)
    val colorFillOnDarkBackgroundTertiary: Color = Color(0xFFF8F8F8)
    /**
     * Badge fill is E20074 on both surfaces; badge text and icon colors differ per surface (black
     * text and white icon on dark, white text and near-black icon on light).
     */
    val colorFillOnDarkBadgesDefault: Color = Color(0xFFE20074)
    val colorFillOnDarkBadgesIconDefault: Color = Color(0xFFFFFFFF)
    val colorFillOnDarkCellsIconChevron: Color = Color(0xFFFF52A7)
    val colorFillOnDarkCellsIconPrimary: Color = Color(0xFFFFFFFF)
    /**
     * Checked checkbox fill on dark is the lighter colorBrandPrimary200 value, with hover and
     * pressed sharing the D92981 value.
     */
    val colorFillOnDarkCheckboxOnDefault: Color = Color(0xFFFF52A7)
    val colorFillOnDarkCheckboxOnDisabled: Color = Color(0xFFCCCCCC)
    val colorFillOnDarkCheckboxOnHover: Color = Color(0xFFD92981)
    val colorFillOnDarkCheckboxOnPressed: Color = Color(0xFFD92981)
    /**
     * Chips on dark switch to light fills on hover and selection, and the chip icon and text
     * tokens for those states switch to dark 121212 to match.
     */
    val colorFillOnDarkChipsHover: Color = Color(0xFFE6E6E6)
    val colorFillOnDarkChipsIconDefault: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkChipsIconHover: Color = Color(0xFF121212)
    val colorFillOnDarkChipsIconSelected: Color = Color(0xFF121212)
    val colorFillOnDarkChipsSelected: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkDividerBrand: Color = Color(0xFFE20074)
    /**
     * Primary divider is a near-black barely above the background, Secondary a mid gray, and Brand
     * the magenta E20074 used on both surfaces.
     */
    val colorFillOnDarkDividerPrimary: Color = Color(0xFF262626)
    val colorFillOnDarkDividerSecondary: Color = Color(0xFF6A6A6A)
    val colorFillOnDarkFullpageinterruptionIconPrimary: Color = Color(0xFFCCCCCC)
    val colorFillOnDarkInputCursorPrimary: Color = Color(0xFFD92981)
    /**
     * Disabled inputs get a 414141 fill, lighter than the black InputPrimary fill used otherwise.
     */
    val colorFillOnDarkInputDisabled: Color = Color(0xFF414141)
    val colorFillOnDarkInputIconActive: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkInputIconBrand: Color = Color(0xFFFF52A7)
    /**
     * Critical input icons keep the same light value as Active and Filled; among the on-dark input
     * tokens only the border carries the critical red.
     */
    val colorFillOnDarkInputIconCritical: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkInputIconDefault: Color = Color(0xFF949494)
    val colorFillOnDarkInputIconDisabled: Color = Color(0xFFCCCCCC)
    val colorFillOnDarkInputIconFilled: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkInputIconHover: Color = Color(0xFFCCCCCC)
    val colorFillOnDarkInputPrimary: Color = Color(0xFF000000)
    val colorFillOnDarkListIconDefault: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkNavigationIconPrimary: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkNavigationIconSecondary: Color = Color(0xFFCCCCCC)
    /**
     * The announcement notice bar inverts the dark surface: a light F8F8F8 fill with 121212 icon
     * and text tokens.
     */
    val colorFillOnDarkNoticebarAnnouncement: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkNoticebarBrand: Color = Color(0xFFE20074)
    val colorFillOnDarkNoticebarCaution: Color = Color(0xFF321800)
    val colorFillOnDarkNoticebarCritical: Color = Color(0xFF3D0400)
    val colorFillOnDarkNoticebarIconAnnouncement: Color = Color(0xFF121212)
    val colorFillOnDarkNoticebarIconBrand: Color = Color(0xFFFFFFFF)
    val colorFillOnDarkNoticebarIconCaution: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkNoticebarIconCritical: Color = Color(0xFFF8F8F8)
    /**
     * Active pagination dots are white and inactive ones 414141.
     */
    val colorFillOnDarkPaginationActive: Color = Color(0xFFFFFFFF)
    val colorFillOnDarkPaginationInactive: Color = Color(0xFF414141)
    val colorFillOnDarkPillLabelBrand: Color = Color(0xFFE20074)
    /**
     * Default, Hover and Pressed primary fills match the on-light tokens exactly; only Disabled
     * differs between surfaces (414141 here, F8F8F8 on light).
     */
    val colorFillOnDarkPrimaryDefault: Color = Color(0xFFE20074)
    val colorFillOnDarkPrimaryDisabled: Color = Color(0xFF414141)
    val colorFillOnDarkPrimaryHover: Color = Color(0xFFA7005A)
    /**
     * Icons on a primary fill stay white or near-white in every state except Disabled, which drops
     * to CCCCCC.
     */
    val colorFillOnDarkPrimaryIconsDefault: Color = Color(0xFFFFFFFF)
    val colorFillOnDarkPrimaryIconsDisabled: Color = Color(0xFFCCCCCC)
    val colorFillOnDarkPrimaryIconsHover: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkPrimaryIconsPressed: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkPrimaryPressed: Color = Color(0xFF770141)
    /**
     * Unselected radio icons share one value for Hover and Pressed, as do the selected ones below.
     */
    val colorFillOnDarkRadioIconOffDefault: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkRadioIconOffDisabled: Color = Color(0xFFCCCCCC)
    val colorFillOnDarkRadioIconOffHover: Color = Color(0xFFD92981)
    val colorFillOnDarkRadioIconOffPressed: Color = Color(0xFFD92981)
    val colorFillOnDarkRadioIconOnDefault: Color = Color(0xFFFF52A7)
    val colorFillOnDarkRadioIconOnDisabled: Color = Color(0xFFCCCCCC)
    val colorFillOnDarkRadioIconOnHover: Color = Color(0xFFD92981)
    val colorFillOnDarkRadioIconOnPressed: Color = Color(0xFFD92981)
    val colorFillOnDarkRadiogroupDisabled: Color = Color(0xFF414141)
    /**
     * Rating icon states are spread across white, grays and two magentas: Hover FF52A7 and
     * Selected D92981, with Inactive 6A6A6A and Disabled 949494.
     */
    val colorFillOnDarkRatingsIconActive: Color = Color(0xFFFFFFFF)
    val colorFillOnDarkRatingsIconDefault: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkRatingsIconDisabled: Color = Color(0xFF949494)
    val colorFillOnDarkRatingsIconHover: Color = Color(0xFFFF52A7)
    val colorFillOnDarkRatingsIconInactive: Color = Color(0xFF6A6A6A)
    val colorFillOnDarkRatingsIconSelected: Color = Color(0xFFD92981)
    /**
     * Secondary hover fill is light, so the secondary icon and text tokens for Hover and Pressed
     * become dark 121212.
     */
    val colorFillOnDarkSecondaryHover: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkSecondaryIconDefault: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkSecondaryIconDisabled: Color = Color(0xFFCCCCCC)
    val colorFillOnDarkSecondaryIconHover: Color = Color(0xFF121212)
    val colorFillOnDarkSecondaryIconPressed: Color = Color(0xFF121212)
    val colorFillOnDarkSecondaryPressed: Color = Color(0xFFE6E6E6)
    val colorFillOnDarkSegmentDisabled: Color = Color(0xFF414141)
    /**
     * The skeleton loader pairs a 121212 base with a black wave; the on-light twin also uses a
     * black wave, over E6E6E6.
     */
    val colorFillOnDarkSkeletonloaderPrimary: Color = Color(0xFF121212)
    val colorFillOnDarkSkeletonloaderWave: Color = Color(0xFF000000)
    /**
     * Snackbar icons use 121212 for primary and the colorBrandStatusPositive300 value for success.
     */
    val colorFillOnDarkSnackbarIconPrimary: Color = Color(0xFF121212)
    val colorFillOnDarkSnackbarIconSuccess: Color = Color(0xFF008110)
    /**
     * Step progress is E20074 on both surfaces; only the icon and track colors change per surface.
     */
    val colorFillOnDarkStepindicatorIcon: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkStepindicatorProgress: Color = Color(0xFFE20074)
    val colorFillOnDarkStepindicatorTrack: Color = Color(0xFF414141)
    /**
     * Tertiary icon Default and Hover share FF52A7, so only Pressed (D92981) gives a color change;
     * the Monochrome variants below use grays instead.
     */
    val colorFillOnDarkTertiaryIconDefault: Color = Color(0xFFFF52A7)
    val colorFillOnDarkTertiaryIconDisabled: Color = Color(0xFFCCCCCC)
    val colorFillOnDarkTertiaryIconHover: Color = Color(0xFFFF52A7)
    val colorFillOnDarkTertiaryIconMonochromeDefault: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkTertiaryIconMonochromeHover: Color = Color(0xFFE6E6E6)
    val colorFillOnDarkTertiaryIconMonochromePressed: Color = Color(0xFFF8F8F8)
    val colorFillOnDarkTertiaryIconPressed: Color = Color(0xFFD92981)
    val colorFillOnDarkTidbitIconPrimary: Color = Color(0xFFF8F8F8)
    /**
     * On-dark toggle off: Hover 6A6A6A is darker than Default, and Pressed returns to the Default
     * 949494.
     */
    val colorFillOnDarkToggleOffDefault: Color = Color(0xFF949494)
    val colorFillOnDarkToggleOffDisabled: Color = Color(0xFFCCCCCC)
    val colorFillOnDarkToggleOffHover: Color = Color(0xFF6A6A6A)
    val colorFillOnDarkToggleOffPressed: Color = Color(0xFF949494)
    /**
     * On-dark toggle on: Hover D92981, and Pressed goes lighter to FF52A7, while on light Pressed
     * goes darker to 770141.
     */
    val colorFillOnDarkToggleOnDefault: Color = Color(0xFFE20074)
    val colorFillOnDarkToggleOnDisabled: Color = Color(0xFFCCCCCC)
    val colorFillOnDarkToggleOnHover: Color = Color(0xFFD92981)
    val colorFillOnDarkToggleOnPressed: Color = Color(0xFFFF52A7)
    /**
     * The thumb is white when active and 414141 when disabled.
     */
    val colorFillOnDarkToggleThumbDisabled: Color = Color(0xFF414141)
    val colorFillOnDarkToggleThumbPrimary: Color = Color(0xFFFFFFFF)
    /**
     * Validation icons on dark use the 200 status values; the on-light twins use the 300 values.
     */
    val colorFillOnDarkValidationIconCritical: Color = Color(0xFFEE3D22)
    val colorFillOnDarkValidationIconPositive: Color = Color(0xFF2DBF3B)
    /**
     * The on-light fill block has the same 102 names as the on-dark block, in the same order;
     * Brand background is E20074 here but D92981 on dark.
     */
    val colorFillOnLightBackgroundBrand: Color = Color(0xFFE20074)
    val colorFillOnLightBackgroundPrimary: Color = Color(0xFFFFFFFF)
    val colorFillOnLightBackgroundSecondary: Color = Color(0xFFF8F8F8)
    /**
     * Tertiary background on light is the near-black 121212, the inverse of the on-dark light
     * tertiary fill.
     */
    val colorFillOnLightBackgroundTertiary: Color = Color(0xFF121212)
    val colorFillOnLightBadgesDefault: Color = Color(0xFFE20074)
    val colorFillOnLightBadgesIconDefault: Color = Color(0xFF121212)
    /**
     * On light, chevron and primary cell icons are both E20074, whereas on dark they differ
     * (FF52A7 and white).
     */
    val colorFillOnLightCellsIconChevron: Color = Color(0xFFE20074)
    val colorFillOnLightCellsIconPrimary: Color = Color(0xFFE20074)
    val colorFillOnLightCheckboxOnDefault: Color = Color(0xFFE20074)
    val colorFillOnLightCheckboxOnDisabled: Color = Color(0xFF6A6A6A)
    val colorFillOnLightCheckboxOnHover: Color = Color(0xFFA7005A)
    val colorFillOnLightCheckboxOnPressed: Color = Color(0xFFA7005A)
    /**
     * Chips on light darken on hover (6A6A6A) and selection (121212), so their icon and text
     * tokens for those states become F8F8F8.
     */
    val colorFillOnLightChipsHover: Color = Color(0xFF6A6A6A)
    val colorFillOnLightChipsIconDefault: Color = Color(0xFF121212)
    val colorFillOnLightChipsIconHover: Color = Color(0xFFF8F8F8)
    val colorFillOnLightChipsIconSelected: Color = Color(0xFFF8F8F8)
    val colorFillOnLightChipsSelected: Color = Color(0xFF121212)
    val colorFillOnLightDividerBrand: Color = Color(0xFFE20074)
    val colorFillOnLightDividerPrimary: Color = Color(0xFFE6E6E6)
    val colorFillOnLightDividerSecondary: Color = Color(0xFF6A6A6A)
    val colorFillOnLightFullpageinterruptionIconPrimary: Color = Color(0xFF121212)
    val colorFillOnLightInputCursorPrimary: Color = Color(0xFFE20074)
    /**
     * Disabled inputs on light use F8F8F8, just off the white InputPrimary fill.
     */
    val colorFillOnLightInputDisabled: Color = Color(0xFFF8F8F8)
    val colorFillOnLightInputIconActive: Color = Color(0xFF121212)
    val colorFillOnLightInputIconBrand: Color = Color(0xFFE20074)
    val colorFillOnLightInputIconCritical: Color = Color(0xFF121212)
    val colorFillOnLightInputIconDefault: Color = Color(0xFF6A6A6A)
    val colorFillOnLightInputIconDisabled: Color = Color(0xFF6A6A6A)
    val colorFillOnLightInputIconFilled: Color = Color(0xFF121212)
    val colorFillOnLightInputIconHover: Color = Color(0xFF414141)
    val colorFillOnLightInputPrimary: Color = Color(0xFFFFFFFF)
    val colorFillOnLightListIconDefault: Color = Color(0xFF121212)
    val colorFillOnLightNavigationIconPrimary: Color = Color(0xFF121212)
    val colorFillOnLightNavigationIconSecondary: Color = Color(0xFF414141)
    val colorFillOnLightNoticebarAnnouncement: Color = Color(0xFF121212)
    val colorFillOnLightNoticebarBrand: Color = Color(0xFFE20074)
    /**
     * Caution and critical notice bars on light use the pale 100 status values as fill, with 300
     * values for their icons.
     */
    val colorFillOnLightNoticebarCaution: Color = Color(0xFFFFF3DE)
    val colorFillOnLightNoticebarCritical: Color = Color(0xFFFFEDEC)
    val colorFillOnLightNoticebarIconAnnouncement: Color = Color(0xFFF8F8F8)
    val colorFillOnLightNoticebarIconBrand: Color = Color(0xFFFFFFFF)
    val colorFillOnLightNoticebarIconCaution: Color = Color(0xFFAD590B)
    val colorFillOnLightNoticebarIconCritical: Color = Color(0xFFD20D00)
    val colorFillOnLightPaginationActive: Color = Color(0xFF000000)
    val colorFillOnLightPaginationInactive: Color = Color(0xFFCCCCCC)
    val colorFillOnLightPillLabelBrand: Color = Color(0xFFE20074)
    val colorFillOnLightPrimaryDefault: Color = Color(0xFFE20074)
    /**
     * Disabled primary fill on light is the same F8F8F8 as colorBorderOnLightSecondaryDisabled.
     */
    val colorFillOnLightPrimaryDisabled: Color = Color(0xFFF8F8F8)
    val colorFillOnLightPrimaryHover: Color = Color(0xFFA7005A)
    val colorFillOnLightPrimaryIconsDefault: Color = Color(0xFFFFFFFF)
    val colorFillOnLightPrimaryIconsDisabled: Color = Color(0xFF6A6A6A)
    val colorFillOnLightPrimaryIconsHover: Color = Color(0xFFF8F8F8)
    val colorFillOnLightPrimaryIconsPressed: Color = Color(0xFFF8F8F8)
    val colorFillOnLightPrimaryPressed: Color = Color(0xFF770141)
    val colorFillOnLightRadioIconOffDefault: Color = Color(0xFF121212)
    val colorFillOnLightRadioIconOffDisabled: Color = Color(0xFF6A6A6A)
    val colorFillOnLightRadioIconOffHover: Color = Color(0xFFA7005A)
    val colorFillOnLightRadioIconOffPressed: Color = Color(0xFFA7005A)
    val colorFillOnLightRadioIconOnDefault: Color = Color(0xFFE20074)
    val colorFillOnLightRadioIconOnDisabled: Color = Color(0xFF6A6A6A)
    val colorFillOnLightRadioIconOnHover: Color = Color(0xFFA7005A)
    val colorFillOnLightRadioIconOnPressed: Color = Color(0xFFA7005A)
    val colorFillOnLightRadiogroupDisabled: Color = Color(0xFFF8F8F8)
    /**
     * Active and Default rating icons share 121212 on light, so only Hover and Selected introduce
     * magenta.
     */
    val colorFillOnLightRatingsIconActive: Color = Color(0xFF121212)
    val colorFillOnLightRatingsIconDefault: Color = Color(0xFF121212)
    val colorFillOnLightRatingsIconDisabled: Color = Color(0xFF6A6A6A)
    val colorFillOnLightRatingsIconHover: Color = Color(0xFFA7005A)
    val colorFillOnLightRatingsIconInactive: Color = Color(0xFFCCCCCC)
    val colorFillOnLightRatingsIconSelected: Color = Color(0xFFE20074)
    val colorFillOnLightSecondaryHover: Color = Color(0xFF121212)
    val colorFillOnLightSecondaryIconDefault: Color = Color(0xFF121212)
    val colorFillOnLightSecondaryIconDisabled: Color = Color(0xFF6A6A6A)
    val colorFillOnLightSecondaryIconHover: Color = Color(0xFFF8F8F8)
    val colorFillOnLightSecondaryIconPressed: Color = Color(0xFFF8F8F8)
    /**
     * Secondary pressed fill is 6A6A6A, while Hover is the darker 121212.
     */
    val colorFillOnLightSecondaryPressed: Color = Color(0xFF6A6A6A)
    val colorFillOnLightSegmentDisabled: Color = Color(0xFFE6E6E6)
    val colorFillOnLightSkeletonloaderPrimary: Color = Color(0xFFE6E6E6)
    val colorFillOnLightSkeletonloaderWave: Color = Color(0xFF000000)
    val colorFillOnLightSnackbarIconPrimary: Color = Color(0xFFF8F8F8)
    /**
     * Success snackbar icons on light use the colorBrandStatusPositive200 value, the one on-dark
     * validation uses.
     */
    val colorFillOnLightSnackbarIconSuccess: Color = Color(0xFF2DBF3B)
    val colorFillOnLightStepindicatorIcon: Color = Color(0xFF121212)
    val colorFillOnLightStepindicatorProgress: Color = Color(0xFFE20074)
    val colorFillOnLightStepindicatorTrack: Color = Color(0xFFCCCCCC)
    val colorFillOnLightTertiaryIconDefault: Color = Color(0xFFE20074)
    val colorFillOnLightTertiaryIconDisabled: Color = Color(0xFF6A6A6A)
    val colorFillOnLightTertiaryIconHover: Color = Color(0xFFE20074)
    val colorFillOnLightTertiaryIconMonochromeDefault: Color = Color(0xFF121212)
    val colorFillOnLightTertiaryIconMonochromeHover: Color = Color(0xFF414141)
    val colorFillOnLightTertiaryIconMonochromePressed: Color = Color(0xFF262626)
    /**
     * On light, tertiary icon Pressed uses the darkest primary value, 770141.
     */
    val colorFillOnLightTertiaryIconPressed: Color = Color(0xFF770141)
    val colorFillOnLightTidbitIconPrimary: Color = Color(0xFF121212)
    /**
     * On-light toggle off: Default and Pressed share E6E6E6, while Hover darkens to 414141.
     */
    val colorFillOnLightToggleOffDefault: Color = Color(0xFFE6E6E6)
    val colorFillOnLightToggleOffDisabled: Color = Color(0xFF6A6A6A)
    val colorFillOnLightToggleOffHover: Color = Color(0xFF414141)
    val colorFillOnLightToggleOffPressed: Color = Color(0xFFE6E6E6)
    val colorFillOnLightToggleOnDefault: Color = Color(0xFFE20074)
    val colorFillOnLightToggleOnDisabled: Color = Color(0xFF6A6A6A)
    val colorFillOnLightToggleOnHover: Color = Color(0xFFA7005A)
    val colorFillOnLightToggleOnPressed: Color = Color(0xFF770141)
    /**
     * The disabled thumb on light is F8F8F8, against the 6A6A6A disabled track values above.
     */
    val colorFillOnLightToggleThumbDisabled: Color = Color(0xFFF8F8F8)
    val colorFillOnLightToggleThumbPrimary: Color = Color(0xFFFFFFFF)
    val colorFillOnLightValidationIconCritical: Color = Color(0xFFD20D00)
    val colorFillOnLightValidationIconPositive: Color = Color(0xFF008110)
    /**
     * Badge text is black on dark and white on light, both over the same E20074 badge fill.
     */
    val colorTextOnDarkBadgeDefault: Color = Color(0xFF000000)
    val colorTextOnDarkChipsDefault: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkChipsHover: Color = Color(0xFF121212)
    val colorTextOnDarkChipsSelected: Color = Color(0xFF121212)
    /**
     * Primary and Secondary high-contrast text are light grays, while Tertiary is dark for use on
     * the light tertiary background.
     */
    val colorTextOnDarkHighContrastPrimary: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkHighContrastSecondary: Color = Color(0xFFCCCCCC)
    val colorTextOnDarkHighContrastTertiary: Color = Color(0xFF121212)
    /**
     * Inline and link text default to FF52A7 on dark and E20074 on light.
     */
    val colorTextOnDarkInlineDefault: Color = Color(0xFFFF52A7)
    val colorTextOnDarkInlineMonochromeDefault: Color = Color(0xFFF8F8F8)
    /**
     * On dark, input text colors equal the input border colors state for state, except Critical,
     * where the text stays F8F8F8 and only the border is red.
     */
    val colorTextOnDarkInputActive: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkInputCritical: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkInputDefault: Color = Color(0xFF949494)
    val colorTextOnDarkInputDisabled: Color = Color(0xFFCCCCCC)
    val colorTextOnDarkInputFilled: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkInputHover: Color = Color(0xFFCCCCCC)
    val colorTextOnDarkLabelDisabled: Color = Color(0xFFCCCCCC)
    val colorTextOnDarkLabelPrimary: Color = Color(0xFFF8F8F8)
    /**
     * On-dark links keep FF52A7 for Default and Hover and turn to light gray E6E6E6 when pressed.
     */
    val colorTextOnDarkLinksDefault: Color = Color(0xFFFF52A7)
    val colorTextOnDarkLinksDisabled: Color = Color(0xFFCCCCCC)
    val colorTextOnDarkLinksHover: Color = Color(0xFFFF52A7)
    val colorTextOnDarkLinksMonochromeDefault: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkLinksMonochromeHover: Color = Color(0xFFE6E6E6)
    val colorTextOnDarkLinksMonochromePressed: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkLinksPressed: Color = Color(0xFFE6E6E6)
    /**
     * Announcement text is dark on dark surfaces, matching the light announcement notice bar fill.
     */
    val colorTextOnDarkNoticebarAnnouncement: Color = Color(0xFF121212)
    val colorTextOnDarkNoticebarBrand: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkPillLabelBrand: Color = Color(0xFFF8F8F8)
    /**
     * Primary button text is pure white by default and F8F8F8 on hover and press.
     */
    val colorTextOnDarkPrimaryDefault: Color = Color(0xFFFFFFFF)
    val colorTextOnDarkPrimaryDisabled: Color = Color(0xFFCCCCCC)
    val colorTextOnDarkPrimaryHover: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkPrimaryPressed: Color = Color(0xFFF8F8F8)
    /**
     * Secondary text turns dark 121212 on hover and press, matching the light secondary fills for
     * those states.
     */
    val colorTextOnDarkSecondaryDefault: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkSecondaryDisabled: Color = Color(0xFFCCCCCC)
    val colorTextOnDarkSecondaryHover: Color = Color(0xFF121212)
    val colorTextOnDarkSecondaryPressed: Color = Color(0xFF121212)
    /**
     * Both support text levels are CCCCCC on dark, while on light they differ (414141 and 6A6A6A).
     */
    val colorTextOnDarkSupportPrimary: Color = Color(0xFFCCCCCC)
    val colorTextOnDarkSupportSecondary: Color = Color(0xFFCCCCCC)
    val colorTextOnDarkTertiaryDefault: Color = Color(0xFFFF52A7)
    val colorTextOnDarkTertiaryDisabled: Color = Color(0xFFCCCCCC)
    val colorTextOnDarkTertiaryHover: Color = Color(0xFFFF52A7)
    val colorTextOnDarkTertiaryMonochromeDefault: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkTertiaryMonochromeHover: Color = Color(0xFFE6E6E6)
    val colorTextOnDarkTertiaryMonochromePressed: Color = Color(0xFFF8F8F8)
    val colorTextOnDarkTertiaryPressed: Color = Color(0xFFD92981)
    /**
     * Matches colorFillOnDarkValidationIconCritical, so critical text and icon share one red per
     * surface.
     */
    val colorTextOnDarkValidationCritical: Color = Color(0xFFEE3D22)
    /**
     * The on-light text block has the same 45 names as the on-dark one; the same state-for-state
     * match between input text and input border holds here too.
     */
    val colorTextOnLightBadgeDefault: Color = Color(0xFFFFFFFF)
    val colorTextOnLightChipsDefault: Color = Color(0xFF121212)
    val colorTextOnLightChipsHover: Color = Color(0xFFF8F8F8)
    val colorTextOnLightChipsSelected: Color = Color(0xFFF8F8F8)
    val colorTextOnLightHighContrastPrimary: Color = Color(0xFF121212)
    val colorTextOnLightHighContrastSecondary: Color = Color(0xFF414141)
    val colorTextOnLightHighContrastTertiary: Color = Color(0xFFF8F8F8)
    val colorTextOnLightInlineDefault: Color = Color(0xFFE20074)
    val colorTextOnLightInlineMonochromeDefault: Color = Color(0xFF121212)
    val colorTextOnLightInputActive: Color = Color(0xFF121212)
    val colorTextOnLightInputCritical: Color = Color(0xFF121212)
    val colorTextOnLightInputDefault: Color = Color(0xFF6A6A6A)
    val colorTextOnLightInputDisabled: Color = Color(0xFF6A6A6A)
    val colorTextOnLightInputFilled: Color = Color(0xFF121212)
    val colorTextOnLightInputHover: Color = Color(0xFF414141)
    val colorTextOnLightLabelDisabled: Color = Color(0xFF6A6A6A)
    val colorTextOnLightLabelPrimary: Color = Color(0xFF121212)
    /**
     * Links on light step down the primary ramp: Default E20074, Hover A7005A, Pressed 770141.
     */
    val colorTextOnLightLinksDefault: Color = Color(0xFFE20074)
    val colorTextOnLightLinksDisabled: Color = Color(0xFF6A6A6A)
    val colorTextOnLightLinksHover: Color = Color(0xFFA7005A)
    val colorTextOnLightLinksMonochromeDefault: Color = Color(0xFF121212)
    val colorTextOnLightLinksMonochromeHover: Color = Color(0xFF414141)
    val colorTextOnLightLinksMonochromePressed: Color = Color(0xFF262626)
    val colorTextOnLightLinksPressed: Color = Color(0xFF770141)
    /**
     * Announcement text on light is F8F8F8, matching the dark 121212 announcement fill.
     */
    val colorTextOnLightNoticebarAnnouncement: Color = Color(0xFFF8F8F8)
    val colorTextOnLightNoticebarBrand: Color = Color(0xFFFFFFFF)
    val colorTextOnLightPillLabelBrand: Color = Color(0xFFFFFFFF)
    /**
     * Primary button text is white on both surfaces; Disabled is 6A6A6A here over the F8F8F8
     * disabled fill.
     */
    val colorTextOnLightPrimaryDefault: Color = Color(0xFFFFFFFF)
    val colorTextOnLightPrimaryDisabled: Color = Color(0xFF6A6A6A)
    val colorTextOnLightPrimaryHover: Color = Color(0xFFF8F8F8)
    val colorTextOnLightPrimaryPressed: Color = Color(0xFFF8F8F8)
    val colorTextOnLightSecondaryDefault: Color = Color(0xFF121212)
    val colorTextOnLightSecondaryDisabled: Color = Color(0xFF6A6A6A)
    val colorTextOnLightSecondaryHover: Color = Color(0xFFF8F8F8)
    val colorTextOnLightSecondaryPressed: Color = Color(0xFFF8F8F8)
    /**
     * Support Primary is darker (414141) than Support Secondary (6A6A6A).
     */
    val colorTextOnLightSupportPrimary: Color = Color(0xFF414141)
    val colorTextOnLightSupportSecondary: Color = Color(0xFF6A6A6A)
    val colorTextOnLightTertiaryDefault: Color = Color(0xFFE20074)
    val colorTextOnLightTertiaryDisabled: Color = Color(0xFF6A6A6A)
    val colorTextOnLightTertiaryHover: Color = Color(0xFFE20074)
    val colorTextOnLightTertiaryMonochromeDefault: Color = Color(0xFF121212)
    val colorTextOnLightTertiaryMonochromeHover: Color = Color(0xFF414141)
    val colorTextOnLightTertiaryMonochromePressed: Color = Color(0xFF262626)
    val colorTextOnLightTertiaryPressed: Color = Color(0xFF770141)
    /**
     * Last color token; the Dp spacing block begins after it.
     */
    val colorTextOnLightValidationCritical: Color = Color(0xFFD20D00)


    // Foundation - Spacing
    val spacingSize4: Dp = 4.dp
    /**
     * Each name suffix equals its dp value and every value is a multiple of 4: steps of 4 up to
     * 32, 8 up to 48, 16 up to 96, then one jump to 160.
     */
    val spacingSize8: Dp = 8.dp
    val spacingSize12: Dp = 12.dp
    val spacingSize16: Dp = 16.dp
    val spacingSize20: Dp = 20.dp
    val spacingSize24: Dp = 24.dp
    val spacingSize28: Dp = 28.dp
    val spacingSize32: Dp = 32.dp
    val spacingSize40: Dp = 40.dp
    val spacingSize48: Dp = 48.dp
    val spacingSize64: Dp = 64.dp
    val spacingSize80: Dp = 80.dp
    val spacingSize96: Dp = 96.dp
    /**
     * The largest spacing step; the next smaller one is 96.dp.
     */
    val spacingSize160: Dp = 160.dp

// Display Typography - Normal Weight
    val typesetDisplayXsNormal = TypographyToken("TeleNeo", 52.sp, FontWeight.Normal, 57.sp)
    /**
     * Each call passes a family string literal, a size in sp, a FontWeight and a second sp value
     * found in the lineHeight block; e.g. Sm gives 60.sp and 63.sp, a gap of 3. The literals are
     * not read from fontFamilyDisplay, fontSize60 or lineHeight63, so those constants and these
     * tokens change only together.
     */
    val typesetDisplaySmNormal = TypographyToken("TeleNeo", 60.sp, FontWeight.Normal, 63.sp)
    val typesetDisplayMdNormal = TypographyToken("TeleNeo", 68.sp, FontWeight.Normal, 71.sp)
    /**
     * 80.sp over 82.sp is the smallest gap among display sizes (2), while Xs has the largest (52
     * and 57, a gap of 5).
     */
    val typesetDisplayLgNormal = TypographyToken("TeleNeo", 80.sp, FontWeight.Normal, 82.sp)
    val typesetDisplayXlNormal = TypographyToken("TeleNeo", 90.sp, FontWeight.Normal, 93.sp)
    /**
     * 96.sp with 100.sp, the largest pair in this object.
     */
    val typesetDisplayXxlNormal = TypographyToken("TeleNeo", 96.sp, FontWeight.Normal, 100.sp)

// Strong Weights - Bold for headline and display, SemiBold for body
    val typesetHeadlineXsStrong = TypographyToken("TeleNeo", 20.sp, FontWeight.Bold, 22.sp)
    /**
     * Headline pairs keep a 2 sp gap (24 and 26 here) except Xl, which has 3.
     */
    val typesetHeadlineSmStrong = TypographyToken("TeleNeo", 24.sp, FontWeight.Bold, 26.sp)
    val typesetHeadlineMdStrong = TypographyToken("TeleNeo", 28.sp, FontWeight.Bold, 30.sp)
    val typesetHeadlineLgStrong = TypographyToken("TeleNeo", 32.sp, FontWeight.Bold, 34.sp)
    /**
     * 40.sp with 43.sp, the only headline pair with a 3 sp gap.
     */
    val typesetHeadlineXlStrong = TypographyToken("TeleNeo", 40.sp, FontWeight.Bold, 43.sp)
    val typesetHeadlineXxlStrong = TypographyToken("TeleNeo", 48.sp, FontWeight.Bold, 50.sp)
    /**
     * Display Strong repeats the Display Normal sizes and second sp values exactly; only the
     * FontWeight differs.
     */
    val typesetDisplayXsStrong = TypographyToken("TeleNeo", 52.sp, FontWeight.Bold, 57.sp)
    val typesetDisplaySmStrong = TypographyToken("TeleNeo", 60.sp, FontWeight.Bold, 63.sp)
    val typesetDisplayMdStrong = TypographyToken("TeleNeo", 68.sp, FontWeight.Bold, 71.sp)
    val typesetDisplayLgStrong = TypographyToken("TeleNeo", 80.sp, FontWeight.Bold, 82.sp)
    val typesetDisplayXlStrong = TypographyToken("TeleNeo", 90.sp, FontWeight.Bold, 93.sp)
    val typesetDisplayXxlStrong = TypographyToken("TeleNeo", 96.sp, FontWeight.Bold, 100.sp)
    /**
     * Body tokens use the body family string, not the headline one; the gap is 3 at Xs (11 and 14)
     * and 4 at every other body size.
     */
    val typesetBodyXsStrong = TypographyToken("Sf pro", 11.sp, FontWeight.SemiBold, 14.sp)
    val typesetBodySmStrong = TypographyToken("Sf pro", 12.sp, FontWeight.SemiBold, 16.sp)
    val typesetBodyMdStrong = TypographyToken("Sf pro", 14.sp, FontWeight.SemiBold, 18.sp)
    val typesetBodyLgStrong = TypographyToken("Sf pro", 16.sp, FontWeight.SemiBold, 20.sp)
    val typesetBodyXlStrong = TypographyToken("Sf pro", 18.sp, FontWeight.SemiBold, 22.sp)
    /**
     * Shares 20.sp with typesetHeadlineXsStrong but pairs it with 24.sp instead of 22.sp and uses
     * the body family.
     */
    val typesetBodyXxlStrong = TypographyToken("Sf pro", 20.sp, FontWeight.SemiBold, 24.sp)

// XtraStrong Weights - ExtraBold

    val typesetHeadlineXsXtrastrong = TypographyToken("TeleNeo", 20.sp, FontWeight.ExtraBold, 22.sp)
    /**
     * ExtraBold is weight 800 in Compose; this group repeats the Strong headline and display sizes
     * and covers headline and display only.
     */
    val typesetHeadlineSmXtrastrong = TypographyToken("TeleNeo", 24.sp, FontWeight.ExtraBold, 26.sp)
    val typesetHeadlineMdXtrastrong = TypographyToken("TeleNeo", 28.sp, FontWeight.ExtraBold, 30.sp)
    val typesetHeadlineLgXtrastrong = TypographyToken("TeleNeo", 32.sp, FontWeight.ExtraBold, 34.sp)
    val typesetHeadlineXlXtrastrong = TypographyToken("TeleNeo", 40.sp, FontWeight.ExtraBold, 43.sp)
    val typesetHeadlineXxlXtrastrong = TypographyToken("TeleNeo", 48.sp, FontWeight.ExtraBold, 50.sp)
    /**
     * Same sizes and second sp values as typesetDisplayXsStrong and typesetDisplayXsNormal.
     */
    val typesetDisplayXsXtrastrong = TypographyToken("TeleNeo", 52.sp, FontWeight.ExtraBold, 57.sp)
    val typesetDisplaySmXtrastrong = TypographyToken("TeleNeo", 60.sp, FontWeight.ExtraBold, 63.sp)
    val typesetDisplayMdXtrastrong = TypographyToken("TeleNeo", 68.sp, FontWeight.ExtraBold, 71.sp)
    val typesetDisplayLgXtrastrong = TypographyToken("TeleNeo", 80.sp, FontWeight.ExtraBold, 82.sp)
    val typesetDisplayXlXtrastrong = TypographyToken("TeleNeo", 90.sp, FontWeight.ExtraBold, 93.sp)
    val typesetDisplayXxlXtrastrong = TypographyToken("TeleNeo", 96.sp, FontWeight.ExtraBold, 100.sp)

// Border Radius
    val borderRadiusSize4: Dp = 4.dp
    /**
     * Radii are plain Dp values; no shape objects are built from them in this object.
     */
    val borderRadiusSize6: Dp = 6.dp
    val borderRadiusSize10: Dp = 10.dp
    val borderRadiusSize12: Dp = 12.dp
    /**
     * The largest radius, far above the 12.dp step before it.
     */
    val borderRadiusSize22: Dp = 22.dp

// Border Weight
    val borderWeightSize1: Dp = 1.dp
    /**
     * Active input borders and every secondary border use this 2.dp weight; the other input states
     * use Size1.
     */
    val borderWeightSize2: Dp = 2.dp
    val borderWeightSize3: Dp = 3.dp

// Border Input
    val borderInputOnLightDefault: BorderToken = BorderToken(
        colorBorderOnLightInputDefault,
        borderWeightSize1,
        "Solid"
    )
    /**
     * Border tokens read color and weight properties declared above them. Kotlin initializes
     * object properties in declaration order, so moving a border token above what it reads would
     * hand it the backing field's JVM default instead of the declared value.
     */
    val borderInputOnLightHover: BorderToken = BorderToken(
        colorBorderOnLightInputHover,
        borderWeightSize1,
        "Solid"
    )
    /**
     * Active is the only input state given Size2, so focus shows as both a darker line and a
     * thicker one.
     */
    val borderInputOnLightActive: BorderToken = BorderToken(
        colorBorderOnLightInputActive,
        borderWeightSize2,
        "Solid"
    )
    /**
     * Same color value and weight as borderInputOnLightDefault, so the two tokens get identical
     * arguments.
     */
    val borderInputOnLightDisabled: BorderToken = BorderToken(
        colorBorderOnLightInputDisabled,
        borderWeightSize1,
        "Solid"
    )
    /**
     * Same color as Active but Size1, so Filled and Active differ only in thickness.
     */
    val borderInputOnLightFilled: BorderToken = BorderToken(
        colorBorderOnLightInputFilled,
        borderWeightSize1,
        "Solid"
    )
    /**
     * Critical keeps Size1; only its color sets it apart from Default.
     */
    val borderInputOnLightCritical: BorderToken = BorderToken(
        colorBorderOnLightInputCritical,
        borderWeightSize1,
        "Solid"
    )
    /**
     * The on-dark input tokens repeat the on-light set name for name, reading the OnDark border
     * colors.
     */
    val borderInputOnDarkDefault: BorderToken = BorderToken(
        colorBorderOnDarkInputDefault,
        borderWeightSize1,
        "Solid"
    )
    val borderInputOnDarkHover: BorderToken = BorderToken(
        colorBorderOnDarkInputHover,
        borderWeightSize1,
        "Solid"
    )
    /**
     * F8F8F8 at Size2; Filled below uses the same color at Size1.
     */
    val borderInputOnDarkActive: BorderToken = BorderToken(
        colorBorderOnDarkInputActive,
        borderWeightSize2,
        "Solid"
    )
    /**
     * Disabled and Hover both read CCCCCC at Size1, so these two tokens are identical.
     */
    val borderInputOnDarkDisabled: BorderToken = BorderToken(
        colorBorderOnDarkInputDisabled,
        borderWeightSize1,
        "Solid"
    )
    val borderInputOnDarkFilled: BorderToken = BorderToken(
        colorBorderOnDarkInputFilled,
        borderWeightSize1,
        "Solid"
    )
    /**
     * Reads the EE3D22 critical border color at Size1.
     */
    val borderInputOnDarkCritical: BorderToken = BorderToken(
        colorBorderOnDarkInputCritical,
        borderWeightSize1,
        "Solid"
    )

// Border Secondary
    val borderSecondaryOnLightDefault: BorderToken = BorderToken(
        colorBorderOnLightSecondaryDefault,
        borderWeightSize2,
        "Solid"
    )
    /**
     * Secondary borders keep Size2 even when disabled; only the color changes.
     */
    val borderSecondaryOnLightDisabled: BorderToken = BorderToken(
        colorBorderOnLightSecondaryDisabled,
        borderWeightSize2,
        "Solid"
    )
    /**
     * Reads colorBorderOnDarkSecondaryDefault, the light F8F8F8.
     */
    val borderSecondaryOnDarkDefault: BorderToken = BorderToken(
        colorBorderOnDarkSecondaryDefault,
        borderWeightSize2,
        "Solid"
    )
    /**
     * Disabled on dark reads 414141 at the same Size2 weight.
     */
    val borderSecondaryOnDarkDisabled: BorderToken = BorderToken(
        colorBorderOnDarkSecondaryDisabled,
        borderWeightSize2,
        "Solid"
    )

// Elevation
    val elevationOnLightXs: ElevationToken = ElevationToken(
        3.dp,
        Color(65, 65, 65, 8),
        Color(65, 65, 65, 28)
    )
    /**
     * This Color overload takes red, green, blue and alpha as 0 to 255 ints; 65 is 0x41, the
     * colorBrandGrayscale700 channel value. Xs uses alpha 8 (about 3%) and 28 (about 11%); Xl
     * raises them to 13 (about 5%) and 51 (20%), with 7.dp instead of 3.dp.
     */
    val elevationOnLightXl: ElevationToken = ElevationToken(
        7.dp,
        Color(65, 65, 65, 13),
        Color(65, 65, 65, 51)
    )
    /**
     * Both colors have alpha 0, so they are fully transparent whatever their red, green and blue
     * channels.
     */
    val elevationOnDarkXs: ElevationToken = ElevationToken(
        3.dp,
        Color(18, 18, 18, 0),
        Color(65, 65, 65, 0)
    )
    /**
     * Alpha 128 is about 50% and 166 about 65%; the first color's channel 18 is 0x12, the
     * colorBrandGrayscale900 value.
     */
    val elevationOnDarkXl: ElevationToken = ElevationToken(
        7.dp,
        Color(18, 18, 18, 128),
        Color(65, 65, 65, 166)
    )

// Typography
    val fontFamilyHeader = "TeleNeo"
    /**
     * Header and display hold the same string and body a different one; typeset tokens repeat
     * these strings as literals instead of reading these properties.
     */
    val fontFamilyBody = "Sf pro"
    val fontFamilyDisplay = "TeleNeo"

// Font Weights
    val fontWeightRegular = FontWeight.Normal
    /**
     * In Compose, Normal is weight 400, SemiBold 600, Bold 700 and ExtraBold 800.
     */
    val fontWeightSemibold = FontWeight.SemiBold
    val fontWeightBold = FontWeight.Bold
    val fontWeightExtrabold = FontWeight.ExtraBold

// Font Sizes
    val fontSize11 = 11.sp
    /**
     * In the typeset tokens, 11 to 20 sp serve body text, 20 to 48 sp headlines and 52 to 96 sp
     * display; fontSize20 is used by both body and headline tokens.
     */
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
    /**
     * First display size; every value from here to 96 sp appears only in display tokens.
     */
    val fontSize52 = 52.sp
    val fontSize60 = 60.sp
    val fontSize68 = 68.sp
    val fontSize80 = 80.sp
    val fontSize90 = 90.sp
    val fontSize96 = 96.sp

// Line Heights
    val lineHeight14 = 14.sp
    /**
     * Every value here is the second sp argument of some typeset token; e.g. lineHeight22 pairs
     * with 18.sp in typesetBodyXl and with 20.sp in typesetHeadlineXs.
     */
    val lineHeight16 = 16.sp
    val lineHeight18 = 18.sp
    val lineHeight20 = 20.sp
    val lineHeight22 = 22.sp
    val lineHeight24 = 24.sp
    val lineHeight26 = 26.sp
    val lineHeight30 = 30.sp
    val lineHeight34 = 34.sp
    /**
     * Pairs with 40.sp in the Xl headline tokens.
     */
    val lineHeight43 = 43.sp
    val lineHeight50 = 50.sp
    val lineHeight57 = 57.sp
    val lineHeight63 = 63.sp
    val lineHeight71 = 71.sp
    val lineHeight82 = 82.sp
    val lineHeight93 = 93.sp
    /**
     * Pairs with 96.sp in the Xxl display tokens.
     */
    val lineHeight100 = 100.sp

// Body Typography - Normal Weight
    val typesetBodyXsNormal = TypographyToken("Sf pro", 11.sp, FontWeight.Normal, 14.sp)
    /**
     * Body Normal repeats the body Strong sizes and second sp values; only the weight changes to
     * Normal.
     */
    val typesetBodySmNormal = TypographyToken("Sf pro", 12.sp, FontWeight.Normal, 16.sp)
    val typesetBodyMdNormal = TypographyToken("Sf pro", 14.sp, FontWeight.Normal, 18.sp)
    val typesetBodyLgNormal = TypographyToken("Sf pro", 16.sp, FontWeight.Normal, 20.sp)
    val typesetBodyXlNormal = TypographyToken("Sf pro", 18.sp, FontWeight.Normal, 22.sp)
    val typesetBodyXxlNormal = TypographyToken("Sf pro", 20.sp, FontWeight.Normal, 24.sp)

// Headline Typography - Normal Weight
    val typesetHeadlineLgNormal = TypographyToken("TeleNeo", 32.sp, FontWeight.Normal, 34.sp)
    /**
     * Normal-weight headline tokens are declared here only for the Lg, Xl and Xxl sizes, with the
     * same sizes and second sp values as their Strong twins.
     */
    val typesetHeadlineXlNormal = TypographyToken("TeleNeo", 40.sp, FontWeight.Normal, 43.sp)
    val typesetHeadlineXxlNormal = TypographyToken("TeleNeo", 48.sp, FontWeight.Normal, 50.sp)
}
