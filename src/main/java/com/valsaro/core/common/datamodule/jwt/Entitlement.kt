/*
 * Defines three entitlement states, each tied to a distinct integer code held in status.
 */
package com.valsaro.core.common.datamodule.jwt

enum class Entitlement(val status: Int) {
    ENABLED(6100),
    DISABLED(6101),
    FAILED(9999)
}
