/*
 * Runs the screen that confirms a push login request by biometrics or PIN and reports the outcome
 * to the server. The constructor fills in missing trans_id and environment entries in the caller's
 * DAT params. It also picks the analytics page names and builds the DAT agent and the user info.
 * startAuthentication checks the request status and the offered methods, then calls
 * authorizeAuthCodeBio. That method takes one DAT, gets a BAS auth code through basAuthCode, and
 * on success sends "approved" through updatePushStatus; failures go through showFailureState,
 * which sends "denied" unless the status is "expired". The view sees results only through the
 * LiveData fields.
 */
package com.valsaro.pushhandlersdk.viewmodel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsaro.bassdk.BasAgentImpl
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pushhandlersdk.R
import com.valsaro.pushhandlersdk.model.BioResponse
import com.valsaro.pushhandlersdk.model.PushStatusResponse
import com.valsaro.ras.RasAgentImpl
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.remmodule.GenerateRemReport
import com.valsaro.remmodule.PrimaryAppParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import push.BioPushService
import push.PushHandlerImpl
import java.util.UUID

/**
 * Holds the state of one push confirmation. The constructor writes defaults into the caller's
 * datParams map, so the caller sees the added keys.
 */
class PushBioAuthenticationViewModel(
    //  Bio/PIN info screen view's activity to access context.
    val activity: Activity,
    //  Current push handler instance to update push confirmation status on server.
    val pushSession: BioPushService?,
    //  Bio flow params from calling app to generate DAT table.
    val datParams: MutableMap<String, String>,
    //  Push instance type (2FA/1FA/Care).
    val pushRequesterType: String,
    //  Check 2fa is configured for current push notification
    private val twoFactorEnabled: Boolean
) : ViewModel() {

    /**
     * Holds the subscriptions started by authorizeAuthCodeBio and updatePushStatus.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null when createDatAgent catches an ASDKException or init fails before it; both request
     * flows read their DAT from this agent.
     */
    private var datAgent: DatSdkAgentImpl? = null
    /**
     * Built in init from the client id, trans id and current UUID, and passed as is to
     * basAuthCode; null if building it throws.
     */
    private var userInfo: UserInfo? = null
    /**
     * Set to true by startAuthentication and updatePushStatus; updatePushStatus clears it when the
     * DAT arrives and again when the request succeeds or fails.
     */
    private val loadingState = MutableLiveData(false)
    /**
     * Carries the error message of a failed auth-code or push-status request, set only when that
     * message is non-null.
     */
    internal val messageLiveData = MutableLiveData<String>()
    /**
     * Starts as "default"; later becomes "success", "failure", or the error's message, which may
     * be null.
     */
    internal val bioResponseLiveData = MutableLiveData(BioResponse("default"))

    private val iconLiveData = MutableLiveData(R.drawable.ic_user_smile)
    /**
     * Has no initial value until a success or failure state sets the check or cancel drawable.
     */
    private val checkIconLiveData = MutableLiveData<Int>()

    private val titleLiveData = MutableLiveData<String>()

    private val messageTextLiveData = MutableLiveData<String>()
    /**
     * Shared by both request flows; each flow sets flow, component, auth params, session TTL and
     * trans id again before fetching a DAT.
     */
    private val paramsBuilder = PrimaryAppParams.Builder()

    //  App's scr name on bio screen success/cancel flow
    internal var successPageName: String = ""
    /**
     * Filled by setAnalyticsPages during init, so both page names are set before any flow can read
     * them.
     */
    internal var failurePageName: String = ""


    /**
     * The defaults must be written before createDatAgent, which reads trans_id and environment
     * with !!. Example: {client_id=x} becomes {client_id=x, trans_id=<random UUID>,
     * environment=PROD}. Keys the caller already supplied are kept.
     */
    init {
        if (!datParams.containsKey("trans_id")) {
            datParams["trans_id"] = UUID.randomUUID().toString()
        }
        if (!datParams.containsKey("environment")) {
            datParams["environment"] = Environment.PROD.name
        }
        // Publishes the completed params as the runtime OAuth params, which both request flows
        // later pass to paramsBuilder.authparams.
        RunTimeVariables.getInstance().oauthParams = datParams
        setAnalyticsPages()
        try {
            val applicationContext: Context = activity.applicationContext
            datAgent = createDatAgent()

            // fetchCurrentUuid also stores the UUID in currentUuid, which authorizeAuthCodeBio
            // later passes to basAuthCode.
            userInfo = UserInfo.getInstance(activity)
                .bioUpdateEmail(false)
                .clientId(datParams["client_id"])
                .isPrimaryUser(true)
                .userId(fetchCurrentUuid())
                .transId(datParams["trans_id"])
        } catch (e: Exception) {
            // A failure here only gets logged, so the view model is still created with datAgent or
            // userInfo left null.
            AsdkLog.e(e)
        }
    }

    val bioResponseData get() = bioResponseLiveData
    val loadingData get() = loadingState
    val iconData get() = iconLiveData
    val checkIconData get() = checkIconLiveData
    val titleData get() = titleLiveData
    val messageData get() = messageTextLiveData
    /**
     * Set by the caller before startAuthentication; a single-method request goes ahead only when
     * this is "not_received", ignoring case.
     */
    var requestStatus: String? = null
    /**
     * Forwarded unchanged to requestPushConfirmation; may be null.
     */
    var pushToken: String? = null
    /**
     * Updated by each successful fetchCurrentUuid; keeps its last value when the lookup throws.
     */
    var currentUuid: String? = null

    /**
     * Takes only the first DAT emitted, passes it through the closure and chains into basAuthCode
     * with the cached currentUuid. On success it sets the response, sends "approved" and shows the
     * success UI, in that order. On error the message drives the failure path, and a session
     * action is recorded for the bio_push report.
     */
    @Throws(ASDKException::class)
    private fun authorizeAuthCodeBio() {
        paramsBuilder.flow("bio_push")
            .flowcomponent("login")
            .authparams(RunTimeVariables.getInstance().oauthParams)
            .ssottlremaining((pushSession as PushHandlerImpl?)!!.getSessionTtl())
            .transid(RunTimeVariables.getInstance().transId)

        val disposable = datAgent!!.datForASDK
            .take(1)
            .map { PushBioAuthenticationViewModelAuthorizeAuthCodeBioClosure(it) }
            .flatMap {
                // Set before the auth-code request so the bio_push report carries the saved user
                // id.
                GenerateRemReport.getPrimaryAppParams("bio_push")
                    .LOGINID =
                        RasPrefs.getInstance().readString("com.valsaro.userId")
                // If basAuthCode caught an exception, its empty Observable completes with no item,
                // so neither subscriber branch below runs.
                basAuthCode(currentUuid, it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    AsdkLog.d("AuthCodeResponse received")
                    bioResponseLiveData.value = BioResponse("success")
                    updatePushStatus("approved")
                    showSuccessState()
                }, { e ->
                    AsdkLog.i("Info ==> %s", e)
                    AsdkLog.d("Error ${e.message}")
                    bioResponseLiveData.value = BioResponse(e.message)
                    // Only a non-null message triggers the failure UI and the "denied" update; the
                    // session action below is recorded either way.
                    e.message?.let {
                        messageLiveData.value = it
                        showFailureState("CANCELED")
                    }
                    // Builds the session action from the error and the network-or-cached time,
                    // then adds it to the bio_push report.
                    val refreshSessionAction = SessionAction.Builder()
                    GenerateRemReport.handleCheckedException(
                        refreshSessionAction, e, NetworkTime.instance
                            .getSystemOrCachedTime(), "bio_push"
                    )
                    GenerateRemReport.addSessionAction(
                        activity.applicationContext,
                        refreshSessionAction.build(), "bio_push"
                    )
                }
            )
        disposables.add(disposable)
    }

    /**
     * Returns null instead of throwing; on success it also caches the value in currentUuid.
     */
    fun fetchCurrentUuid(): String? {
        return try {
            RasAgentImpl.getInstance().getCurrentUUID(activity.applicationContext).also {
                currentUuid = it
            }
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Requests a BAS auth code for the biometric push flow.
     *
     * @param userUUID current user uuid
     * @param datForCache Digital Access Token (DAT) for the request
     * @return The auth code response stream, or an empty one on failure.
     */

    fun basAuthCode(userUUID: String?, datForCache: String?) = try {
        val bas = BasAgentImpl.getInstance(activity)
        val dorroTroInitErrorHandler = PushBioAuthenticationViewModelBasAuthCodeClosure2(this)
        // Runs as its own subscription on the io scheduler; the auth-code request below does not
        // wait for its result.
        bas.initDorroTroForReg()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                PushBioAuthenticationViewModelBasAuthCodeClosure(result)
            }, { error: Throwable? ->
                dorroTroInitErrorHandler(error)
            })
        val authCodeErrorHandler = PushBioAuthenticationViewModelBasAuthCodeClosure4(this)
        // Returns this stream for the caller to subscribe to; doOnError passes errors to the
        // handler built above, and they still reach the subscriber's error branch.
        bas.basAuthCode(userInfo, userUUID, datForCache, true)
            .doOnNext { result ->
                PushBioAuthenticationViewModelBasAuthCodeClosure3(result)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e: Throwable? ->
                authCodeErrorHandler(e)
            }
    } catch (e: Exception) {
        // Only exceptions thrown while building the streams land here; errors raised inside them
        // travel through the Observable.
        AsdkLog.d("Error message: ${e.message}")
        Observable.empty<Nothing>()
    }

    /**
     * Uses substring checks in order, so a type holding both "2FA" and "1FA" gets the 2FA pages.
     * Any other type, such as "Care", gets the Care pages; for example, "Bio1FA" maps to
     * BioPush1FAFailure and BioPush1FASuccess.
     */
    private fun setAnalyticsPages() {
        when {
            pushRequesterType.contains("2FA") -> {
                failurePageName = "BioPush2FAFailure"
                successPageName = "BioPush2FASuccess"
            }

            pushRequesterType.contains("1FA") -> {
                failurePageName = "BioPush1FAFailure"
                successPageName = "BioPush1FASuccess"
            }

            else -> {
                failurePageName = "BioPushCareFailure"
                successPageName = "BioPushCareSuccess"
            }
        }
    }

    /**
     * Catches only ASDKException; a missing client_id makes !! throw NullPointerException, which
     * reaches init's catch instead.
     */
    private fun createDatAgent() = try {
        DatSdkAgentImpl.getInstance(
            datParams["environment"]!!,
            datParams["client_id"]!!,
            datParams["trans_id"]!!
        )
    } catch (exception: ASDKException) {
        AsdkLog.e(exception)
        null
    }

    /**
     * Shows loading, takes one DAT and sends the status with pushToken and trans_id through the
     * push handler. On success it marks the bio_push report successful and generates it. On
     * failure it records a session action and still generates the report.
     */
    private fun updatePushStatus(status: String) {
        loadingState.value = true
        paramsBuilder.flow("bio_push")
            .flowcomponent("login")
            .authparams(RunTimeVariables.getInstance().oauthParams)
            .ssottlremaining((pushSession as PushHandlerImpl?)!!.getSessionTtl())
            .transid(RunTimeVariables.getInstance().transId)
        val disposable = datAgent!!.datForASDK
            .take(1)
            .map { PushBioAuthenticationViewModelUpdatePushStatusClosure(it) }
            .flatMap<PushStatusResponse> {
                // Clears loading as soon as the DAT arrives, before the confirmation request
                // finishes.
                loadingState.postValue(false)
                GenerateRemReport.getPrimaryAppParams("bio_push")
                    .LOGINID =
                        RasPrefs.getInstance().readString("com.valsaro.userId")
                (pushSession!! as PushHandlerImpl).requestPushConfirmation(
                    status,
                    pushToken,
                    datParams["trans_id"],
                    it
                ) as Observable<PushStatusResponse>
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it ->
                    GenerateRemReport.getPrimaryAppParams("bio_push").status = "success"
                    GenerateRemReport.generateRemReport(
                        activity.applicationContext,
                        datAgent!!.currentDat,
                        "bio_push"
                    )
                    loadingState.value = false
                    AsdkLog.d("Success Response : ${it.status}")
                }, {
                    AsdkLog.i("Info ==> %s", it)
                    loadingState.value = false
                    AsdkLog.d("Success Response : ${it.message}")
                    it.message?.let { it1 ->
                        messageLiveData.value = it1
                        showFailureState("CANCELED")
                    }
                    val refreshSessionAction = SessionAction.Builder()
                    GenerateRemReport.handleCheckedException(
                        refreshSessionAction, it, NetworkTime.instance
                            .getSystemOrCachedTime(), "bio_push"
                    )
                    GenerateRemReport.addSessionAction(
                        activity.applicationContext,
                        refreshSessionAction.build(), "bio_push"
                    )
                    GenerateRemReport.generateRemReport(
                        activity.applicationContext,
                        datAgent!!.currentDat, "bio_push"
                    )
                }
            )
        disposables.add(disposable)
    }

    /**
     * The icon and message wording depend on twoFactorEnabled (PIN or bio), while the title and
     * check icon are the same for both. It then stops the NativeBioPush page view and starts the
     * success page view.
     */
    private fun showSuccessState() {
        when {
            twoFactorEnabled -> {
                iconLiveData.value = R.drawable.join_dude_satisfied
                messageTextLiveData.value =
                    activity.resources.getString(R.string.pin_confirmed_text_msg)
            }

            else -> {
                iconLiveData.value = R.drawable.user_satisfied_icon
                messageTextLiveData.value =
                    activity.resources.getString(R.string.bio_confirmed_msg)
            }
        }
        titleLiveData.value = activity.resources.getString(R.string.bio_confirmed_title)
        checkIconLiveData.value = R.drawable.check

        TmoAnalytics.pageViewStop(
            "True Native",
            "NativeBioPush"
        ).componentId(PushBioAuthenticationViewModel::class.java.name).build()
        TmoAnalytics.pageViewStart("True Native", successPageName)
            .componentId(PushBioAuthenticationViewModel::class.java.name).build()
        TmoAnalytics.pageViewAdobe("True Native", successPageName)
            .componentId(PushBioAuthenticationViewModel::class.java.name).build()
    }

    /**
     * Any status other than exactly "expired" first sends "denied". For example, "CANCELED",
     * "denied" and "EXPIRED" all do, because the comparison is case-sensitive.
     */
    internal fun showFailureState(verificationStatus: String) {
        if (verificationStatus != "expired") {
            updatePushStatus("denied")
        }
        iconLiveData.value = R.drawable.ic_pin_oops
        checkIconLiveData.value = R.drawable.ic_cancel
        titleLiveData.value = activity.resources.getString(R.string.bio_failure_title)

        messageTextLiveData.value = when {
            twoFactorEnabled -> activity.resources.getString(R.string.bio_failure_msg_2FA)
            else -> activity.resources.getString(R.string.bio_failure_msg)
        }

        TmoAnalytics.pageViewStop(
            "True Native",
            "NativeBioPush"
        ).componentId(PushBioAuthenticationViewModel::class.java.name).build()
        TmoAnalytics.pageViewStart("True Native", failurePageName)
            .componentId(PushBioAuthenticationViewModel::class.java.name).build()
        TmoAnalytics.pageViewAdobe("True Native", failurePageName)
            .componentId(PushBioAuthenticationViewModel::class.java.name).build()
    }

    /**
     * One method proceeds only when requestStatus is "not_received", ignoring case. Two methods
     * proceed whatever the status. With two methods the first slot is checked before the second,
     * and if neither holds "bio" no request starts.
     */
    fun startAuthentication(notificationMethods: Array<String>) {
        loadingState.value = true
        when {
            // A null requestStatus makes this false. Example: status "NOT_RECEIVED" with ["bio"]
            // authorizes, while ["pin"] starts nothing.
            requestStatus.equals("not_received", true) && notificationMethods.size == 1 -> {
                when {
                    notificationMethods[0].equals("bio", true) -> {
                        // An empty or null UUID sets "failure" and shows the failure state with
                        // "denied", which still sends a denied status.
                        if (!TextUtils.isEmpty(fetchCurrentUuid())) {
                            authorizeAuthCodeBio()
                        } else {
                            bioResponseLiveData.value = BioResponse("failure")
                            showFailureState("denied")
                        }
                    }
                }
            }

            notificationMethods.size == 2 -> {
                when {
                    notificationMethods[0].equals("bio", true) -> {
                        if (!TextUtils.isEmpty(fetchCurrentUuid())) {
                            authorizeAuthCodeBio()
                        } else {
                            bioResponseLiveData.value = BioResponse("failure")
                            showFailureState("denied")
                        }
                    }

                    notificationMethods[1].equals("bio", true) -> {
                        if (!TextUtils.isEmpty(fetchCurrentUuid())) {
                            authorizeAuthCodeBio()
                        } else {
                            bioResponseLiveData.value = BioResponse("failure")
                            showFailureState("denied")
                        }
                    }
                }
            }

            else -> {
                // Reached for any other method count, or for one method when the status is not
                // "not_received"; this is the only branch that clears loading itself.
                loadingState.value = false
                AsdkLog.d("request is already $requestStatus")
            }
        }
    }
}
