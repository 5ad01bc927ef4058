/*
 * Collects app log lines as a TmoLogListener, formats them and writes them to a GenericLogger, but
 * only while both the feature flag and the loaded logger settings allow it. Dependencies are
 * injected lazily through Koin, so the first read of each one needs Koin to be running. Setup,
 * deleting logs and sharing logs are launched on loggerScope and return at once, so logging stays
 * off until the settings and both loggers have been assigned. The object also builds request
 * headers and a session id from token claims, for use when sending logs to Splunk.
 */
package com.valsaro.pr.mytmobile.analytics.logger

import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.config.model.Config
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.logrecorder.GenericLogger
import com.valsaro.logrecorder.data.LoggerSettingsConfigData
import com.valsaro.logrecorder.services.dabsplunk.CollectEventsResponse
import com.valsaro.logrecorder.services.dabsplunk.DabGenericApiError
import com.valsaro.logrecorder.services.dabsplunk.RequestUSNHolder
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.log.TmoLogListener
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.apigee.ApigeeToken
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.preferences.shared.AppConfigPreferences
import com.valsaro.pr.network.calladapter.NetworkResponse
import com.valsaro.pr.network.headers.CommonHeaders
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Logger that forwards log messages to a [GenericLogger] when logging is enabled.
 *
 * Initialization and configuration of this class is done asynchronously.
 */

object Logger : KoinComponent, TmoLogListener {

    /**
     * Each Lazy field is resolved on its first read through .value, not when the object is
     * created.
     */
    internal val authMode: Lazy<AuthMode> = inject()
    val loggerScope = CoroutineScopeBuilder.build(Logger::class.java.simpleName)
    private val json : Lazy<Json> = inject()
    internal val datRepository: Lazy<DatRepository> = inject()
    internal val accessTokenInfoManager: Lazy<AccessTokenInfoManager> = inject()
    internal val interactionId : Lazy<String> = inject(named("interaction_id"))
    internal val apigeeTokenFlow : Lazy<StateFlow<String>> = inject(named(APIServiceName.APIGEE))
    internal val apigeeClientKeyFlow : Lazy<StateFlow<String>> = inject(named("APIGEE_CLIENT_KEY"))
    internal val loadConfigUseCase: Lazy<LoadConfigUseCase> = inject()
    /**
     * The three nullable fields stay null until setup assigns them, and isInitialized and
     * isLoggingEnabled treat any null as not ready.
     */
    var loggerSettings: LoggerSettingsConfigData? = null
    var analyticsLogger: GenericLogger? = null
    var networkLogger: GenericLogger? = null
    /**
     * Holds a cached stack index that findCallingStackTraceElement reads directly, skipping its
     * scan, once it is set.
     */
    private var stackTraceIndex: Int? = null
    val logLiveData = MutableLiveData<Any>()

    /**
     * Null messages are dropped, and log checks the enabled state a second time. The priority is
     * passed on unchanged, so any value that is not a known level is written as debug.
     */
    override fun newLog(message: String?, priority: Int) {
        if(!isLoggerEnabled()){
            return
        }
        message?.let {
            log(message, null, null, priority)
        }

    }

    val authModeValue: AuthMode
        get() = authMode.value
    private fun getAccessTokenInfoManager(): AccessTokenInfoManager {
        return accessTokenInfoManager.value
    }

    private fun getApigeeTokenFlow(): StateFlow<String> {
        return apigeeTokenFlow.value
    }

    private fun getApigeeClientKeyFlow(): StateFlow<String> {
        return apigeeClientKeyFlow.value
    }
    private fun getDatRepository(): DatRepository {
        return datRepository.value
    }

    private fun getInteractionId(): String?{
        return interactionId.value
    }

    private fun getJson(): Json {
        return json.value
    }

    private fun getLoadConfigUseCase(): LoadConfigUseCase{
        return loadConfigUseCase.value
    }
    /**
     * Moves the config check onto loggerScope so the caller is not blocked.
     */
    fun checkAndInitialize(appConfig: Config?) {
        loggerScope.launch(block = LoggerCheckAndInitializeClosure(appConfig))
    }
    /**
     * Skips setup when the stored config string and feature flag both match the current ones and
     * all three logger fields are set. For example, if the flag was stored as false and is now
     * true, prevFlag differs, so setup is launched.
     */
    fun initialize(appConfig: Config) {
        val loggerConfigRepo = LoggerConfigRepository(KoinStatic.appContext, json.value)
        val loggerConfig = loggerConfigRepo.loggerConfig(appConfig)
        val appConfigPref = AppConfigPreferences()
        val prevFlag = appConfigPref.retrieveLoggerFlagAtInit()
        val prevConfig = appConfigPref.retrieveLoggerConfigAtInit()
        // The check `prevConfig is Any` only means the stored config is non-null.
        val initialized = prevConfig is Any && prevConfig == loggerConfig.toString() && prevFlag == LogSettings.isLoggerFeatureOn() && isInitialized()
    // Also returns when the feature is off, so turning the flag off never launches setup.
    if(initialized || !LogSettings.isLoggerFeatureOn()) {
        return
    }
    loggerScope.launch(block = LoggerInitializeClosure2(loggerConfigRepo, loggerConfig, this@Logger))
    }
    /**
     * Does nothing when logging is disabled or networkLogger is still null.
     */
    suspend fun purge() {
        if(!isLoggerEnabled()) return
        networkLogger?.purgeLogs()
    }
    fun deleteAllLogs() {
        loggerScope.launch(block = LoggerDeleteAllLogsClosure())
    }
    /**
     * Every check must pass in order. The logLevel must be one of the listed lowercase names, so
     * "Debug" or "trace" turns logging off, and so does a null level.
     */
    internal fun isLoggingEnabled() : Boolean {
        val logLevels = listOf("verbose", "debug", "info", "error", "warn", "assert")
        if(analyticsLogger == null) return false
        if(networkLogger?.canLogOnCurrentBuildVariant() != true) return false
        if(loggerSettings?.generalSettings?.overrideConfig != true) return false
        if(loggerSettings?.generalSettings?.enable != true) return false
        if(loggerSettings?.generalSettings?.saveLogs != true) return false
        with(loggerSettings?.generalSettings?.logLevel){
            if(this == null) return false
            if(!logLevels.contains(this)) return false
        }
        return true
    }

    fun shareAnalyticsLogs() {
        loggerScope.launch(block = LoggerShareAnalyticsLogsClosure())
    }
    fun shareNetworkLogs() {
        loggerScope.launch(block = LoggerShareNetworkLogsClosure())
    }
    /**
     * Builds a message from the text, then each arg, then each map entry as "key value", separated
     * by spaces. A stack trace, if any, goes on a new line. For example, message "start" with map
     * {id=7} becomes "<timestamp> <caller> start id 7".
     */
    private fun formatMessage(message: String?, t: Throwable?, map: Map<String, Any>?, vararg args: Any?) : String{
        var msg = ""
        msg = message.orEmpty()
        args.ifEmpty { arrayOf() }.forEach { arg ->
            msg = String.format("%s %s", msg, arg)
        }
        map?.let {
            it.entries.forEach { entry ->
                msg = String.format("%s %s %s", msg, entry.key, entry.value)
            }
        }

        t?.let{
            // With trimIndent, the raw string leaves just a newline before the trace text.
            msg += """
                
                ${stackTraceToString(it)}
                """.trimIndent()
        }
        // A new formatter is created on every call and uses the device's default locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        return String.format(
            "%s %s %s",
            sdf.format(Date(System.currentTimeMillis())),
            getCallerInfo(),
            msg
        )
    }

    /**
     * The map is added to the message text and is also passed separately to the logger. ASSERT,
     * null and any other priority are written as debug, and only ERROR passes on the throwable.
     */
    private fun log(message: String, t: Throwable?,map: Map<String, Any>? ,level: Int?){
        if (!isLoggerEnabled()) return
        val msg = formatMessage(message,t,map)
        when(level){
            Log.VERBOSE -> networkLogger?.v(msg, map)
            Log.DEBUG -> networkLogger?.d(msg, map)
            Log.INFO -> networkLogger?.i(msg, map)
            Log.WARN -> networkLogger?.w(msg, map)
            Log.ERROR -> networkLogger?.e(msg, map, t = t)
            else -> networkLogger?.d(msg, map)
        }
    }


    /**
     * The public level helpers add no checks of their own, and all gating happens in log.
     */
    fun v(msg: String, map: Map<String, Any>? = null) {
        log(msg, null, map, Log.VERBOSE)
    }

    fun d(msg: String, map: Map<String, Any>? = null) {
        log(msg, null, map, Log.DEBUG)
    }

    fun i(msg: String, map: Map<String, Any>? = null) {
        log(msg, null,map, Log.INFO)
    }

    fun w(msg: String, map: Map<String, Any>? = null) {
        log(msg, null, map, Log.WARN)
    }

    fun e(msg: String, t: Throwable? = null, map: Map<String, Any>? = null) {
        log(msg, t, map, Log.ERROR)
    }

    /**
     * Log.ASSERT has no branch in log, so these messages are written at debug level.
     */
    fun a(msg: String, map: Map<String, Any>? = null) {
        log(msg, null, map, Log.ASSERT)
    }

    /**
     * Scans the current thread's stack for the first frame that comes after frames whose class
     * name starts with TmoLog's name, which is the code that called TmoLog. If no such frame
     * exists, it returns a placeholder element with line number -1.
     */
    private fun findCallingStackTraceElement(): StackTraceElement {
        var stackTraceElement: StackTraceElement
        stackTraceIndex?.let {
           return Thread.currentThread().stackTrace[it]
        }
        val stackTrace = Thread.currentThread().stackTrace
        var foundRecorder = false
        var stackTraceIndex = -1
        for (i in stackTrace.indices) {
            stackTraceElement = stackTrace[i]
            stackTraceIndex = i + 1
            val isRecorder = stackTraceElement.className.startsWith(TmoLog::class.java.name)
            foundRecorder = foundRecorder || isRecorder
            if (foundRecorder && !isRecorder) {
                return stackTraceElement
            }
        }
        this.stackTraceIndex = stackTraceIndex
        return StackTraceElement(TmoLog::class.java.name, "getCallingStackTraceElement", null, -1)
    }

    fun getCallerInfo(): String {
        return try {
            val stackTraceElement = findCallingStackTraceElement()
            var className = stackTraceElement.className
            val lastDotIndex = className.lastIndexOf('.')
            if (lastDotIndex != -1) {
                className = className.substring(lastDotIndex + 1)
            }
            String.format(
                Locale.US,
                "%s.%s:%d:%s ",
                className,
                stackTraceElement.methodName,
                stackTraceElement.lineNumber,
                Thread.currentThread().name
            )
        }catch (e: Exception){
            ""
        }
    }

    /**
     * Writes the full trace into memory. The 256 is only the starting buffer size, and the buffer
     * grows as needed.
     */
    private fun stackTraceToString(t: Throwable) : String{
        val stringWriter = StringWriter(256)
        val printWriter = PrintWriter(stringWriter, false)
        t.printStackTrace(printWriter)
        printWriter.flush()

        return stringWriter.toString()

    }

    /**
     * Reads the current values of the token and DAT flows without waiting for them. The language
     * tag is lowercased, so "en-US" becomes "en-us". Map values are nullable because
     * interaction-id may be null.
     */
    internal fun buildRequestHeaders(): Pair<CommonHeaders, Map<String, Any?>> {

        val bearer = getAccessTokenInfoManager().accessTokenFlow.value
        val locale = Locale.getDefault().toLanguageTag().lowercase(Locale.ROOT)
        val oem = Build.MANUFACTURER
        val model = Build.MODEL
        val osBuildVersion = Build.VERSION.RELEASE
        // Generate required header fields
        val headerMap = mapOf(
            "Accept-Language" to locale,
            "x-tmo-client-name" to "com.valsaro.pr.redesign.app",
            "x-tmo-client-version" to "9.17.0.96693",
            "x-tmo-oem" to oem,
            "x-tmo-model" to model,
            "x-tmo-oem-id" to Build.ID,
            "x-tmo-device-os" to "Android",
            "x-tmo-device-os-version" to osBuildVersion,
            "X-Dat" to getDatRepository().getDatStateFlow().value,
            "Authorization" to "Bearer $bearer",
            "x-auth-originator" to bearer,
            "session-id" to getSessionId(bearer),
            "interaction-id" to getInteractionId(),
            "activity-id" to UUID.randomUUID().toString(),
            "timestamp" to System.currentTimeMillis().toString(),
            "channel-id" to "DIGITAL",
            "origin-application-id" to "YOUR_APPLICATION_ID",
            "application-id" to "YOUR_APPLICATION_ID",
            "X-Authorization" to "YOUR_APPLICATION_ID"
        )
        return  Pair(CommonHeaders("en-us", "es-mx", "com.valsaro.pr.mytmobile", "9.17.0.96693", oem, model, Build.VERSION.INCREMENTAL, "Android", osBuildVersion), headerMap)
    }

    /**
     * First tries the usn claim of a non-empty bearer that ConnectionSdk accepts as valid, then
     * the usn from the current Apigee token, and returns "" when neither one yields a usn.
     */
    fun getSessionId(bearer: String?): String {
        bearer?.takeIf { bearer.isNotEmpty() && ConnectionSdk.validAuthorizationToken(bearer) }?.let {
            extractUsn(bearer)?.let {
                return it
            }
        }
        ApigeeToken.currentToken?.takeIf{ it.isNotEmpty() }?.let {
            extractUsn(it)?.let {
                return it
            }
        }
        return ""
    }

    /**
     * Returns a cold flow that does nothing until it is collected. Null emissions are dropped, and
     * the upstream work runs on the IO dispatcher.
     */
    suspend fun sendLogsToSplunk(context: Context) : Flow<NetworkResponse<CollectEventsResponse, DabGenericApiError>> {
        return flow(LoggerSendLogsToSplunkClosure2(context)).filterNotNull().flowOn(Dispatchers.IO)
    }

    /**
     * Builds an error locally with 0 as both the error code and the status, without any network
     * call.
     */
    internal fun apiErrorResponse(message: String): NetworkResponse.ApiError<DabGenericApiError> {
        return NetworkResponse.ApiError(DabGenericApiError("0", message, null, null), 0)
    }

    /**
     * Decodes the second dot-separated part of the token as URL-safe Base64, then reads its JSON
     * for the usn. A token with no dot, bad Base64 or JSON without that field returns null.
     */
    fun extractUsn(token: String): String? {
        return try{
            val bodyJson = token.split(".")
            val bodyDecoded = Base64.decode(bodyJson[1], Base64.URL_SAFE)
            val body = String(bodyDecoded, StandardCharsets.UTF_8)
            getJson().decodeFromString<RequestUSNHolder>(body).usn
        }catch (e : Exception){
            null
        }
    }

    /**
     * This only checks that the three fields are set, while isLoggerEnabled also checks the flag
     * and the settings values.
     */
    fun isInitialized() = loggerSettings != null && analyticsLogger != null && networkLogger != null

    fun isLoggerEnabled() = LogSettings.isLoggerFeatureOn() && isLoggingEnabled()
}
