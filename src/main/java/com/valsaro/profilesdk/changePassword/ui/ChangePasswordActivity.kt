/*
 * Hosts the change-password screen and passes every outcome back to the caller through a static
 * coroutine channel. A caller starts it through startUpdatePasswordActivity, which stores the
 * emitter and packs the token, OAuth parameters, user UUID and auth-code flag into the intent
 * extras that seed the view model. The activity only wires views, analytics and session reporting,
 * and hands input, callbacks and activity results to ChangePasswordViewModel. onDestroy closes the
 * emitter's channel when the screen ends for good, so the emitter must be set before the activity
 * is created.
 */
package com.valsaro.profilesdk.changePassword.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.textfield.TextInputEditText
import com.valsaro.actions.ResponseCallbackListener
import com.valsaro.actions.ui.ActionsActivity
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.AppLifeCycle
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner
import com.valsaro.commonssdk.utils.Response
import com.valsaro.commonssdk.utils.disableScreenShot
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.forgotpassword.ForgotPasswordResponseCallbackListener
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.profilesdk.R
import com.valsaro.profilesdk.databinding.ChangePasswordActivityBinding
import com.valsaro.profilesdk.model.ProfileResponse
import com.valsaro.ras.RasAgentImpl
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.remmodule.GenerateRemReport
import com.valsaro.remmodule.PrimaryAppParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope

@ExperimentalCoroutinesApi
class ChangePasswordActivity : AppCompatActivity(), ForgotPasswordResponseCallbackListener, ResponseCallbackListener {

    /**
     * The factory receives the intent extras, so the values bundled by startUpdatePasswordActivity
     * reach the view model under the TOKEN, OAUTH_PARAMS, USER_UUID and ISAUTHCODE keys.
     */
    internal val viewModel by viewModels<ChangePasswordViewModel> {
        ChangePasswordViewModel.provideFactory(this, defaultArgs = this.intent.extras)
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity reaches STARTED; every result is handed to the view model unchanged.
     */
    private val actionsLauncher = registerForActivityResult(ActionsActivity.ActionsActivityResultContract()) { result ->
        viewModel.consumeActionsActivityResult(result)
    }

    internal lateinit var binding: ChangePasswordActivityBinding
    internal lateinit var progressSpinner: ProgressSpinner

    /**
     * Both error callbacks and onSuccess are forwarded to the view model, which holds the flow
     * state.
     */
    override fun onError(errorCode: Int, message: String, failUrl: String) {
        viewModel.onError(errorCode, message, failUrl)
    }

    override fun onError(ex: Exception) {
        viewModel.onError(ex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the content view is set, so the password fields are never captured in
        // screenshots or the recent-apps preview.
        disableScreenShot()
        binding = ChangePasswordActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)
        recordSessionAction("update_password_render")
        //Initialize Analytics SDK
        AppLifeCycle().initializeAnalyticsSDK()
        //Add analytics data
        TmoAnalytics.activityLaunch(ChangePasswordActivity::class.java.simpleName)
            .componentId(ChangePasswordActivity::class.java.name).build()

        // The non-cancelable builder is shared with the collecting closure, so any dialog it
        // builds cannot be dismissed by tapping outside or pressing back.
        val alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setCancelable(false)
        progressSpinner = ProgressSpinner(this, true)
        initListeners()

        // repeatOnLifecycle runs the closure each time the activity reaches STARTED and cancels it
        // when the activity stops, so collection is paused while the screen is in the background.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                ChangePasswordActivityOnCreateClosure1x1(this@ChangePasswordActivity, alertBuilder)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TmoAnalytics.activityDestroy(ChangePasswordActivity::class.java.simpleName)
            .componentId(ChangePasswordActivity::class.java.name).build()
        // Closing the channel ends the caller's flow, so no response can reach it once this screen
        // is gone for good; a recreation for a configuration change keeps it open. The emitter must
        // have been set through startUpdatePasswordActivity first, or this lateinit access throws.
        if (!isChangingConfigurations) responseEmitter.channel.close()
    }

    /**
     * Page-view stop here pairs with the start in onResume, so each visible stretch of the screen
     * is reported as one page view.
     */
    override fun onPause() {
        super.onPause()
        TmoAnalytics.pageViewStop("True Native", "ChangePassword")
            .componentId(ChangePasswordActivity::class.java.name).build()

    }

    override fun onResume() {
        super.onResume()
        TmoAnalytics.pageViewStart("True Native", "ChangePassword")
            .componentId(ChangePasswordActivity::class.java.name).build()

        TmoAnalytics.pageViewAdobe("True Native", "ChangePassword")
            .componentId(ChangePasswordActivity::class.java.name).build()
    }

    override fun onSuccess(response: Response<*>) {
        viewModel.onSuccess(response)
    }

    /**
     * Stamps the action with network time, or a cached or system time when none is available, and
     * adds it to the "update_profile" report that markUserTerminated also reads.
     */
    private fun recordSessionAction(action: String) {
        val sessionAction = SessionAction.Builder()
            .addExtraAction(Pair("actionName", action))
            .addTimestamp(
                "actionStartTime",
                NetworkTime.instance.getSystemOrCachedTime()
            )
            .build()
        GenerateRemReport.addSessionAction(applicationContext, sessionAction, "update_profile")

    }

    /**
     * The safe calls make clearing a field with no Editable do nothing instead of throwing.
     */
    fun clearPasswordFields() {
        binding.textInputCurrentPass.text?.clear()
        binding.textInputNewPass.text?.clear()
        binding.textInputConfirmPass.text?.clear()
    }

    /**
     * Passes this activity for both of the view model's first two arguments.
     */
    internal fun startServerAction(action: String) {
        viewModel.startServerActionFlow(this, this, action)
    }

    /**
     * Only fills the failure reason when none is recorded yet, so a reason set earlier in the flow
     * is kept; a null or empty value becomes "User terminated app".
     */
    private fun markUserTerminated() {
        val primaryAppParams: PrimaryAppParams = GenerateRemReport.getPrimaryAppParams("update_profile")
        if (primaryAppParams.FAILUREREASON.isNullOrEmpty()) primaryAppParams.FAILUREREASON = "User terminated app"
    }

    private fun initListeners() {
        // Toggles all three fields together: checked shows plain text, unchecked masks them again.
        binding.checkBoxShowPass.setOnCheckedChangeListener { _, isChecked ->
            TmoAnalytics.switchClickEvent(
                "check_box", "ShowPassword",
                "page", isChecked, "ChangePassword"
            ).componentId(javaClass.name)
                .build()
            if (isChecked) {
                binding.textInputCurrentPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.textInputNewPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.textInputConfirmPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.textInputCurrentPass.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.textInputNewPass.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.textInputConfirmPass.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        // Reports the close, launches the closure, dismisses the spinner and then finishes;
        // finishing leads to onDestroy, which closes the emitter's channel unless the activity is
        // only being recreated.
        binding.closeButton.setOnClickListener {
            TmoAnalytics.iconClickEvent("Close", "page", "ChangePassword")
                .iconId("Close").action("close").build()
            recordSessionAction("close_ui")
            markUserTerminated()
            lifecycleScope.launch(block = ChangePasswordActivityInitListenersClosure2x1())
            progressSpinner.dismiss()
            finish()
        }

        // One watcher instance is shared by all three fields, so an edit in any of them re-checks
        // all three values.
        val passwordWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                currentPasswordChar: CharSequence?, charStart: Int,
                charLengthBefore: Int, charCount: Int
            ) {
            }

            override fun onTextChanged(
                currentPasswordChar: CharSequence?, charStart: Int,
                charLengthBefore: Int, charCount: Int
            ) {
            }

            // Values are trimmed before the check, so a field holding only spaces counts as empty,
            // and " abc " is judged as "abc".
            override fun afterTextChanged(inputCurrentPass: Editable?) {
                viewModel.canEnableSaveButton(
                    binding.textInputCurrentPass.text.toString().trim(),
                    binding.textInputNewPass.text.toString().trim(),
                    binding.textInputConfirmPass.text.toString().trim()
                )
            }
        }
        findViewById<TextInputEditText>(R.id.textInputCurrentPass).addTextChangedListener(passwordWatcher)
        findViewById<TextInputEditText>(R.id.textInputNewPass).addTextChangedListener(passwordWatcher)
        findViewById<TextInputEditText>(R.id.textInputConfirmPass).addTextChangedListener(passwordWatcher)

        // The spinner is shown before the view model is called; the same trimmed values used for
        // enabling the button are what get submitted.
        binding.buttonSave.setOnClickListener {
            progressSpinner.show()
            TmoAnalytics.buttonClickEvent("Save", "page", "ChangePassword")
                .componentId(ChangePasswordActivity::class.java.name).build()
            viewModel.saveButtonClicked(
                binding.textInputCurrentPass.text.toString().trim(),
                binding.textInputNewPass.text.toString().trim(),
                binding.textInputConfirmPass.text.toString().trim()
            )
        }
        binding.textViewForgotPassword.setOnClickListener {
            TmoAnalytics.buttonClickEvent("ForgotPassword", "page", "ChangePassword")
                .componentId(javaClass.name).build()

            viewModel.forgotPassword(this, this)
        }
    }
    /**
     * Keys under which startUpdatePasswordActivity stores its values in the intent extras.
     */
    companion object {
        const val TOKEN = "TOKEN"
        const val OAUTH_PARAMS = "OAUTH_PARAMS"
        const val USER_UUID = "USER_UUID"
        const val ISAUTHCODE = "ISAUTHCODE"
        /**
         * Stored statically so it outlives activity recreation; each call to
         * startUpdatePasswordActivity replaces the previous emitter.
         */
        lateinit var responseEmitter: ProducerScope<ProfileResponse>

        /**
         * Built once and reused: the USER_CLOSED_UI description serves as the error message, and
         * the same code and description go into a RequestCanceledException.
         */
        val userClosedResponse: ProfileResponse = ProfileResponse(
            errorMessage = ExceptionCode.USER_CLOSED_UI.errorDescription, errorObject = CustomException.RequestCanceledException(
                ExceptionCode.USER_CLOSED_UI.errorCode, ExceptionCode.USER_CLOSED_UI.errorDescription
            )
        )

        fun startUpdatePasswordActivity(
            context: Context,
            oAuthParams: Map<String, String>,
            token: String,
            isAuthCode: Boolean,
            emitter: ProducerScope<ProfileResponse>
        ) {
            // Assigned before anything else, so the emitter is in place before the activity can be
            // created or its channel closed.
            responseEmitter = emitter
            val runTimeVariables = RunTimeVariables.getInstance()
            // A not-me session uses its own UUID; otherwise the UUID comes from the RAS agent for
            // this context.
            val currentUserUUID = if (runTimeVariables.isNotMeUser)
                runTimeVariables.notMeUUID else RasAgentImpl.getInstance().getCurrentUUID(context)

            // Copies the caller's map into a new HashMap, so adding login_hint leaves the caller's
            // map unchanged and the copy is Serializable for the bundle.
            val oAuthParams = HashMap<String, String>(oAuthParams)
            // login_hint uses the not-me user id or the stored user id, and falls back to an empty
            // string when that value is null.
            oAuthParams["login_hint"] = if (runTimeVariables.isNotMeUser)
                runTimeVariables.notMeUserId ?: "" else
                RasPrefs.getInstance().readString("com.valsaro.userId") ?: ""

            val bundle = Bundle()
            bundle.putString(TOKEN, token)
            bundle.putSerializable(OAUTH_PARAMS, oAuthParams)
            bundle.putSerializable(USER_UUID, currentUserUUID)
            bundle.putBoolean(ISAUTHCODE,isAuthCode)
            // The bundle carries every extra the view model factory reads from intent.extras.
            val intent = Intent(context, ChangePasswordActivity::class.java).putExtras(bundle)
            // Only an Activity context starts the screen here; any other context logs and closes
            // the emitter, so no activity opens and the caller's flow ends.
            if(context is Activity ) {
                if (context.isFinishing || context.isDestroyed) {
                    // The calling activity is going away, so hand off on the main thread instead
                    CoroutineScope(Dispatchers.Main.immediate).launch(
                        block = ChangePasswordActivityCompanionStartUpdatePasswordActivityClosure()
                    )
                } else {
                    context.startActivity(intent)
                }
            }else{
                AsdkLog.d("Unable to get activity context")
                emitter.channel.close()
            }
        }
    }
}
