/*
 * Immutable snapshot of the font scale and the accessibility-menu and TalkBack states.
 */
package com.valsaro.pr.mytmobile.accessibility

data class AccessibilityConfiguration(
    val fontScale: Float,
    val isAccessibilityMenuEnabled: Boolean,
    val isTalkBackAccessibilityEnabled: Boolean
)
