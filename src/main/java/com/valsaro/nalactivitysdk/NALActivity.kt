/*
 * Runs one login attempt at a time and hands its outcome to two receivers: an Rx emitter held in
 * the companion, and the activity result. A start method stores the emitter before it launches the
 * screen, and the screen reaches it only through takeEmitter, which also clears it, so each stored
 * emitter is taken once. Sign-in goes from signIn to the RAS agent, and the reply comes back on
 * the main thread to onAccessToken or onAuthCode. From there it goes to deliver or onFailure, and
 * the delivered flag tells onDestroy whether the emitter was already completed.
 */
package com.valsaro.nalactivitysdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.disableScreenShot
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.nalactivitysdk.models.AccessTokenOutput
import com.valsaro.nalactivitysdk.models.AuthCodeOutput
import com.valsaro.nalactivitysdk.models.NalView
import com.valsaro.pr.mytmobile.databinding.SdkNalActivityBinding
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.sdk.AgentObservableInterface
import com.valsaro.remreporting.FlowTypes
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The SDK's native login screen (layout sdk_nal_activity): user id and password, then sign in.
 * The login runs through the RAS agent (an auth code when IS_AUTHCODE, else an access token). A
 * response with a token or code ends the screen: it goes to the emitter of startNalActivity /
 * startNalActivityForActions and back as the activity result (INTENT_RESULT_DATA_KEY, read by the
 * result contracts). A refused login stays on the screen with the server's message; leaving the
 * screen ends the emitter with "User closed UI".
 */
class NALActivity : AppCompatActivity() {

    private lateinit var binding: SdkNalActivityBinding
    private var oauthParams: Map<String, String> = emptyMap()
    private var isAuthCode = false
    /**
     * Holds the running sign-in. While it is non-null, further sign-ins are blocked until
     * onFailure clears it, and onDestroy disposes it.
     */
    private var login: Disposable? = null
    /**
     * Set before the emitter is taken in deliver, so that onDestroy does not also report a user
     * cancel.
     */
    private var delivered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenShot()
        binding = SdkNalActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // intent() puts this extra as a HashMap. The as? cast only checks that the value is a Map,
        // and a missing or mismatched extra falls back to an empty map.
        @Suppress("UNCHECKED_CAST")
        oauthParams = (intent.getSerializableExtra(OAUTH_PARAMS) as? Map<String, String>) ?: emptyMap()
        isAuthCode = intent.getBooleanExtra(IS_AUTHCODE, false)
        val userInfo = intent.getParcelableExtra<UserInfo>(USER_INFO_KEY)
        userInfo?.userId?.let { binding.textInputPhone.setText(it) }

        // Starts with the progress views hidden and the sign-in button enabled.
        showProgress(false)
        // Writes straight into the shared RunTimeVariables singleton, so the choice holds even if
        // the user then leaves without signing in.
        binding.checkBoxKeepLoggedIn.setOnCheckedChangeListener { _, checked ->
            RunTimeVariables.getInstance().isKeepMeLogin = checked
        }
        binding.checkBoxShowPassword.setOnCheckedChangeListener { _, checked ->
            binding.textInputPassword.transformationMethod =
                if (checked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        }
        binding.buttonBack.setOnClickListener { finish() }
        binding.buttonSignIn.setOnClickListener { signIn() }
    }

    private fun signIn() {
        val userId = binding.textInputPhone.text?.toString()?.trim().orEmpty()
        val password = binding.textInputPassword.text?.toString().orEmpty()
        // The user id is trimmed but the password is not. A blank field, or a login already in
        // flight, makes a tap do nothing, so a double tap starts only one request.
        if (userId.isEmpty() || password.isEmpty() || login != null) return
        binding.textInputLayoutPassword.error = null
        showProgress(true)
        // take(1) keeps only the first response, and observeOn moves the callbacks to the main
        // thread because they touch views; an error reaches onFailure with the throwable's
        // message.
        login = if (isAuthCode) {
            AgentObservableInterface.getAuthCode(oauthParams, userId, password)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAuthCode(it) }, { onFailure(it.message) })
        } else {
            AgentObservableInterface.getAccessToken(oauthParams, userId, password, FlowTypes.ACCESS_TOKEN_FLOW)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAccessToken(it) }, { onFailure(it.message) })
        }
    }

    private fun onAccessToken(response: AccessTokenResponse) {
        // A response without a token counts as a refusal: errorDescription is shown if present,
        // else errorMessage.
        if (response.accessToken == null) return onFailure(response.errorDescription ?: response.errorMessage)
        val output = AccessTokenOutput().apply { accessTokenResponse = response }
        deliver(response, Intent().putExtra(INTENT_RESULT_DATA_KEY, output))
    }

    private fun onAuthCode(response: AuthCodeResponse) {
        if (response.authCode == null) return onFailure(response.errorDescription ?: response.errorMessage)
        val output = AuthCodeOutput().apply { authCodeResponse = response }
        deliver(response, Intent().putExtra(INTENT_RESULT_DATA_KEY, output))
    }

    /**
     * Clearing login lets the user retry; a null message clears the error text instead of showing
     * one.
     */
    private fun onFailure(message: String?) {
        login = null
        showProgress(false)
        binding.textInputLayoutPassword.error = message
    }

    private fun deliver(response: Any, result: Intent) {
        // Marked first so that the onDestroy that finish later triggers leaves the emitter alone.
        delivered = true
        // The emitter gets the raw response, while the activity result carries the wrapped output;
        // if no emitter is stored, only the result is set.
        takeEmitter()?.let {
            it.onNext(response)
            it.onComplete()
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun showProgress(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.visibility = visibility
        binding.progressBackground.visibility = visibility
        binding.buttonSignIn.isEnabled = !show
    }

    override fun onDestroy() {
        login?.dispose()
        // isFinishing is false when the activity is destroyed for a configuration change, so the
        // emitter stays stored for the recreated screen; a finish without delivery errors the
        // emitter with USER_CLOSED_UI.
        if (!delivered && isFinishing) {
            takeEmitter()?.onError(ASDKException(USER_CLOSED_UI))
        }
        super.onDestroy()
    }

    companion object {
        const val OAUTH_PARAMS = "OAUTH_PARAMS"
        const val IS_AUTHCODE = "IS_AUTHCODE"
        const val IS_FALLBACK_LOGIN = "IS_FALLBACK_LOGIN"
        const val USER_INFO_KEY = "USER_INFO_KEY"
        const val CUSTOM_NAL_VIEW_KEY = "CUSTOM_NAL_VIEW_KEY"
        const val ACTION_NAME = "ACTION_NAME"
        const val INTENT_RESULT_DATA_KEY = "INTENT_RESULT_DATA_KEY"
        private const val USER_CLOSED_UI = "User closed UI"

        /** The emitter of the login screen that is open; one login screen runs at a time. */
        private var pendingEmitter: ObservableEmitter<Any>? = null

        @Synchronized
        private fun takeEmitter(): ObservableEmitter<Any>? = pendingEmitter.also { pendingEmitter = null }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun startNalActivity(
            context: Context, userInfo: UserInfo, isAuthCode: Boolean, isFallbackLogin: Boolean,
            oauthParams: Map<String, String>, nalView: NalView?, emitter: ObservableEmitter<*>
        ) {
            // Stored before startActivity, so the emitter is already in place when the new screen
            // first reaches takeEmitter.
            synchronized(this) { pendingEmitter = emitter as ObservableEmitter<Any> }
            context.startActivity(intent(context, userInfo, isAuthCode, oauthParams, nalView)
                .putExtra(IS_FALLBACK_LOGIN, isFallbackLogin))
        }

        /** As startNalActivity; the server action that asked for the login goes along as ACTION_NAME. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun startNalActivityForActions(
            context: Context, userInfo: UserInfo, isAuthCode: Boolean, actionName: String?,
            oauthParams: Map<String, String>, nalView: NalView?, emitter: ObservableEmitter<*>
        ) {
            synchronized(this) { pendingEmitter = emitter as ObservableEmitter<Any> }
            context.startActivity(intent(context, userInfo, isAuthCode, oauthParams, nalView)
                .putExtra(ACTION_NAME, actionName))
        }

        private fun intent(
            context: Context, userInfo: UserInfo, isAuthCode: Boolean,
            oauthParams: Map<String, String>, nalView: NalView?
        ): Intent {
            // The map is copied into a HashMap so that it can travel as a Serializable extra.
            val intent = Intent(context, NALActivity::class.java)
                .putExtra(OAUTH_PARAMS, HashMap(oauthParams))
                .putExtra(IS_AUTHCODE, isAuthCode)
                .putExtra(USER_INFO_KEY, userInfo)
                .putExtra(CUSTOM_NAL_VIEW_KEY, nalView)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity, such as the application context.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
