/*
 * Reports TalkBack-style accessibility as on only when accessibility and touch exploration are
 * both enabled, and logs all three flags before returning the combined result.
 */
package com.valsaro.pr.mytmobile.extensions

import android.view.accessibility.AccessibilityManager

import com.valsaro.pr.androidcommon.log.TmoLog

fun AccessibilityManager.isTalkBackAccessibilityEnabled(): Boolean {
    val tttWidgetAccessibilityEnabled = isEnabled && isTouchExplorationEnabled

    TmoLog.d(
        "[AccessibilityManager] isAccessibilityEnabled: $isEnabled" +
            " | isTouchSupportEnabled: $isTouchExplorationEnabled" +
            " | isTalkBackAccessibilityEnabled: $tttWidgetAccessibilityEnabled"
    )

    return tttWidgetAccessibilityEnabled
}
