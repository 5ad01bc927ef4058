package com.valsaro.pr.mytmobile.quarara

import android.app.Activity

/**
 * Entry point for starting a Quarara.io screen-sharing session from an activity.
 */
interface Quarara {
    fun startQuararaSession(activity: Activity)
}
