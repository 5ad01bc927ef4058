package com.valsaro.pr.mytmobile.error.outage

/**
 * The toolbar feature whose outage screen is opened.
 */
enum class OutageMode {
    MESSAGING,
    CONTACT
}
