/*
 * Chooses which axis a divider fills; the other axis gets the theme border weight.
 */
package com.valsaro.core.designsystem.view.divider

enum class TMODividerOrientation {

    HORIZONTAL,
    VERTICAL,
}
