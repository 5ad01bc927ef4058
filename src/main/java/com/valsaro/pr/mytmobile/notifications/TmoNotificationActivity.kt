/*
 * Trampoline activity opened from a push notification. It reports analytics for the launch intent,
 * reads the "cta_id" extra as a deep link and forwards it to HomeActivity, then closes itself.
 */
package com.valsaro.pr.mytmobile.notifications

import android.net.Uri
import android.os.Bundle
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.home.HomeActivity

/**
 * Launches the HomeActivity with the notification's deep link URI.
 */
class TmoNotificationActivity : TMobileAppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis also runs when "cta_id" is absent, because the block then evaluates to null.
        // So the activity finishes when there are no extras or no "cta_id", after analytics in the
        // latter case.
        intent?.extras?.let { extras ->
            tmoNotificationManager.pushNotificationAnalytics(intent)
            extras.getString("cta_id")?.let { launchHome(Uri.parse(it)) }
        } ?: finish()
    }

    /**
     * Called to launch the home activity
     */
    private fun launchHome(deeplinkUri: Uri) {
        // The incoming intent is stored under this class's simple name before HomeActivity is
        // shown.
        launchIntentRepository.setIntent(intent, TmoNotificationActivity::class.java.simpleName)
        TmoLog.d("<PushNotifications> launching home activity with push intent extra: $deeplinkUri")
        HomeActivity.show(this, deeplinkUri)
        finish()
    }
}
