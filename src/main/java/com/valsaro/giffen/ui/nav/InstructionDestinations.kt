/*
 * Holds the route strings that InstructionActions navigates to and pops back to.
 */
package com.valsaro.giffen.ui.nav

/**
 * Route constants for instruction screens.
 */
object InstructionDestinations {
    const val ACTIVATE_ESIM_LINE = "ACTIVATE_ESIM_LINE"
    const val SW_SAMSUNG_SWITCH = "SW_SAMSUNG_SWITCH"
    const val SW_PIXEL_SWITCH = "SW_PIXEL_SWITCH"
    const val SW_SAMSUNG_DOWNLOAD = "SW_SAMSUNG_DOWNLOAD"
    /**
     * Name and value differ here; route matching uses the value "SW_PIXEL_INSTRUCTION".
     */
    const val SW_PIXEL_DOWNLOAD = "SW_PIXEL_INSTRUCTION"
    const val NP_SAMSUNG_DOWNLOAD = "NP_SAMSUNG_DOWNLOAD"
    const val NP_PIXEL_DOWNLOAD = "NP_PIXEL_INSTRUCTION"
}
