/*
 * Action that, only while the AccessibilityManager reports enabled, passes defaultTagUrl to
 * handleClick.
 */
package com.valsaro.core.ui

import android.view.accessibility.AccessibilityManager

internal class MarkdownComposerFocusableMarkdownTextEffectiveModifierClosure1x1(
    private val accessibilityManager: AccessibilityManager,
    private val handleClick: (String) -> Unit,
    private val defaultTagUrl: String,
) : () -> Boolean {
    override fun invoke(): Boolean =
        if (accessibilityManager.isEnabled) {
            handleClick(defaultTagUrl)
            // Returns true only after handleClick has run; false means nothing was called.
            true
        } else {
            false
        }
}
