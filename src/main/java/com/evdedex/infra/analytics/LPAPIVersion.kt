package com.evdedex.infra.analytics

/**
 * The generation of the SDK's public API a call came through; value is what analytics reports.
 */
enum class LPAPIVersion(val value: String) {
    VERSION_1("1"),
    VERSION_2("2")
}
