/*
 * Drives GiffenSDK.installEsim against Robolectric's EuiccManager shadow and records each
 * InstallCallBack call as a string in calls. A single list assertion then checks both which
 * callbacks ran and their order. The first test plays the LPA's answer with a broadcast; the
 * second checks the failures that come before any download.
 */
package com.valsaro.giffensdk.network

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.euicc.EuiccManager
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.giffensdk.utils.InstallError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the activity.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenDownloadReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty list.
     */
    private val calls = mutableListOf<String>()
    private val callBack = object : InstallCallBack {
        override fun onStartInstalling() { calls += "start" }
        override fun onFailure(error: InstallError) { calls += "failure:$error" }
        override fun onResolvableErrors() { calls += "resolvable" }
    }

    @After
    fun stop() = GiffenSDK.stop(app)

    @Test
    fun aResolvableDownloadResultStartsTheResolutionAndTellsTheCaller() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(true)
        // the receiver is registered before the download request, which Robolectric's EuiccManager
        // cannot pass on (it has no eUICC controller service)
        try { GiffenSDK.installEsim(activity, "ABC123", "smdp.example", callBack = callBack) } catch (_: NullPointerException) {}
        // The resolution is an immutable PendingIntent for the "lpa.RESOLVE" action, which the SDK
        // is expected to start on the activity.
        val resolution = PendingIntent.getActivity(app, 5, Intent("lpa.RESOLVE"), PendingIntent.FLAG_IMMUTABLE)
        // the LPA answers through the callback PendingIntent: an ordered broadcast carrying its result code
        app.sendOrderedBroadcast(Intent(GiffenSDK.ACTION_DOWNLOAD_SUBSCRIPTION).setPackage(app.packageName)
            .putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_RESOLUTION_INTENT, resolution),
            "com.valsaro.lpa.permission.BROADCAST", null, null,
            EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR, null, null)
        // Running the main looper delivers the broadcast before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("resolvable"), calls)
        // The resolution is started for a result on the caller's activity.
        assertEquals("lpa.RESOLVE", shadowOf(activity).nextStartedActivityForResult?.intent?.action)
        GiffenSDK.stop(activity)
    }

    @Test
    fun blankInputOrADeviceWithoutEsimFailsBeforeAnyDownload() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // A blank code fails as INPUT_ERROR while eSIM is still in the shadow's default state.
        GiffenSDK.installEsim(activity, " ", "smdp.example", callBack = callBack)
        // With eSIM off, a valid code fails as INCOMPATIBLE, and no download or start callback
        // follows.
        shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(false)
        GiffenSDK.installEsim(activity, "ABC123", "smdp.example", callBack = callBack)
        assertEquals(listOf("failure:${InstallError.INPUT_ERROR}", "failure:${InstallError.INCOMPATIBLE}"), calls)
    }
}
