/*
 * Picks the divider color: DEFAULT uses the dividerPrimary fill, STRONG uses dividerSecondary.
 */
package com.valsaro.core.designsystem.view.divider

enum class TMODividerStyle {
    DEFAULT, STRONG
}
