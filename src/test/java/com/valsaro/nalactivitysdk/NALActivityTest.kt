/*
 * Drives NALActivity's login screen from three entry points without signing in. It is launched
 * through AuthCodeActivityResultContract from a host activity, through
 * NALActivity.startNalActivity with an Rx emitter, and from a direct intent. The first two leave
 * the screen and check that the caller sees a "User closed UI" failure, either as the contract's
 * output or as the stream's error. The third checks how the sign-in button and the
 * keep-me-logged-in checkbox respond. setUp gives the exception-handler SDK its context before any
 * screen is built.
 */
package com.valsaro.nalactivitysdk

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.nalactivitysdk.models.AuthCodeInput
import com.valsaro.nalactivitysdk.models.AuthCodeOutput
import com.valsaro.nalactivitysdk.util.AuthCodeActivityResultContract
import com.valsaro.pr.mytmobile.R
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.utils.RasPrefs
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the login screen.
// No test signs in: the login goes through the DAT and RAS agents, which know only the
// product's fixed hosts (see report).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NALActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun initSdk() {
        AsdkContextProvider.initializeContextIfNeeded(app)
    }

    @Test
    fun theAuthCodeContractOpensTheLoginScreenWithTheStoredUserAndLeavingItReportsUserClosed() {
        // The stored user id is what the login screen fills into the phone field, as checked
        // below.
        RasPrefs.getInstance().writeString("com.valsaro.userId", "4255550100")
        val hostController = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val host = hostController.get()
        var output: AuthCodeOutput? = null
        // A caller registers the contract while it is created, and launches it once started.
        val launcher = host.registerForActivityResult(AuthCodeActivityResultContract()) { output = it }
        hostController.start().resume()
        launcher.launch(AuthCodeInput().apply { oAuthParams = hashMapOf("scope" to "openid") })

        // Robolectric records the launch instead of starting the activity, so the test builds the
        // screen itself from the recorded intent.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(NALActivity::class.java.name, started.intent.component!!.className)
        val login = Robolectric.buildActivity(NALActivity::class.java, started.intent).setup()
        val phone = login.get().findViewById<android.widget.EditText>(R.id.textInputPhone)
        assertEquals("4255550100", phone.text.toString())

        login.get().findViewById<View>(R.id.buttonBack).performClick()
        assertTrue(login.get().isFinishing)
        // The finished screen's result code and data are handed back to the host by hand. The
        // contract turns them into output once the looper idles.
        shadowOf(host).receiveResult(started.intent, shadowOf(login.get()).resultCode, shadowOf(login.get()).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(output!!.isSuccess)
        assertEquals("User closed UI", output!!.exception!!.message)
    }

    @Test
    fun closingTheScreenAsdkOpenedEndsItsLoginWithUserClosed() {
        // The screen is given the emitter, so it alone ends the stream; test() subscribes so its
        // terminal event can be asserted.
        val login = Observable.create<Any> { emitter ->
            NALActivity.startNalActivity(app, UserInfo.getInstance(app), false, false, mapOf(), null, emitter)
        }.test()

        val intent = shadowOf(app).nextStartedActivity
        // The screen is started from an application context, not an activity, so the intent must
        // carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val screen = Robolectric.buildActivity(NALActivity::class.java, intent).setup()
        screen.get().finish()
        // The error is asserted only after the finished screen has gone through pause, stop and
        // destroy.
        screen.pause().stop().destroy()

        login.assertError { it is ASDKException && it.message == "User closed UI" }
    }

    @Test
    fun signInNeedsBothFieldsAndKeepMeLoggedInGoesToTheSdkSettings() {
        val intent = Intent(app, NALActivity::class.java).putExtra(NALActivity.IS_AUTHCODE, true)
        val screen = Robolectric.buildActivity(NALActivity::class.java, intent).setup().get()
        screen.findViewById<android.widget.EditText>(R.id.textInputPhone).setText("4255550100")

        screen.findViewById<View>(R.id.buttonSignIn).performClick()

        // With only the phone entered, the click starts no login: the progress bar stays hidden
        // and the button stays enabled.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progressBar).visibility)
        assertTrue(screen.findViewById<View>(R.id.buttonSignIn).isEnabled)

        // Reset first because RunTimeVariables is a shared instance another test may have set. The
        // checkbox must then turn the flag on by itself.
        RunTimeVariables.getInstance().isKeepMeLogin = false
        screen.findViewById<android.widget.CheckBox>(R.id.checkBoxKeepLoggedIn).isChecked = true
        assertTrue(RunTimeVariables.getInstance().isKeepMeLogin)
    }
}
