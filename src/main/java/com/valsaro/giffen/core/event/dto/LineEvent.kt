/*
 * Enumerates line events, each holding the string it is sent as.
 */
package com.valsaro.giffen.core.event.dto

enum class LineEvent(val event: String) {
    SIM_POSTED("SIM_POSTED"),
    PLAN_POSTED("PLAN_POSTED"),
    PORT_IN_POSTED("PORT_IN_POSTED"),
    /**
     * Unlike the constants above, the two address events put a colon before their qualifier.
     */
    ADDRESS_POSTED_E911("ADDRESS_POSTED:E911"),
    ADDRESS_POSTED_PPU("ADDRESS_POSTED:PPU")
}
