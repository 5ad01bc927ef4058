/*
 * Holds one brand's colors, split into text, fill, border and palette groups that the components
 * read through TMOTheme.colors. All four groups are data classes whose every property is a
 * required val. @Immutable therefore matches the code: an instance never changes once built. The
 * older token names are computed getters over the groups, so they cannot drift out of sync with
 * them.
 */
package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colors of one brand in one mode, in the groups the components read: text, fill, border and the
 * raw brand palette. The flat getters below name the same colors by their older token names.
 */
@Immutable
data class BrandColorScheme(
    val text: BrandTextColors,
    val fill: BrandFillColors,
    val border: BrandBorderColors,
    val brand: BrandColors,
) {
    /**
     * These aliases are getters, not constructor properties. They are left out of equals, hashCode
     * and copy, and a copy() with a new text group changes text_primary along with it.
     */
    val text_primary: Color get() = text.highContrastPrimary
    val text_secondary: Color get() = text.highContrastSecondary
    /**
     * Reads the text group's labelDisabled, not its primaryDisabled or inputDisabled.
     */
    val text_disabled: Color get() = text.labelDisabled
    /**
     * Reads the text group's primaryDefault; the fill group has its own primaryDefault, which is a
     * separate value.
     */
    val text_primary_onfill: Color get() = text.primaryDefault
    /** Brand-colored text, the color of links and underlined link text. */
    val text_brand_default: Color get() = text.linksDefault
    /**
     * Reads the fill group's backgroundBrand.
     */
    val background_brand_default: Color get() = fill.backgroundBrand
    /** Highlight behind a focused or pressed element, on the page background. */
    val nativeFocusBackground: Color get() = fill.dividerPrimary
    /** Highlight behind a focused or pressed element on an inverted (brand) surface. */
    val nativeFocusBackgroundInverse: Color get() = fill.dividerBrand
}

/**
 * Text colors by role. Most roles list their states as Default, Pressed and Disabled, and the
 * input role as Active, Critical, Default, Disabled and Filled. Every property is required, so a
 * brand must supply each one.
 */
@Immutable
data class BrandTextColors(
    val emphasisHigh: Color,
    val highContrastPrimary: Color,
    val highContrastSecondary: Color,
    val inlineDefault: Color,
    val inputActive: Color,
    val inputCritical: Color,
    val inputDefault: Color,
    val inputDisabled: Color,
    val inputFilled: Color,
    val labelDisabled: Color,
    val labelPrimary: Color,
    val linksDefault: Color,
    val linksDisabled: Color,
    val linksPressed: Color,
    val noticebarAnnouncement: Color,
    val noticebarBrand: Color,
    val primary: Color,
    val primaryDefault: Color,
    val primaryDisabled: Color,
    val primaryPressed: Color,
    val secondary: Color,
    val secondaryDefault: Color,
    val secondaryDisabled: Color,
    val secondaryPressed: Color,
    val supportPrimary: Color,
    val tertiaryDefault: Color,
    val tertiaryDisabled: Color,
    val tertiaryMonochromeDefault: Color,
    val tertiaryMonochromePressed: Color,
    val tertiaryPressed: Color,
    val validationCritical: Color,
)

/**
 * Fill colors for backgrounds, dividers, controls and their icons. dividerPrimary and dividerBrand
 * also serve as the focus highlights through the nativeFocusBackground getters of
 * BrandColorScheme.
 */
@Immutable
data class BrandFillColors(
    val backgroundBrand: Color,
    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val checkboxOnDefault: Color,
    val checkboxOnDisabled: Color,
    val checkboxOnPressed: Color,
    val dividerBrand: Color,
    val dividerPrimary: Color,
    val dividerSecondary: Color,
    val inputCursorPrimary: Color,
    val inputDisabled: Color,
    val inputIconActive: Color,
    val inputIconCritical: Color,
    val inputIconDefault: Color,
    val inputIconDisabled: Color,
    val inputIconFilled: Color,
    val inputPrimary: Color,
    val listIconDefault: Color,
    val noticebarAnnouncement: Color,
    val noticebarBrand: Color,
    val noticebarCaution: Color,
    val noticebarCritical: Color,
    val noticebarIconAnnouncement: Color,
    val noticebarIconBrand: Color,
    val noticebarIconCaution: Color,
    val noticebarIconCritical: Color,
    val primaryDefault: Color,
    val primaryDisabled: Color,
    val primaryIconsDefault: Color,
    val primaryIconsDisabled: Color,
    val primaryPressed: Color,
    val radioGroupDisabled: Color,
    val radioIconOffDefault: Color,
    val radioIconOffDisabled: Color,
    val radioIconOffPressed: Color,
    val radioIconOnDefault: Color,
    val radioIconOnDisabled: Color,
    val radioIconOnPressed: Color,
    val secondaryIconDefault: Color,
    val secondaryIconDisabled: Color,
    val secondaryIconPressed: Color,
    val secondaryPressed: Color,
    val tertiaryIconDefault: Color,
    val tertiaryIconDisabled: Color,
    val tertiaryIconMonochromeDefault: Color,
    val tertiaryIconMonochromePressed: Color,
    val tertiaryIconPressed: Color,
    val toggleOffDefault: Color,
    val toggleOffDisabled: Color,
    val toggleOffPressed: Color,
    val toggleOnDefault: Color,
    val toggleOnDisabled: Color,
    val toggleOnPressed: Color,
    val toggleThumbDisabled: Color,
    val toggleThumbPrimary: Color,
    val validationIconCritical: Color,
)

/**
 * Border colors. The input entries use the same five state names as the input text colors in
 * BrandTextColors.
 */
@Immutable
data class BrandBorderColors(
    val checkboxOffDefault: Color,
    val checkboxOffDisabled: Color,
    val checkboxOffPressed: Color,
    val inputActive: Color,
    val inputCritical: Color,
    val inputDefault: Color,
    val inputDisabled: Color,
    val inputFilled: Color,
    val listAppPrimary: Color,
    val radiogroupOffPrimary: Color,
    val radiogroupOnDisabled: Color,
    val radiogroupOnPrimary: Color,
    val secondaryDefault: Color,
    val tertiary: Color,
)

/**
 * The raw brand palette in alphabetical order, so grayscale1000 sits between grayscale100 and
 * grayscale150 rather than at the end of the scale.
 */
@Immutable
data class BrandColors(
    val black: Color,
    val containerPrimary: Color,
    val grayscale100: Color,
    val grayscale1000: Color,
    val grayscale150: Color,
    val grayscale200: Color,
    val grayscale300: Color,
    val grayscale400: Color,
    val grayscale500: Color,
    val grayscale600: Color,
    val grayscale700: Color,
    val grayscale800: Color,
    val grayscale900: Color,
    val primary200: Color,
    val primary300: Color,
    val primary400: Color,
    val red: Color,
    val secondary500: Color,
    val statusCaution100: Color,
    val statusCaution200: Color,
    val statusCaution300: Color,
    val statusCritical300: Color,
    val statusError: Color,
    val statusInfo300: Color,
    val statusPositive300: Color,
    val statusSuccess: Color,
    val white: Color,
)
