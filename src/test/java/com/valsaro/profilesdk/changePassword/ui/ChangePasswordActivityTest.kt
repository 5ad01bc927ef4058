/*
 * Runs ChangePasswordActivity end to end. Each test starts it the way
 * ProfileAgentImpl.updatePassword does from a host activity, fills the three password fields and
 * presses save. It then checks the dialog shown, the request body the local profile server
 * received, and what reached the Rx caller. signedIn prepares what the SDK reads before a call:
 * key store, connectivity, run-time ids, session prefs, and a saved DAT carrying the server's
 * public key. profileService starts an HttpServer and points the environment's PROFILE_API at it,
 * and stop tears both down. The server answers on its own thread, so awaitDialog and awaitAnswer
 * poll the main looper for up to 20 seconds.
 */
package com.valsaro.profilesdk.changePassword.ui

import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.Base64
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.sun.net.httpserver.HttpServer
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.dat.utils.DATPreferences
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.profilesdk.ProfileAgentImpl
import com.valsaro.profilesdk.R
import com.valsaro.profilesdk.model.ProfileResponse
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.installAndroidKeyStore
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.security.Security
import java.net.InetSocketAddress
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher

// A plain Application hosts the SDK. The screen is
// opened as the SDK's ProfileAgentImpl opens it for AsdkImpl.updatePassword (the Rx emitter entry).
// The profile service is a local server on the environment's endpoint (assets/environment.json:
// PROFILE_API, http://localhost/profile/api), on a free port of this machine.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A fresh 2048-bit RSA pair per test. The public half goes into the DAT as serverPublicKey,
     * and the private half decrypts what the screen sends.
     */
    private val serverKeys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * The server thread adds bodies while the test thread reads them, hence a copy-on-write list.
     */
    private val bodies = CopyOnWriteArrayList<JSONObject>()
    private var server: HttpServer? = null
    /**
     * Disposed in stop, so one test's subscription does not outlive it.
     */
    private var caller: Disposable? = null
    private val answers = CopyOnWriteArrayList<ProfileResponse>()
    /**
     * Set by doOnComplete on whichever thread ends the stream and read by the polling loop, hence
     * volatile.
     */
    @Volatile private var completed = false

    @Before
    fun signedIn() {
        // The key store provider must be installed before any key is made; stop removes it again.
        installAndroidKeyStore()
        AsdkContextProvider.initializeContextIfNeeded(app)
        // the manifest's permission (Robolectric grants none by itself)
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        // Turns on automatic time and automatic time zone in the global settings.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // a connected device: the SDK's network calls check for an internet network first
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // These ids must match the DATPreferences instance below ("PROD", "client-1") and the
        // client_id passed to updatePassword; session-1 is what keyInfo.sessionId is checked
        // against.
        RunTimeVariables.getInstance().apply { clientId = "client-1"; environment = "PROD"; transId = "trans-1" }
        RasPrefs.getInstance().apply {
            writeString("com.valsaro.uuid", "uuid-1")
            writeString("com.valsaro.userId", "user-1")
            writeString("com.valsaro.rassdk_session_id", "session-1")
        }
        // the key store is new, but the SDK still holds the key pair of an earlier method, sealed by the old store
        // (the first signing would replace it, dropping the DAT below): make this device's pair in this store now
        RsaKeyPairHelper.getDevicePublicKey()
        // a saved AKA DAT, made for this device's key, that carries the profile server's public key
        val datPrefs = DATPreferences.getInstance("PROD", "client-1")
        // Records the public key just made in this store, the key the DAT below is saved for.
        datPrefs.writeString(DATPreferences.PREFS_RSA_DEVICE_PUBLIC_KEY, RsaKeyPairHelper.getEncodedRSAPublicKey())
        // Base64.DEFAULT wraps lines and ends with a newline, so the END line can follow directly.
        val pem = "-----BEGIN PUBLIC KEY-----\n" + Base64.encodeToString(serverKeys.public.encoded, Base64.DEFAULT) + "-----END PUBLIC KEY-----"
        // Both times are in seconds: iat is now and exp is 86,400 s (one day) later.
        val claims = JSONObject().put("datEnrichmentType", "EAP-AKA").put("exp", System.currentTimeMillis() / 1000 + 86_400)
            .put("iat", System.currentTimeMillis() / 1000).put("security", JSONObject().put("serverPublicKey", pem))
        // Only the claims segment is built here, in URL-safe unpadded Base64; the other two
        // segments are fixed text.
        datPrefs.saveDAT("e30." + b64(claims.toString().toByteArray()) + ".c2ln")
    }

    @After
    fun stop() {
        caller?.dispose()
        server?.stop(0)
        // Security providers are JVM-wide, so the installed one is removed to keep it out of later
        // tests.
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    private fun b64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    private fun profileService(code: Int, answer: JSONObject) {
        // the environment's endpoint, moved to a free port on this machine
        val endpoint = java.net.URL(EnvironmentSdkImpl.getEnvironmentConfig("PROD", "PROFILE_API"))
        // Port 0 lets the system choose a free port. Every request under the endpoint's path gets
        // the same code and JSON answer, and its body is recorded.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext(endpoint.path) { exchange ->
                bodies += JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
                val bytes = answer.toString().toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                // The length is declared up front, so exactly these bytes must follow.
                exchange.sendResponseHeaders(code, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        EnvironmentSdkImpl.envPrefs.writeString("${EnvironmentSdkImpl.PREFERENCE_SUFFIX}_PROD_PROFILE_API",
            "http://127.0.0.1:${server!!.address.port}${endpoint.path}")
    }

    private fun open(): ChangePasswordActivity = openController().get()

    private fun openController(): ActivityController<ChangePasswordActivity> {
        // A plain host activity acts as the caller's screen; updatePassword is expected to start
        // ChangePasswordActivity from it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Every ProfileResponse emitted goes into answers, and completion sets completed; the
        // emitter itself is handed to updatePassword so the screen can answer through it.
        caller = Observable.create<ProfileResponse> {
            ProfileAgentImpl.updatePassword(host, mapOf("client_id" to "client-1"), "access-1", false, it)
        }.doOnComplete { completed = true }.subscribe { answers += it }
        shadowOf(Looper.getMainLooper()).idle()
        // The screen is then built from the very intent the SDK started and driven through setup.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(ChangePasswordActivity::class.java, started).setup()
    }

    private fun ChangePasswordActivity.save(current: String, new: String, confirm: String) {
        findViewById<EditText>(R.id.textInputCurrentPass).setText(current)
        findViewById<EditText>(R.id.textInputNewPass).setText(new)
        findViewById<EditText>(R.id.textInputConfirmPass).setText(confirm)
        // Idling runs any updates queued by the text changes; save must be enabled, or the click
        // would do nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(findViewById<TextView>(R.id.buttonSave).isEnabled)
        findViewById<TextView>(R.id.buttonSave).performClick()
    }

    private fun awaitDialog(): AlertDialog {
        // Polls every 50 ms for up to 20 seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // the answer's dialog, not the progress spinner shown on save
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE) != null && texts(it).any { t -> t.isNotEmpty() } }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no dialog shown")
    }

    private fun texts(dialog: Dialog): List<String> {
        val found = mutableListOf<String>()
        // A TextView counts if its own visibility is VISIBLE, even inside a hidden parent; the
        // tree is walked depth first, so title, message and button labels all land in one list.
        fun walk(v: android.view.View) {
            if (v is TextView && v.visibility == android.view.View.VISIBLE) found += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return found
    }

    private fun awaitAnswer(): ProfileResponse {
        val deadline = System.currentTimeMillis() + 20_000
        // Stops as soon as an answer arrives or the time is up.
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // singleOrNull is null both for no answer and for more than one, so a duplicate answer
        // also fails here; the message lists the current dialog's texts.
        return answers.singleOrNull() ?: throw AssertionError("no answer; dialog: " + (ShadowDialog.getLatestDialog()?.let { texts(it) }))
    }

    /**
     * Base64-decodes, then decrypts with RSA PKCS#1 v1.5 and the server's private key, so it only
     * works on text encrypted under serverKeys.public from the DAT.
     */
    private fun decrypted(field: String) = String(Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
        init(Cipher.DECRYPT_MODE, serverKeys.private)
        doFinal(Base64.decode(field, Base64.DEFAULT))
    })

    @Test
    fun aSavedPasswordIsSentEncryptedAndTheCallerHearsOfItAfterTheDialog() {
        profileService(200, JSONObject().put("status", JSONObject().put("code", 200)))
        val screen = open()

        screen.save("Old-pass-1", "New-pass-2", "New-pass-2")

        val dialog = awaitDialog()
        assertTrue(texts(dialog).toString(), texts(dialog).contains(app.getString(R.string.password_saved)))
        val sent = bodies.single()
        // newPassword goes out encrypted under the key from the DAT; decrypting it gives back the
        // typed text.
        assertEquals("New-pass-2", decrypted(sent.getJSONObject("data").getJSONObject("password").getString("newPassword")))
        assertEquals("session-1", sent.getJSONObject("keyInfo").getString("sessionId"))
        // The new-password field is expected to be empty after a successful save.
        assertEquals("", screen.findViewById<EditText>(R.id.textInputNewPass).text.toString())
        // a saved password ends the session
        assertNull(RasPrefs.getInstance().readString("com.valsaro.rassdk_session_id", null))

        // The caller hears of success only after OK is pressed, and the screen then finishes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(awaitAnswer().isSuccess)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aRejectedPasswordShowsTheServersReasonAndKeepsTheScreenOpen() {
        val error = JSONObject().put("code", "weak_password").put("description", "Choose a stronger password")
        // A 400 whose status.error holds one entry; its description must appear in the dialog
        // along with the try_again text.
        profileService(400, JSONObject().put("status", JSONObject().put("code", 400).put("error", JSONArray().put(error))))
        val screen = open()

        screen.save("Old-pass-1", "weak", "weak")

        val dialog = awaitDialog()
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(listOf(app.getString(R.string.try_again), "Choose a stronger password")))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // OK on this dialog leaves the screen open and sends nothing to the caller, so the user
        // can try again.
        assertFalse(screen.isFinishing)
        assertTrue(answers.isEmpty())
    }

    @Test
    fun aServerFailureClosesTheScreenAndReachesTheCaller() {
        profileService(500, JSONObject().put("status", JSONObject().put("code", 500)))
        val screen = open()

        screen.save("Old-pass-1", "New-pass-2", "New-pass-2")

        // No dialog is awaited: the failure goes straight to the caller with "500" as its error
        // code, the code both the HTTP status and status.code carry.
        val answer = awaitAnswer()
        assertFalse(answer.isSuccess)
        assertEquals("500", answer.errorObject!!.code)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aMismatchedConfirmationIsCaughtBeforeAnythingIsSent() {
        profileService(200, JSONObject().put("status", JSONObject().put("code", 200)))
        val screen = open()

        screen.save("Old-pass-1", "New-pass-2", "New-pass-3")

        // New and confirmation differ, so a dialog appears while bodies stays empty: the check
        // runs before any request.
        val dialog = awaitDialog()
        assertTrue(texts(dialog).toString(), texts(dialog).contains(app.getString(R.string.different_new_and_confirm_password)))
        assertTrue(bodies.isEmpty())
    }

    @Test
    fun aScreenRecreatedByARotationStillDeliversTheSavedPasswordToTheCaller() {
        profileService(200, JSONObject().put("status", JSONObject().put("code", 200)))
        // recreate() destroys and rebuilds the activity, as a rotation does, before anything is
        // typed; the rebuilt screen must still answer through the original emitter.
        val screen = openController().recreate().get()

        screen.save("Old-pass-1", "New-pass-2", "New-pass-2")

        val dialog = awaitDialog()
        assertTrue(texts(dialog).toString(), texts(dialog).contains(app.getString(R.string.password_saved)))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(awaitAnswer().isSuccess)
    }

    @Test
    fun closingTheScreenTellsTheCallerAndEndsItsStream() {
        val controller = openController()

        // Close is pressed, then the activity goes through pause, stop and destroy; the caller
        // must get USER_CLOSED_UI and then completion.
        controller.get().findViewById<android.view.View>(R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()

        assertEquals(ExceptionCode.USER_CLOSED_UI.errorCode, awaitAnswer().errorObject!!.code)
        val deadline = System.currentTimeMillis() + 20_000
        // Completion may come after the error answer, so it is polled for separately with the same
        // 20-second limit.
        while (!completed && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("the caller's stream never completed", completed)
    }
}
