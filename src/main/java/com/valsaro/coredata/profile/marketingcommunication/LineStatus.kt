/*
 * Lists line status constants whose string value repeats each constant's own name.
 */
package com.valsaro.coredata.profile.marketingcommunication

enum class LineStatus(val value: String) {
    STANDARD("STANDARD"),
    RESTRICTED("RESTRICTED"),
    KID_LINE("KID_LINE")
}
