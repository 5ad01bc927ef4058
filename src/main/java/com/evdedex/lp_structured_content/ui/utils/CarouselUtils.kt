/*
 * Decides whether carousel navigation buttons are shown by combining an integer resource setting
 * with the device's current accessibility state.
 */
package com.evdedex.lp_structured_content.ui.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import com.evdedex.lp_structured_content.R

internal const val APPEARANCE_NEVER = 0
internal const val APPEARANCE_ACCESSIBILITY = 1
internal const val APPEARANCE_ALWAYS = 2

/**
 * Setting 0 never shows, 2 always shows, and 1 shows only when accessibility is on. For example, 1
 * with false gives false, and values outside 0 to 2 give false.
 */
internal fun Int.shouldShowNavigationButtons(isAccessibilityEnabled: Boolean) =
    (this == APPEARANCE_ACCESSIBILITY && isAccessibilityEnabled) || this == APPEARANCE_ALWAYS

internal fun Context.shouldShowNavigationButtons(): Boolean {
    val appearance = resources.getInteger(R.integer.lp_sc_carousel_navigation_buttons_appearance)
    val accessibilityManager: AccessibilityManager? =
        ContextCompat.getSystemService(this, AccessibilityManager::class.java)
    // Both accessibility and touch exploration must be on. A missing AccessibilityManager counts
    // as disabled.
    val isAccessibilityEnabled =
        accessibilityManager?.isEnabled == true &&
            accessibilityManager.isTouchExplorationEnabled == true
    return appearance.shouldShowNavigationButtons(isAccessibilityEnabled)
}
