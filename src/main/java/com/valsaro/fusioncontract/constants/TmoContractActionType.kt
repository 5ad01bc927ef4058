/*
 * Action types, each carrying a numeric code stored as a string.
 */
package com.valsaro.fusioncontract.constants

enum class TmoContractActionType(val value: String) {
    LOCAL_OPEN("1"),
    LOCAL_CLICK("2"),
    LOCAL_IMPRESSIONS("7")
}
