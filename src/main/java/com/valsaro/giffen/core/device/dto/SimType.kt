/*
 * Plain three-constant enum for SIM kind, with no data or behaviour.
 */
package com.valsaro.giffen.core.device.dto

enum class SimType {
    ESIM, PSIM, DUAL
}
