package com.valsaro.core.designsystem.view.noticebar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Each entry maps to its own fill, text and icon color in the theme, so adding an entry means
 * adding a branch to every getter here.
 */
internal enum class TMONoticeBarStyle {
    /**
     * Represents a notice bar indicating general announcement.
     */
    ANNOUNCEMENT,

    /**
     * Represents a notice bar indicating general brand.
     */
    BRAND,

    /**
     * Represents a notice bar indicating user caution.
     */
    CAUTION,

    /**
     * Represents a notice bar indicating user error.
     */
    ERROR;

    /**
     * Background color of the notice bar.
     */
    @get:Composable
    @get:JvmName("getBackgroundColor")
    val backgroundColor: Color
        get() = when (this) {
            ANNOUNCEMENT -> TMOTheme.colors.fill.noticebarAnnouncement
            BRAND -> TMOTheme.colors.fill.noticebarBrand
            // ERROR uses the theme's "critical" color names, not "error".
            ERROR -> TMOTheme.colors.fill.noticebarCritical
            CAUTION -> TMOTheme.colors.fill.noticebarCaution
        }

    /**
     * Text color of the notice bar.
     */
    @get:Composable
    @get:JvmName("getTextColor")
    val textColor: Color
        get() = when (this) {
            ANNOUNCEMENT -> TMOTheme.colors.text.noticebarAnnouncement
            BRAND -> TMOTheme.colors.text.noticebarBrand
            // Caution and error share the theme's high-contrast primary text color; only
            // announcement and brand have their own text colors.
            ERROR,
            CAUTION -> TMOTheme.colors.text.highContrastPrimary
        }

    /**
     * Icon color of the notice bar.
     */
    @get:Composable
    @get:JvmName("getIconColor")
    val iconColor: Color
        get() = when (this) {
            ANNOUNCEMENT -> TMOTheme.colors.fill.noticebarIconAnnouncement
            BRAND -> TMOTheme.colors.fill.noticebarIconBrand
            ERROR -> TMOTheme.colors.fill.noticebarIconCritical
            CAUTION -> TMOTheme.colors.fill.noticebarIconCaution
        }

    /**
     * [TMOIcon] to be used to represent the notice bar
     */
    val icon: TMOIcon
        get() = when (this) {
            // Announcement and brand share the price tag icon, so only their colors tell them
            // apart.
            ANNOUNCEMENT,
            BRAND -> TMOIcon.PRICE_TAG_OUTLINED
            ERROR -> TMOIcon.ERROR_FILLED
            CAUTION -> TMOIcon.WARNING_FILLED
        }

}
