/*
 * Keeps a first-launch timestamp in its own preferences file, where 0 means none is stored, and
 * hands it out once before clearing it.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

class AnalyticsLaunchPreferences : BaseSharedPreferences(), PreferenceKey.AnalyticsLaunch {
    override val fileName: String
        get() = "ANALYTICS_LAUNCH"

    fun saveFirstTimeInMills(timeInMills : Long){
        putLong("first_launch_time", timeInMills)
    }

    /**
     * Method returns firstTimeInMills and remove, if value exists
     */
    fun retrieveFirstTimeInMills(): Long {
        val firstTimeInMills = getLong("first_launch_time", 0L)
        // Resetting to 0 means a later call returns 0 until saveFirstTimeInMills stores a new
        // time.
        if (firstTimeInMills != 0L){
            putLong("first_launch_time", 0L)
        }
        return firstTimeInMills
    }
}
