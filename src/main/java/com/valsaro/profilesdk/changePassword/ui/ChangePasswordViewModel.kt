/*
 * Runs a change-password screen and reports every outcome by setting a ProfileResponse on one
 * state flow. Saving fetches a DAT token, checks the three password fields locally, builds a
 * Password with the DAT's public key, wraps it with the saved-state arguments and a session id
 * into an UpdatePasswordRequest, and collects the use case's flow. Forgot-password and
 * server-action flows also fetch a DAT first, then open another agent's page. Their results come
 * back through onSuccess, the two onError overloads or consumeActionsActivityResult, which write
 * to the same flow or to webViewAction. The saved-state keys TOKEN, USER_UUID, OAUTH_PARAMS and
 * ISAUTHCODE must all be set before construction.
 */
package com.valsaro.profilesdk.changePassword.ui

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.actions.ActionsAgent
import com.valsaro.actions.ActionsAgentImpl
import com.valsaro.actions.ResponseCallbackListener
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.Response
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.exception.system.SystemException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.forgotpassword.ForgotPasswordAgent
import com.valsaro.forgotpassword.ForgotPasswordAgentImpl
import com.valsaro.forgotpassword.ForgotPasswordResponseCallbackListener
import com.valsaro.profilesdk.R
import com.valsaro.profilesdk.changePassword.model.Data
import com.valsaro.profilesdk.changePassword.model.KeyInfo
import com.valsaro.profilesdk.changePassword.model.Password
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.changePassword.usecase.ChangePasswordUseCase
import com.valsaro.profilesdk.model.ProfileResponse
import com.valsaro.ras.RasAgentImpl
import com.valsaro.ras.utils.RasPrefs

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Every collaborator except rasPrefs and savedStateHandle defaults to a shared instance. The
 * default datAgent calls Environment.valueOf on the runtime environment string, which throws if
 * that string is not an Environment constant name.
 */
@ExperimentalCoroutinesApi
internal class ChangePasswordViewModel(
    private val changePasswordUseCase: ChangePasswordUseCase = ChangePasswordUseCase.instance,
    private val runTimeVariables: RunTimeVariables = RunTimeVariables.instance,
    private val forgotPasswordAgent: ForgotPasswordAgent = ForgotPasswordAgentImpl.getInstance(),
    private val actionsAgent: ActionsAgent = ActionsAgentImpl.instance,
    private val exceptionHandler: ExceptionHandler = ExceptionHandler.instance,
    private val rasAgent: RasAgentImpl = RasAgentImpl.getInstance(),
    private val rasPrefs: RasPrefs,
       private val datAgent: DatAgent = DatAgent(
         RunTimeVariables.instance.clientId,
         Environment.valueOf(RunTimeVariables.instance.environment)
     ),
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Starts false and changes only in canEnableSaveButton.
     */
    private val saveButtonEnabledState = MutableStateFlow(false)
    val updateSaveButton: StateFlow<Boolean> = saveButtonEnabledState.asStateFlow()
    /**
     * As a StateFlow it holds only the latest outcome and skips a value equal to the current one,
     * so collectors see the newest response rather than every write.
     */
    internal val mutableProfileResponseFlow = MutableStateFlow<ProfileResponse?>(null)
    val profileResponseFlow: StateFlow<ProfileResponse?> = mutableProfileResponseFlow.asStateFlow()
    /**
     * Has no replay, so a message emitted while nothing collects is lost. The strings are resource
     * ids converted with toString, so a collector must parse them back to Int to look up the text.
     */
    internal val mutablePasswordValidation = MutableSharedFlow<String>()
    val passwordValidation: SharedFlow<String> = mutablePasswordValidation.asSharedFlow()
    /**
     * Set only by processAccessToken, when a 200 response carries a non-empty action.
     */
    private val mutableWebViewAction = MutableStateFlow<String?>(null)
    val webViewAction: StateFlow<String?> = mutableWebViewAction.asStateFlow()
    /**
     * The !! makes construction throw NullPointerException when the argument is missing; the same
     * holds for the next three saved-state reads.
     */
    private val token: String = savedStateHandle.get<String>("TOKEN")!!
    private val userUuid: String = savedStateHandle.get<String>("USER_UUID")!!
    private val oauthParams: HashMap<String, String> = savedStateHandle.get<HashMap<String, String>>("OAUTH_PARAMS")!!
    /**
     * Published unchanged by sendProfileResponse.
     */
    internal var defaultProfileResponse: ProfileResponse = ProfileResponse()
    private val isAuthCode: Boolean = savedStateHandle.get<Boolean>("ISAUTHCODE")!!
    var finishUIonDialogDismiss: Boolean = false

    /**
     * Only emptiness is checked, so whitespace counts as input: (" ", "a", "b") enables the
     * button.
     */
    fun canEnableSaveButton(oldPassword: String, newPassword: String, confirmNewPassword: String) {
        saveButtonEnabledState.value =
            oldPassword.isNotEmpty() && newPassword.isNotEmpty() && confirmNewPassword.isNotEmpty()
    }

    /**
     * The DAT is fetched before any local check, so even a mismatch message needs a successful
     * DAT. The checks run in order: old "a", new "a", confirm "b" reports only same_password.
     */
    fun saveButtonClicked(oldPassword: String, newPassword: String, confirmPassword: String) {
        viewModelScope.launch {
            // A null from getDat becomes a default DatResponse, and that object's isSuccess result
            // decides the branch.
            val datTokenResponse = datAgent.getDat() ?: DatResponse()
            if (datTokenResponse.isSuccess()) {
                when {
                    oldPassword == newPassword -> mutablePasswordValidation.emit(R.string.same_password.toString())
                    newPassword != confirmPassword -> mutablePasswordValidation.emit(R.string.different_new_and_confirm_password.toString())
                    else -> {
                        try {
                            // Checked before the !! below, so a missing key is reported as a
                            // NULL_VALUE system exception instead of throwing.
                            if (datTokenResponse.strippedPublicKey == null) {
                                handleException(SystemException.NullPointer(ExceptionCode.NULL_VALUE.errorCode, "public key used for encoding password is null."))
                                return@launch
                            }
                            val password =
                                Password.createPasswordInstance(
                                    newPassword,
                                    oldPassword,
                                    datTokenResponse.strippedPublicKey!!
                                )
                            updatePassword(password)
                        } catch (e: Exception) {
                            // Any exception that is not an ASDKException is replaced by
                            // UnknownCustomException, so its own message does not reach the UI.
                            handleException(if (e is ASDKException) e else CustomException.UnknownCustomException())
                        }
                    }
                }
            } else {
                handleException(datTokenResponse.asdkException)
            }
        }
    }

    /**
     * A null exception, as a failed DatResponse may carry, is turned into a DAT_FAILURE system
     * exception. This means a failure is always published with both a message and an error object.
     */
    private fun handleException(anException: ASDKException?) {
        if (anException == null) {
            with(
                exceptionHandler.getSystemException(
                    ExceptionCode.DAT_FAILURE,
                    ExceptionCode.DAT_FAILURE.errorDescription
                )
            ) {
                mutableProfileResponseFlow.value =
                    ProfileResponse(
                        errorMessage = message,
                        errorObject = this
                    )
            }
        } else {
            mutableProfileResponseFlow.value =
                ProfileResponse(
                    errorMessage = anException.message,
                    errorObject = anException
                )
        }
    }

    /**
     * Runs inside the coroutine launched by saveButtonClicked.
     */
    private suspend fun updatePassword(password: Password) {

        // Not-me users carry their own session id instead of the stored one
        val sessionId =
            if (runTimeVariables.isNotMeUser) runTimeVariables.notMeSessionId else rasPrefs.readString(
                "com.valsaro.rassdk_session_id"
            )
        // Without a session id no request is sent; the failure is reported as NoSessionException.
        if (sessionId == null) {
            AsdkLog.e("SessionId is null")
            handleException(CustomException.NoSessionException())
        } else {
            val keyInfo = KeyInfo(accessToken = token, sessionId = sessionId)
            // Carries the runtime transaction id, the saved user uuid, the literal "profile" and
            // the built password.
            val data = Data(runTimeVariables.transId, userUuid, "profile", password)
            val updatePasswordRequest = UpdatePasswordRequest(oauthParams = oauthParams, keyInfo = keyInfo, data = data)
            // collect suspends until the use case's flow completes, and each value it emits goes
            // to the collector built around this view model.
            changePasswordUseCase.invoke(updatePasswordRequest)
                .collect(ChangePasswordViewModelUpdatePasswordClosure2(this))
        }
    }

    /**
     * The 303 check comes first, so a Sprint callback wins even when a token is present. When
     * neither branch applies, nothing is published and only the log line runs.
     */
    private fun handleAccessTokenResponse(accessTokenResponse: AccessTokenResponse) {
        // Status 303 marks an unsupported Sprint user
        if (accessTokenResponse.sprintUserCallBackData?.statusCode == 303) {
            rasAgent.setSprintUserCallBackData(accessTokenResponse.sprintUserCallBackData)
            mutableProfileResponseFlow.value =
                ProfileResponse(
                    errorMessage = ExceptionCode.UN_SUPPORTED_SPRINT_USER.errorDescription,
                    errorObject = exceptionHandler.getCustomException(
                        ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                        ExceptionCode.UN_SUPPORTED_SPRINT_USER.errorDescription
                    )
                )
        } else if (accessTokenResponse.accessToken != null)
            processAccessToken(accessTokenResponse)
        AsdkLog.d("Forgot Password or Action success response : $accessTokenResponse")
    }

    /**
     * Mirrors handleAccessTokenResponse, except that a non-null auth code is published directly as
     * success, with no further checks.
     */
    private fun handleAuthCodeResponse(authCodeResponse: AuthCodeResponse) {
        if (authCodeResponse.sprintUserCallBackData?.statusCode == 303) {
            rasAgent.setSprintUserCallBackData(authCodeResponse.sprintUserCallBackData)
            mutableProfileResponseFlow.value =
                ProfileResponse(
                    errorMessage = ExceptionCode.UN_SUPPORTED_SPRINT_USER.errorDescription,
                    errorObject = exceptionHandler.getCustomException(
                        ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                        ExceptionCode.UN_SUPPORTED_SPRINT_USER.errorDescription
                    )
                )
        } else if (authCodeResponse.authCode != null)
            mutableProfileResponseFlow.value = ProfileResponse(isSuccess = true)
        AsdkLog.d("Forgot Password or Action success response : $authCodeResponse")
    }

     /**
      * An ASDKException is kept as it is; any other exception is wrapped by the exception handler
      * with its own message.
      */
     fun onError(ex: Exception) {
        AsdkLog.d("Forgot Password or Action error response : ${ex.message}")
        val e =
            if (ex is ASDKException) ex else exceptionHandler.getSystemException(
                ex,
                ex.message
            )
        mutableProfileResponseFlow.value =
            ProfileResponse(
                errorMessage = e.message,
                errorObject = e
            )
    }

     /**
      * Dispatches on the runtime type of result. Any other type, including null, is only logged
      * and leaves the flow unchanged.
      */
     fun onSuccess(response: Response<*>) {
        when (response.result) {
            is AccessTokenResponse -> {
                handleAccessTokenResponse(response.result as AccessTokenResponse)
            }
            is AuthCodeResponse -> {
                handleAuthCodeResponse(response.result as AuthCodeResponse)
            }
            else -> AsdkLog.d("Forgot password or Action response is null:")
        }
        }

    /**
     * The DAT token comes first. loginHint is null when oauthParams has no login_hint entry, and
     * on DAT failure the page is not shown.
     */
    fun startServerActionFlow(context: Context, responseCallbackListener: ResponseCallbackListener, action: String){
        viewModelScope.launch {
        val datTokenResponse = datAgent.getDat() ?: DatResponse()
            AsdkLog.d("DAT response success = ${datTokenResponse.isSuccess()}")
            if (datTokenResponse.isSuccess()) {
                val loginHint = oauthParams[LOGIN_HINT]
                actionsAgent.showServerActionPage(
                    context,
                    datTokenResponse.datToken!!,
                    oauthParams,
                    action,
                    loginHint,
                    responseCallbackListener
                )
            } else {
                handleException(datTokenResponse.asdkException)
            }
        }
    }

    /**
     * errorCode is turned into its decimal string before it is compared with BAD_REQUEST's code.
     * Only that case gets an error object; other codes publish the message alone.
     */
    fun onError(errorCode: Int, message: String, failUrl: String) {
        AsdkLog.d("Forgot Password or Action error response : $message")
        if (errorCode.toString() == ExceptionCode.BAD_REQUEST.errorCode) {
            mutableProfileResponseFlow.value =
                ProfileResponse(
                    errorMessage = message,
                    errorObject = ASDKException(errorCode.toString(), message)
                )
        } else {
            mutableProfileResponseFlow.value = ProfileResponse(errorMessage = message)
            if (runTimeVariables.isWebFlowToolbarCloseIconClicked) {
                // Clears the close-icon flag only on the non-bad-request path.
                runTimeVariables.isWebFlowToolbarCloseIconClicked = false
            }
        }
    }


    /**
     * The three parts are handled in order and each writes the same flow, so when several are set
     * the later one replaces the earlier; an exception outranks a token or code.
     */
    fun consumeActionsActivityResult(actionsResult: ActionsResult) {
        actionsResult.accessTokenResponse?.let {
            handleAccessTokenResponse(it)
        }
        actionsResult.authCodeResponse?.let {
            handleAuthCodeResponse(it)
        }
        actionsResult.exception?.let {
            // Only a bad-request exception keeps its error object; other codes publish just the
            // message.
            if (it.code == ExceptionCode.BAD_REQUEST.errorCode) {
                mutableProfileResponseFlow.value =
                    ProfileResponse(
                        errorMessage = it.message,
                        errorObject = it
                    )
            } else {
                mutableProfileResponseFlow.value =
                    ProfileResponse(
                        errorMessage = it.message
                    )
            }
            AsdkLog.e("Actions error response : ${it.getException()}")
        }

    }

    /**
     * Acts only on an empty error description with responseCode 200. A 200 with action "x" sets
     * webViewAction to "x" instead of success, and a non-200 code with no description publishes
     * nothing.
     */
    private fun processAccessToken(accessTokenResponse: AccessTokenResponse) {
        if (accessTokenResponse.errorDescription.isNullOrEmpty()) {
            accessTokenResponse.action.let { action ->
                if (accessTokenResponse.responseCode == 200) {
                    if (action.isNullOrEmpty()) {
                        mutableProfileResponseFlow.value = ProfileResponse(isSuccess = true)
                    } else mutableWebViewAction.value = accessTokenResponse.action
                }
            }
        } else {
            // The numeric response code becomes the exception's string error code, for example 500
            // becomes "500".
            mutableProfileResponseFlow.value =
                ProfileResponse(
                    errorMessage = accessTokenResponse.errorDescription,
                    errorObject = ASDKException(
                        errorCode = accessTokenResponse.responseCode.toString(),
                        message = accessTokenResponse.errorDescription
                    )
                )
        }
    }


    /**
     * ISAUTHCODE from saved state decides whether the auth-code page or the access-token page
     * opens. Both receive the same token, login hint, parameters and listener.
     */
    fun forgotPassword(
        context: Context,
        forgotPasswordResponseCallbackListener: ForgotPasswordResponseCallbackListener
    ) {
        viewModelScope.launch {
            val datTokenResponse = datAgent.getDat() ?: DatResponse()
            AsdkLog.d("DAT response success = ${datTokenResponse.isSuccess()}")
            if (datTokenResponse.isSuccess()) {
                val loginHint = oauthParams[LOGIN_HINT]
                if (isAuthCode) {
                    forgotPasswordAgent.showForgotPasswordPageAuthCode(
                        context,
                        datTokenResponse.datToken,
                        loginHint,
                        oauthParams,
                        forgotPasswordResponseCallbackListener
                    )
                } else {
                    forgotPasswordAgent.showForgotPasswordPageAccessToken(
                        context,
                        datTokenResponse.datToken,
                        loginHint,
                        oauthParams,
                        forgotPasswordResponseCallbackListener
                    )
                }
            } else {
                handleException(datTokenResponse.asdkException)
            }
        }
    }
    /**
     * Replaces whatever outcome the flow held with defaultProfileResponse.
     */
    fun sendProfileResponse() {
        mutableProfileResponseFlow.value = defaultProfileResponse
    }
    companion object {
        /**
         * The key used to read the login hint from oauthParams.
         */
        const val LOGIN_HINT = "login_hint"
        /**
         * Returns the factory built around the activity, with defaultArgs null unless given, for
         * obtaining this view model with a SavedStateHandle.
         */
        fun provideFactory(activity: AppCompatActivity, defaultArgs: Bundle?= null): AbstractSavedStateViewModelFactory {
            return ChangePasswordViewModelCompanionProvideFactoryClosure(activity,defaultArgs)
        }
    }
}
