/*
 * Drives a biometric push confirmation screen. Construction fills in default trans_id and
 * environment values, publishes the parameters as runtime OAuth params and tries to build a DAT
 * agent. validatePushRequest starts a bio_push REM report, takes one DAT token and asks the
 * controller for the push status. On the main thread it then publishes the response, derives the
 * status and elapsed-time text through updateStatusDisplay, and arms an expiry timer with
 * scheduleExpiry. A failure instead publishes a synthetic failure response and an error message,
 * then records a REM session action and report; the subscription is collected in disposables.
 */
package com.valsaro.pushhandlersdk.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pushhandlersdk.R
import com.valsaro.pushhandlersdk.model.Location
import com.valsaro.pushhandlersdk.model.PushRequestResponse
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.remmodule.GenerateRemReport
import com.valsaro.remmodule.PrimaryAppParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import push.BioPushService
import push.PushHandlerImpl
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

class PushBioConfirmationViewModel(
    val activity: Activity,
    val controller: BioPushService,
    val datParams: MutableMap<String, String>,
    val pushRequesterType: String
) : ViewModel() {

    /**
     * Holds the push-status subscription created by validatePushRequest.
     */
    val disposables = CompositeDisposable()

    /**
     * Starts false; validatePushRequest sets it true, and the null-agent branch and both
     * subscription callbacks set it back to false.
     */
    val isLoading = MutableLiveData<Boolean>(false)
    val errorMessage = MutableLiveData<String>()
    val response = MutableLiveData<PushRequestResponse>()
    val location = MutableLiveData<Location>()
    /**
     * Holds either ("denied", server status) from updateStatusDisplay or ("expired", "status")
     * from the scheduleExpiry timer.
     */
    val statusResult = MutableLiveData<Pair<String, String>>()
    /**
     * Written only by updateStatusDisplay with a localized elapsed-time string.
     */
    val timestampText = MutableLiveData<String>()

    /**
     * Shared builder that validatePushRequest reconfigures before each REM report flow.
     */
    val paramsBuilder: PrimaryAppParams.Builder = PrimaryAppParams.Builder()
    /**
     * These aliases are the same LiveData instances as the fields above, so a write through either
     * name is seen through both.
     */
    val errorMessageData: MutableLiveData<String> = errorMessage
    val loadingData: MutableLiveData<Boolean> = isLoading
    val locationData: MutableLiveData<Location> = location
    val statusData: MutableLiveData<Pair<String, String>> = statusResult
    val timestampData: MutableLiveData<String> = timestampText

    /**
     * Stays null when agent creation fails; validatePushRequest then only clears the loading
     * state.
     */
    var datSdkAgent: DatSdkAgentImpl? = null

    /**
     * Defaults must be filled in before the map is published and before createDatSdkAgent reads it
     * with non-null assertions.
     */
    init {
        // A caller-supplied trans_id is kept; only a missing key gets a fresh random UUID.
        if (!datParams.containsKey("trans_id")) {
            datParams["trans_id"] = UUID.randomUUID().toString()
        }
        if (!datParams.containsKey("environment")) {
            datParams["environment"] = Environment.PROD.name
        }
        // Publishes the completed parameters, which validatePushRequest later reads back as
        // authparams.
        RunTimeVariables.getInstance().oauthParams = datParams
        // If agent creation fails, datSdkAgent stays null and validatePushRequest only clears the
        // loading state.
        try {
            datSdkAgent = createDatSdkAgent()
        } catch (e: Exception) {
            AsdkLog.e(e)
        }
    }

    /**
     * Returns null when the agent factory throws ASDKException; a missing environment, client_id
     * or trans_id key throws NullPointerException to the caller.
     */
    fun createDatSdkAgent(): DatSdkAgentImpl? {
        return try {
            DatSdkAgentImpl.getInstance(
                datParams["environment"]!!,
                datParams["client_id"]!!,
                datParams["trans_id"]!!
            )
        } catch (e: ASDKException) {
            AsdkLog.e(e)
            null
        }
    }

    // Marks the request as expired once its expiry time has passed.
    fun scheduleExpiry() {
        // Does nothing until a push response has been stored.
        val validationResponse = response.value ?: return
        // Posts to the main looper, so the LiveData is set with .value on the main thread.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            statusResult.value = Pair("expired", "status")
        }, run {
            val inputFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            inputFormat.timeZone = TimeZone.getTimeZone("GMT")
            val systemTime = NetworkTime.instance.getSystemOrCachedTime()
            val expiresInDate = inputFormat.parse(validationResponse.expiresIn!!)
            val delay = expiresInDate!!.time - systemTime
            if (delay > 0) delay else 0L
        })
    }

    /**
     * Matches by substring with 2FA checked first, so a type containing both tags yields the 2FA
     * name; anything else falls back to Care.
     */
    val signInTypeName: String get() = when {
        pushRequesterType.contains("2FA") -> "BioPushConfirmSignIn2FA"
        pushRequesterType.contains("1FA") -> "BioPushConfirmSignIn1FA"
        else -> "BioPushConfirmSignInCare"
    }

    fun updateStatusDisplay(push: PushRequestResponse) {
        // Expired or failed responses are marked denied and leave the timestamp text untouched.
        if (push.isExpired || push.status.equals(
                "failure",
                ignoreCase = true
            )
        ) {
            statusResult.value = Pair("denied", push.status)
            return
        }
        // Without a creation time, the timestamp text keeps its previous value.
        val createdAt = push.createdAt ?: return
        val inputFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        inputFormat.timeZone = TimeZone.getTimeZone("GMT")
        val createdAtDate = inputFormat.parse(createdAt)
        // Compares whole minutes since the epoch and subtracts one more; for example, now at
        // 12:10:40 and creation at 12:05:10 give 10 − 5 − 1 = 4. The GMT zone on the Calendar does
        // not change the epoch milliseconds read back.
        val minutesSinceCreation = (TimeUnit.MILLISECONDS.toMinutes(
            Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone("GMT")
                timeInMillis = NetworkTime.instance.getSystemOrCachedTime()
            }.time.time
        ) - TimeUnit.MILLISECONDS.toMinutes(createdAtDate.time)) - 1
        // 2 to 30 shows "n m ago", above 30 shows the over-30 text, and anything below 2,
        // including negatives from clock skew, shows "just now"; null resources yield a null
        // value.
        timestampText.value = when {
            minutesSinceCreation in 2..30 -> activity.resources?.getString(
                R.string.timestamp_n_m_ago, minutesSinceCreation
            )

            minutesSinceCreation > 30 -> activity.resources?.getString(R.string.timestamp_over_30m)
            else -> activity.resources?.getString(R.string.timestamp_just_now)
        }
    }

    fun validatePushRequest(deepLinkUrl: String?) {
        isLoading.value = true
        // The cast requires the controller to be a PushHandlerImpl; any other BioPushService
        // implementation throws ClassCastException here.
        paramsBuilder.flow("bio_push")
            .authparams(RunTimeVariables.getInstance().oauthParams)
            .flowcomponent("login")
            .ssottlremaining((controller as PushHandlerImpl).getSessionTtl())
            .transid(RunTimeVariables.getInstance().transId)
        GenerateRemReport.startNewRemReportFlow(activity, "bio_push", paramsBuilder.build())

        // With no agent, the let below is skipped and nothing but the loading flag changes.
        if (datSdkAgent == null) {
            isLoading.value = false
        }
        try {
            datSdkAgent?.let {
                // Takes only the first DAT emission, so a single token leads to a single status
                // request.
                it.datForASDK
                    .take(1)
                    .map { datResponse: DatResponse -> datResponse.datToken }
                    .flatMap { lDat ->
                        GenerateRemReport.getPrimaryAppParams("bio_push")
                            .LOGINID =
                                RasPrefs.getInstance().readString("com.valsaro.userId")
                            
                        // A null token makes the !! throw inside the operator, so it reaches the
                        // error callback below rather than the surrounding catch.
                        controller.requestPushStatus(lDat!!, deepLinkUrl)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { pushResponse ->
                            AsdkLog.d("Request Response : " + pushResponse.statusDescription)
                            GenerateRemReport.getPrimaryAppParams("bio_push").status = "success"
                            isLoading.value = false
                            // Stored before scheduleExpiry, which reads it back and does nothing
                            // when it is absent.
                            response.value = pushResponse
                            updateStatusDisplay(pushResponse)
                            scheduleExpiry()
                        },
                        { e ->
                            AsdkLog.i("Info ==> %s", e)
                            isLoading.value = false
                            // The synthetic failure status makes updateStatusDisplay publish the
                            // denied state.
                            response.value =
                                PushRequestResponse("failure")
                            updateStatusDisplay(response.value!!)
                            // Only a non-null message replaces errorMessage; otherwise the
                            // previous value stays.
                            e.message?.let {
                                errorMessage.setValue(e.message)
                            }
                            // Records the error as a session action timestamped with GMT network
                            // time, then generates the REM report with the agent's current DAT.
                            val builder = SessionAction.Builder()
                            val calendar: Calendar = Calendar.getInstance()
                            calendar.timeZone = TimeZone.getTimeZone("GMT")
                            calendar.setTimeInMillis(
                                NetworkTime.instance.getSystemOrCachedTime()
                            )
                            GenerateRemReport.handleCheckedException(
                                builder,
                                e,
                                calendar.time.time,
                                "bio_push"
                            )
                            val action = builder.build()
                            GenerateRemReport.addSessionAction(
                                activity.applicationContext,
                                action,
                                "bio_push"
                            )
                            GenerateRemReport.generateRemReport(
                                activity.applicationContext,
                                it.currentDat,
                                "bio_push"
                            )
                        }
                    ).let { disposables.add(it) }
            }
        } catch (e: ASDKException) {
            // Only an ASDKException thrown while building the chain lands here, and in that case
            // isLoading stays true.
            AsdkLog.e(e)
        }
    }
}
