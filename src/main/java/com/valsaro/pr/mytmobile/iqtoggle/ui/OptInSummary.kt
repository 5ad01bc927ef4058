/*
 * Activity with no UI that forwards into the OOBE flow, differing from IQToggleActivity only in
 * the source and intent action it passes.
 */
package com.valsaro.pr.mytmobile.iqtoggle.ui

import android.app.Activity
import android.os.Bundle
import com.valsaro.pr.mytmobile.oobe.OOBEActivity
import com.valsaro.pr.mytmobile.oobe.OOBESource

/**
 * Opens [OOBEActivity] with the Android settings source and finishes itself.
 */
class OptInSummary : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OOBEActivity.show(this, oobeSource = OOBESource.ANDROID_SETTINGS, intentAction = "com.valsaro.device.settings")
        // Finishing keeps it off the back stack.
        finish()
    }

}
