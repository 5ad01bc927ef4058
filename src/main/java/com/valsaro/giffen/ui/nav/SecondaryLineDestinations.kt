/*
 * Route strings for the secondary-line screens. SecondaryLineActions appends an encoded path
 * segment to COMPATIBILITY when navigating.
 */
package com.valsaro.giffen.ui.nav

object SecondaryLineDestinations {
    const val SECONDARY_LINE_INIT = "SECONDARY_LINE_INIT"

    // Secondary line
    const val SECONDARY_LINE_COMPATIBILITY = "SECONDARY_LINE_COMPATIBILITY"
    const val SECONDARY_LINE_ACTIVATE = "SECONDARY_LINE_ACTIVATE"
}
