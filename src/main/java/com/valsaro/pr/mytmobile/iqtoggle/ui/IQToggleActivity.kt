/*
 * Activity with no UI of its own that forwards straight into the OOBE flow.
 */
package com.valsaro.pr.mytmobile.iqtoggle.ui

import android.app.Activity
import android.os.Bundle
import com.valsaro.pr.mytmobile.oobe.OOBEActivity
import com.valsaro.pr.mytmobile.oobe.OOBESource

/**
 * Opens [OOBEActivity] with the OOBE source and finishes itself.
 */
class IQToggleActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OOBEActivity.show(this, oobeSource = OOBESource.OOBE, intentAction = "com.valsaro.OOBE")
        // Finishing right away keeps this empty screen off the back stack.
        finish()
    }
}
