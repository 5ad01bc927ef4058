/*
 * Wraps the identifiers passed at construction together with session state taken from the shared
 * RunTimeVariables instance. Fields declared with initial values are copied once when the object
 * is built, while isBioRegistered and isV4CallEnabled read the shared instance on every access.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/**
 * RunTimeData holds data during runtime
 */
@Keep
open class RunTimeData(val clientId: String, val environment: String, val transId: String, val sdkVersion: String, val isWebSession: Boolean = false) {

    val runTimeVariables = RunTimeVariables.getInstance()

    var language: Int = 0
    /**
     * Captured at construction, so later changes to the shared instance don't reach this field or
     * the other copied ones below.
     */
    var isKeepMeLogin = runTimeVariables.isKeepMeLogin
    val isBioRegistered: Boolean
        get() {
            return runTimeVariables.isBioRegistered
        }
    var isNotMeUser = runTimeVariables.isNotMeUser

    var displayType = runTimeVariables.displayType
    var notMeUserId = runTimeVariables.notMeUserId
    var notMeSessionId = runTimeVariables.notMeSessionId
    var notMeSessionTtl = runTimeVariables.notMeSessionTtl
    var notMeUUID = runTimeVariables.notMeUUID

    /**
     * Compares the display type case-insensitively: "o" or "N" give true, "x", an empty string or
     * null give false.
     */
    val isMsisdnOptional: Boolean
        get() {
            if (displayType != null) {
                val displayTypeUpperCase = displayType?.uppercase()
                return (displayType?.isNotEmpty() == true
                        && displayTypeUpperCase == "O")
                        || displayTypeUpperCase == "N"
            }
            return false
        }

    val isV4CallEnabled: Boolean
        get() {
            return runTimeVariables.configServiceEnabled(ConfigService.MULTI_CARRIER_TOKEN)
        }
}
