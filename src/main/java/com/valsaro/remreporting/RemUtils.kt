/*
 * Keeps one persisted flag in REMPrefs under "is_dat_rem_failed" that marks REM reports as held.
 * holdRemReports and sendRemReports read it with opposite meanings, and an unset flag means send.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep
import com.valsaro.remmodule.REMPrefs

@Keep
object RemUtils {

    private const val HOLD_DAT_REM = "is_dat_rem_failed"
    fun clearHoldOnRemReports() {
        REMPrefs.instance.writeBoolean(HOLD_DAT_REM, false)
    }

    fun holdRemReports(): Boolean {
        return REMPrefs.instance.readBoolean(HOLD_DAT_REM, false)
    }

    fun markHoldOnRemReports() {
        REMPrefs.instance.writeBoolean(HOLD_DAT_REM, true)
    }

    fun sendRemReports(): Boolean {
        return !REMPrefs.instance.readBoolean(HOLD_DAT_REM, false)
    }

}
