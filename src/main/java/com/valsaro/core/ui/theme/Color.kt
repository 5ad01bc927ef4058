/*
 * Brand, status, gray-scale and screen-specific colors as ARGB hex values, read by the color
 * schemes in Theme.kt and directly by other UI code. The first byte is alpha, so 0xFF values are
 * opaque.
 */
package com.valsaro.core.ui.theme

import androidx.compose.ui.graphics.Color

val tmoBrand = Color(0xFFE20074)
val tmoBrandLight = Color(0xFFF66DB3)
val tmoBrandDark = Color(0xFFBA0060)
val tmoBrandExtraDark = Color(0xFFA10053)
val tmoSuccess = Color(0xFF078A14)
val tmoWarning = Color(0xFFE3B721)
val tmoError = Color(0xFFEB200D)
/**
 * Inverse variants of the brand and status colors above; Theme.kt's dark scheme takes its primary,
 * secondary, tertiary, surfaceVariant and error roles from these.
 */
val tmoBrandInverse = Color(0xFFF30071)
val tmoBrandLightInverse = Color(0xFFF33B88)
val tmoBrandDarkInverse = Color(0xFFE1016E)
val tmoBrandExtraDarkInverse = Color(0xFFCB0268)
val tmoSuccessInverse = Color(0xFF029600)
val tmoWarningInverse = Color(0xFFE3CB17)
val tmoErrorInverse = Color(0xFFFA0C10)

val color_base_gray_background = Color(0xFFF4F4F4)
val color_base_gray_100 = Color(0xFFF8F8F8)
val color_base_gray_200 = Color(0xFFF2F2F2)
val color_base_gray_300 = Color(0xFFE8E8E8)
val color_base_gray_400 = Color(0xFFCCCCCC)
val color_base_gray_500 = Color(0xFF9B9B9B)
val color_base_gray_600 = Color(0xFF6A6A6A)
val color_base_gray_700 = Color(0xFF4C4C4C)
val color_base_gray_800 = Color(0xFF333333)
val color_base_gray_900 = Color(0xFF262626)

val color_status_bar = Color(0xFFF0F0F0)
val red = Color(0xFFE8200D)
val green = Color(0xFF167920)

/**
 * Same value as color_base_gray_background; the light scheme uses both entries, for surface and
 * surfaceVariant, so those roles match the gray background.
 */
val gray_surface = Color(0xFFF4F4F4)
val gray_surface_variant = Color(0xFFF4F4F4)
val outline = Color(0xFFE5E5E5)

val color_text_icon_disable = Color(0xFFA1A1A1)
val color_text_gray_main = Color(0xFF6A6A6A)
val color_base_gray_solid = Color(0xFFC4C4C4)
val color_base_gray_variant = Color(0xFFE5E5E5)

val hub_line_gray_color = Color(0xFF4D4D4D)
/**
 * Alpha 0x80 is 128 of 255, about 50% opacity over whatever lies beneath.
 */
val hub_card_disable_color_magenta = Color(0x80E20074)
val hub_card_disable_color_text = Color(0x80000000)

val bg_vertical_gradient_top = Color(0xFFD7E3F3)
val bg_vertical_gradient_bottom = Color(0xFFFDD8E9)

/**
 * Alpha 0x0D is 13 of 255, about 5%, so this is only a faint brand tint.
 */
val dialog_container_color = Color(0x0DE20074)
val tmoLightPrimaryContainer = Color(0xFFDA90B6)
val plan_image_view_color = Color(0xFFFFAFCE)
