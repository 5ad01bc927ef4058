package com.valsaro.core.designsystem.view.button

import com.valsaro.core.designsystem.media.TMOIcon

/**
 * Tertiary button shows external decoration, these can be of 2 types.
 */
sealed class TMOTertiaryButtonDecoration {

    /**
     * Whether to show a chevron icon on this Tertiary Button
     */
    object Chevron : TMOTertiaryButtonDecoration()

    /**
     * @property icon Icon model used in this tertiary button external decoration
     */
    data class Icon(val icon: TMOIcon) : TMOTertiaryButtonDecoration()
}
