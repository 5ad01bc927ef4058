package com.valsaro.giffen.core.esim

/**
 * Status of a reserved eSIM profile, matched by name against the status text of the ICCID status call.
 */
enum class ICCIDStatus {
    AVAILABLE,
    DOWNLOADED,
    INSTALLED,
    RELEASED,
    UNAVAILABLE
}
