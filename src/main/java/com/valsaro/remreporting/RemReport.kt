/*
 * A data class that collects one flow's report and serializes it to JSON. It combines constructor
 * values, device, app and runtime details read once at construction, and a list of session
 * actions. The init block must complete authParams before clientId is read from it, and it
 * launches a background fetch of the start time. Callers add actions through addAction or
 * prepareRemReport. prepareRemReport also copies the last action's results and sets the end time.
 * createReport, which toString also uses, prepares every action and then serializes the whole
 * object.
 */
package com.valsaro.remreporting

import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import com.valsaro.commonssdk.CommonConstants
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AsdkDateUtils
import com.valsaro.commonssdk.utils.BasUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

@Keep
data class RemReport(
    val flow: String,
    val flowComponent: String,
    var ssoTtlRemaining: String? = null,
    var loginId: String? = null,
    var status: String = "success",
    val authParams: MutableMap<String, String>,
    var systemMessage: String? = null,
    var userMessage: String? = null,
    val isDeviceBioEnrolled: String = BasUtils.isBioEnrolled.toString(),
    val isDeviceBioRegistered: String = RunTimeVariables.getInstance().isBioRegistered.toString(),
    val biometryType: String = BasUtils.bioMetricType.lowercase(),
    var failureReason: String? = null,
    val initiatingAction: String? = null,
    var errorCode: String? = null,
    var errorDescription: String? = null,
    val uuid: String?=null,
    var responseSelection: String? = null
    ) {


    var sdkName: String? = null
        private set
    /**
     * Stays null until setTransEndTime runs, which prepareRemReport does.
     */
    private var transEndTime: String? = null

    // Runs before the properties below, so clientId sees the completed authParams
    init {
        // A non-empty loginId is stored under login_hint, so the map is no longer empty and the
        // runtime oauthParams below are skipped. For example, loginId "a" with an empty map gives
        // {login_hint=a, client_id=runtime id}.
        if (!loginId.isNullOrEmpty()) {
            authParams[LOGIN_HINT] = loginId!!
        }
        // Runtime oauthParams are merged only when the caller passed an empty map and no loginId.
        if (authParams.isNullOrEmpty())
            authParams.putAll(RunTimeVariables.getInstance().oauthParams)
        // A client_id supplied by the caller is kept; the runtime value only fills a missing key.
        if (!authParams.containsKey("client_id")) {
            authParams["client_id"] = RunTimeVariables.getInstance().clientId
        }

        // Only launches the time lookup; the result arrives asynchronously after construction
        // continues.
        setTransStartTime()
    }

    val sessionActions: MutableList<SessionActionData> = mutableListOf()

    private val networkType: String = NetworkUtils.getRemReportNetworkType()
    private val appVersion: String = DeviceUtils.getAppVersion()
    private val componentName: String = "sdk"
    private val deviceModel: String = CommonConstants.DEVICE_MODEL_DEFAULT
    private val deviceOSVersion: String = CommonConstants.DEVICE_OS_VERSION_DEFAULT
    private val platform: String = "android"
    private val sdkVersion: String = RunTimeVariables.getInstance().sdkVersion
    private val transId: String = RunTimeVariables.getInstance().transId
    private val appName: String = DeviceUtils.getAppName(AsdkContextProvider.context)
    private var microServiceEnv: String = RunTimeVariables.getInstance().environment.lowercase()
    private val sdkId: String = UUID.randomUUID().toString()
    /**
     * The init block has already put client_id into the map, so the fallback only applies if that
     * key is missing.
     */
    private val clientId: String = authParams["client_id"] ?: RunTimeVariables.getInstance().clientId
    /**
     * Starts as the device clock formatted by AsdkDateUtils; internal, so other code in the module
     * can replace it.
     */
    internal var transStartTime: String = AsdkDateUtils.formatTimeStamp(System.currentTimeMillis())
    private val isDeviceBioCapable: String = BasUtils.isBioCapabale.toString()
    private val isPushNotificationsEnabled: String = DeviceUtils.isPushNotificationEnabled(AsdkContextProvider.context).toString()
    private val keepMeLoggedIn: String = RunTimeVariables.getInstance().isKeepMeLogin.toString()
    /**
     * Both settings flags are read once, when the report is built, and are not refreshed.
     */
    val autoTimeSettingsDisabled: Boolean= NetworkTime.instance.isAutoTimeSettingsDisabled()
    val autoTimeZoneSettingsDisabled: Boolean= NetworkTime.instance.isAutoTimeZoneSettingsDisabled()




    /**
     * Lets each action build its own report data before this object is serialized.
     */
    private fun prepareReport() {
        for (it in sessionActions) {
            it.prepareReport()
        }
    }

    // Copies the results of the final session action into this report
    private fun updateRemWithFinalSessionAction(sessionActionData: SessionActionData) {
        systemMessage = sessionActionData.systemMessage
        userMessage = sessionActionData.userMessage
        status = sessionActionData.status
        failureReason = sessionActionData.failureReason
    }


    @RequiresApi(Build.VERSION_CODES.N)
    private fun setTransStartTime() {
        // Each report creates its own IO-dispatcher scope, which is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {

            NetworkTime.instance.getSystemOrNetworkTime().collect(TransStartTimeCollector(this@RemReport))
        }
    }

    var newRemReport="KotlinRemReport"

    // This fun adds session actions to the class's sessionActions data member
    fun addAction(action: SessionActionData) {
        sessionActions.add(action)
    }

    /**
     * Every call re-runs prepareReport on all actions before serializing.
     */
    fun createReport(): String {
        prepareReport()
        return JsonUtils.toJsonString(this)
    }

    /**
     * Logging or string templates therefore trigger full preparation and serialization.
     */
    override fun toString(): String = createReport()


    companion object {

        const val LOGIN_HINT = "login_hint"
    }

    /**
     * Appends rather than replaces; an empty list leaves status and messages unchanged, but the
     * end time is still set.
     */
    fun prepareRemReport(actionsList: List<SessionActionData>) {
        this.sessionActions.addAll(actionsList)
        actionsList.lastOrNull()?.let {
            updateRemWithFinalSessionAction(it)
        }
        setTransEndTime(NetworkTime.instance.getSystemOrCachedTime())
    }

    /**
     * Takes epoch milliseconds, the same unit as System.currentTimeMillis used for the start time.
     */
    fun setTransEndTime(timeInMs: Long) {
        transEndTime = AsdkDateUtils.formatTimeStamp(timeInMs)
    }



}
