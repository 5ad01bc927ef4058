/*
 * Plays the LPA's download results to an install started by GiffenSDK.installEsim and records each
 * InstallCallBack call in calls. install() starts an install on an eSIM-enabled device, and
 * answer(code) sends the result broadcast with that code and runs the main looper. The tests check
 * which callback follows each code, and that stop leaves none.
 */
package com.valsaro.giffensdk.network

import android.app.Application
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
class GiffenDownloadResultRulesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A fresh list per test, since JUnit makes a new instance for each test.
     */
    private val calls = mutableListOf<String>()
    private val callBack = object : InstallCallBack {
        override fun onStartInstalling() { calls += "start" }
        override fun onFailure(error: InstallError) { calls += "failure:$error" }
        override fun onResolvableErrors() { calls += "resolvable" }
    }

    @After
    fun stop() = GiffenSDK.stop(app)

    /** An install request on an eSIM device; its receiver is registered before the download, which Robolectric can't pass on. */
    private fun install(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(true)
        // The NullPointerException from the download request is swallowed, because the receiver
        // the answers need is already registered by then.
        try { GiffenSDK.installEsim(activity, "ABC123", "smdp.example", callBack = callBack) } catch (_: NullPointerException) {}
        return activity
    }

    /** The LPA's answer through the callback PendingIntent: an ordered broadcast carrying its result code. */
    private fun answer(resultCode: Int) {
        // No resolution intent is attached here; only the result code changes between answers.
        app.sendOrderedBroadcast(Intent(GiffenSDK.ACTION_DOWNLOAD_SUBSCRIPTION).setPackage(app.packageName),
            "com.valsaro.lpa.permission.BROADCAST", null, null, resultCode, null, null)
        // Running the main looper delivers the broadcast before answer returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSuccessfulDownloadStartsTheInstallAndAFailedOneReportsTheError() {
        install()
        // Two answers to the same install each reach the callback, so the receiver stays
        // registered after a result.
        answer(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK)
        answer(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR)
        assertEquals(listOf("start", "failure:${InstallError.EMBEDDED_SUBSCRIPTION_RESULT_ERROR}"), calls)
    }

    @Test
    fun onceStoppedAResultReachesNoCallback() {
        val activity = install()
        // Stopping through the activity before the answer means the result broadcast reaches no
        // callback.
        GiffenSDK.stop(activity)
        answer(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR)
        assertEquals(emptyList<String>(), calls)
    }
}
