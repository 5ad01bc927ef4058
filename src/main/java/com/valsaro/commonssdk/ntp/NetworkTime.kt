package com.valsaro.commonssdk.ntp

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import android.provider.Settings
import androidx.annotation.Keep
import comm.DispatcherHolder
import com.valsaro.commonssdk.utils.AsdkDateUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

@Keep
class NetworkTime private constructor(var host: String) {
    private val prefs: TimePrefs by lazy {
        TimePrefs(AsdkContextProvider.context)
    }
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // The counter makes this a one-shot handler until captureRemoteTime or the catch block
            // of getNetworkTime resets it to 0 and registers the callback again.
            if (networkCallbackOnAvailableCallCount > 0) {
                // only the first onAvailable callback is handled
                return
            }
            AsdkLog.v("Network state change -> onAvailable")
            if(NetworkUtils.isNetworkAvailable()){
                AsdkLog.v("network is available, try to captureTime")
                captureTimeOnNetworkChange()
                NetworkUtils.unregisterNetworkCallback(this)
                networkCallbackOnAvailableCallCount++
            }
        }
    }
    private var networkCallbackOnAvailableCallCount = 0
    private var systemTimeSetIncorrectly = false
    private fun callGap(): Long {
        AsdkLog.v("callGap() -> checking device boot difference...")
        return abs(prefs.loadTimeInfo().timeSinceLastBoot - SystemClock.elapsedRealtime())
    }

    @Throws(CustomException.TimeNotAvailableException::class)
    private fun getCachedTime(): Long {
        val timeInfo: TimeInfo = prefs.loadTimeInfo()
        val time:Long = timeInfo.timeFromLastNTPCall
        val elapsed:Long = timeInfo.timeSinceLastBoot
        return when {
            time != 0L && SystemClock.elapsedRealtime() >= elapsed -> {
                val realElapsed: Long = SystemClock.elapsedRealtime()
                // Cached network time advanced by the boot-clock delta since it was saved.
                // Example: saved 1,000,000 at elapsed 50,000, now elapsed 80,000, gives 1,030,000.
                // After a reboot (elapsed restarting lower) the cached time is not used, since the
                // time passed since saving is unknown.
                time + (realElapsed - elapsed)
            }
            // No cached time yet but the system clock is marked wrong: a network fetch is started
            // in the background to fill the cache, and the system time is returned for this call
            // only.
            systemTimeSetIncorrectly -> {
                CoroutineScope(Dispatchers.IO).launch {
                    getNetworkTime.first()
                }
                System.currentTimeMillis()
            }
            else -> throw (ExceptionHandler.getInstance()).getCustomException(ExceptionCode.TIME_NOT_AVAILABLE, "No Time Available from cache")
        }
    }

    /**
     * Records the system or network time, unless the stored boot time lies within [CALL_INTERVAL] of the current one.
     * */
    suspend fun captureRemoteTime() {
        AsdkLog.v("making the remote call -> captureRemoteTime()")
        // Skips the call when the stored boot-clock reading is within 20 ms of the current one; on
        // a fresh install the stored value is 0, so the gap equals the full uptime and the call
        // proceeds.
        if (callGap() < CALL_INTERVAL) return
        try {
            if(!NetworkUtils.isNetworkAvailable()){
                // The callback retries capture once connectivity returns; the fetch below still
                // runs and falls back on its own.
                networkCallbackOnAvailableCallCount = 0
                NetworkUtils.registerNetworkCallback(networkCallback)
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.NO_NETWORK, ExceptionCode.NO_NETWORK.errorDescription)
            }
            getSystemOrNetworkTime().collect()
        }catch (e:Exception){
            AsdkLog.e(e)
        }
    }

    @Synchronized
    fun captureTimeOnNetworkChange() {
        AsdkLog.v("making the remote call when network change -> captureTimeOnNetworkChange()")
        val currentTimeMillis = System.currentTimeMillis()
        // The 3000 ms delay gives the newly available network time to settle before the request is
        // made.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                AsdkLog.v("captureTimeOnNetworkChange() scheduled at $currentTimeMillis")
                CoroutineScope(Dispatchers.IO).launch {
                    captureRemoteTime()
                }
            }
        }, 3000)
    }

    /**
     * [Co-Routine] flow that emits the system time when automatic date & time is on, otherwise the time fetched over NTP.
     * Note:- On failure it emits the current system time with the exception set.
     * */
    val getNetworkTime: Flow<TimeInfo>
        get() = flow<TimeInfo> {
        AsdkLog.v("getNetworkTime")
        // Automatic time is off or distrusted, so the system clock cannot be used and an SNTP
        // request is made instead.
        if (isAutoDateTimeSettingsDisabled()) {
            if(!NetworkUtils.isNetworkAvailable()){
                throw (ExceptionHandler.getInstance()).getCustomException(ExceptionCode.NO_NETWORK, ExceptionCode.NO_NETWORK.errorDescription)
            }
            (flow { emit(SntpClientImpl().requestTimeInfo(host, TIMEOUT)) }
                .flowOn(DispatcherHolder.dispatcher)
                .retryWhen { _, attempt ->
                    if (attempt < MAX_RETRY) {
                        // Backoff of 2^attempt seconds: 1 s, 2 s, 4 s for attempts 0, 1, 2; after
                        // MAX_RETRY attempts the error reaches the catch below.
                        delay((RETRY_WAIT_TIME.pow(attempt.toDouble()) * 1000).toLong())
                        true
                    } else {
                        false
                    }
                }
                .onEach { prefs.saveOrUpdateTimeInfo(it) }
                .single() ).also {
                emit(it)
            }
        } else {
            (TimeInfo(System.currentTimeMillis(), SystemClock.elapsedRealtime(), 0)).also {
                prefs.saveOrUpdateTimeInfo(it)
                emit(it)
            }
        }

    }.catch {
        AsdkLog.e(it)
        if(!NetworkUtils.isNetworkAvailable()){
            AsdkLog.e("Network not available register networkCallback for future update when network available")
            // Reset so the next onAvailable is handled even if an earlier one already ran.
            networkCallbackOnAvailableCallCount = 0//allow one time onAvailable call
            NetworkUtils.registerNetworkCallback(networkCallback)
        }
        val exception = (if (it is CustomException.NoNetworkException) it else ExceptionHandler.getInstance().getCustomException(ExceptionCode.TIME_NOT_AVAILABLE))
        // The fallback carries the system time with elapsed 0 and is not saved to prefs, so the
        // cache keeps its last good value; callers must check exception before trusting the time.
        val timeInfo = TimeInfo(System.currentTimeMillis(), 0, 0)
        timeInfo.exception = (exception)
        emit(timeInfo)
    }

    /**
     * @Note If device has Settings ->Date & Time ->Set Automatically then system time will be used
     * else the cached network time is used. The result is formatted in UTC.
     * */
    fun getFormattedTimeStamp(): String =
        AsdkDateUtils.formatTimeStamp(getSystemOrCachedTime(), TimeZone.getTimeZone("UTC"))

    @JvmName("getSystemOrCachedTime")
    @Throws(CustomException.TimeNotAvailableException::class)
    fun getSystemOrCachedTime(): Long {
        // When settings are off or the clock is marked wrong, this throws
        // TimeNotAvailableException if no time has ever been cached.
        return if (isAutoDateTimeSettingsDisabled()) {
            AsdkLog.v("getCachedTime -> getSavedTimeFromNetwork()")
            getCachedTime()
        } else {
            System.currentTimeMillis()
        }
    }

    /**
     * [Co-Routine] emits the system time if auto date time settings enabled, else the cached time
     * Note:- If no cached time is available the network time flow is used instead.
     * @return Time: system or cached time, elapsedRealtime & roundTripTime.
     * */
    @Synchronized
    fun getSystemOrNetworkTime(): Flow<TimeInfo> {
        return try {
            // getSystemOrCachedTime runs eagerly here, so its exception is caught now and the
            // network flow is returned in its place.
            flowOf((TimeInfo(getSystemOrCachedTime(), SystemClock.elapsedRealtime(), 0L)))
        } catch (e: CustomException.TimeNotAvailableException) {
            this.getNetworkTime
        }
    }

    /**
     * This method will return true if auto time or timezone is turned off, or the system time is known to be incorrect
     * */
    fun isAutoDateTimeSettingsDisabled(): Boolean {
        // systemTimeSetIncorrectly lets setSystemTimeIsIncorrect force the cached or network path
        // even when both settings are on.
        val settingsDisabled = isAutoTimeSettingsDisabled() || isAutoTimeZoneSettingsDisabled() || systemTimeSetIncorrectly
        AsdkLog.v("isAutoDateTimeSettingsDisabled = $settingsDisabled")
        return settingsDisabled
    }

    /**
     * Check auto time setting enable or not
     * Note:- 0 off, 1 on
     * @return true if the setting is not on
     * */
    fun isAutoTimeSettingsDisabled(): Boolean {
        // A missing setting reads as DEFAULT (-1), which is treated as disabled.
        val autoTime = Settings.Global.getInt(AsdkContextProvider.context.contentResolver, Settings.Global.AUTO_TIME, DEFAULT)
        AsdkLog.v("isAutoTimeSettingsDisabled = ${!(SETTINGS_AUTO_TIME_ON == autoTime)}")
        return !(SETTINGS_AUTO_TIME_ON == autoTime)
    }

    /**
     * Check auto time zone setting enable or not
     * Note:- 0 off, 1 on
     * @return true if the setting is not on
     * */
    fun isAutoTimeZoneSettingsDisabled(): Boolean {
        val autoTimeZone: Int = Settings.Global.getInt(AsdkContextProvider.context.contentResolver, Settings.Global.AUTO_TIME_ZONE, DEFAULT)
        AsdkLog.v("isAutoTimeZoneSettingsDisabled = ${!(SETTINGS_AUTO_TIME_ZONE_ON == autoTimeZone)}")
        return !(SETTINGS_AUTO_TIME_ZONE_ON == autoTimeZone)
    }




    class TimePrefs(context: Context) {
        val preferences: SharedPreferences = context.getSharedPreferences("com.valsaro.commonssdk_ASDK_NETWORK_TIME", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        internal fun saveOrUpdateTimeInfo(timeInfo: TimeInfo) {
            AsdkLog.v("saveOrUpdateTimeInfo()")
            editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime", timeInfo.timeFromLastNTPCall)
            editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedElapsedTime", timeInfo.timeSinceLastBoot)
            editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedRoundTripTime", timeInfo.roundTripTime)
            // commit() writes synchronously so the three values are stored together before the
            // next read.
            editor.commit()
        }

        fun loadTimeInfo(): TimeInfo {
            // Absent keys read as 0; getCachedTime treats a time of 0 as "nothing cached".
            val timeFromLastNTPCall: Long = preferences.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime", 0)
            val timeSinceLastBoot: Long = preferences.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedElapsedTime", 0)
            val roundTripTime: Long = preferences.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedRoundTripTime", 0)
            AsdkLog.d("timeInfo: time: ${timeFromLastNTPCall}ms elapsedTime: ${timeSinceLastBoot}ms roundTime: ${roundTripTime}")
            return TimeInfo(timeFromLastNTPCall, timeSinceLastBoot, roundTripTime)
        }

    }

    /**
     * Marks the system time as incorrect when the two given times differ by more than [THIRTY_MINS].
     * Note :- CacheTime will then be used instead of the system time.
     * */
    fun setSystemTimeIsIncorrect(datFetchTime: Long, datTime: Long) {
        // True when the two times differ by more than 30 minutes (1,800,000 ms); otherwise the
        // flag is cleared, so each call overwrites the previous verdict.
        systemTimeSetIncorrectly = abs(datFetchTime - datTime) > THIRTY_MINS
        AsdkLog.d("systemTimeSetIncorrectly = $systemTimeSetIncorrectly")
    }

    companion object {
        const val GOOGLE = "time.google.com"
        private const val DEFAULT = -1
        private const val SETTINGS_AUTO_TIME_ON = 1
        private const val SETTINGS_AUTO_TIME_ZONE_ON = 1
        private const val RETRY_WAIT_TIME = 2.0
        private const val MAX_RETRY = 3
        private const val TIMEOUT = 5000
        private const val CALL_INTERVAL = 20L
        const val THIRTY_MINS = 30 * 60 * 1000L
        @Volatile
        private var networkTime: NetworkTime? = null
        @JvmStatic
        @get:Keep
        @get:Throws(ASDKException::class)
        val instance: NetworkTime get() = networkTime ?: synchronized(this) {
            networkTime ?: NetworkTime(GOOGLE).also { networkTime = it }
        }
        @Keep
        fun getInstance(host: String) : NetworkTime = networkTime?.apply {
            this.host = host
        } ?: synchronized(this) {
            networkTime?.apply {
                this.host = host
            } ?: NetworkTime(host).also { networkTime = it }
        }
    }

    /**
     * Emits the system or network time through an Observable.
    */
    @Deprecated(message = "Need to remove this (Observable<TimeInfo> return) method once datsdk is converted to kotlin code.As of now this method is replaceable for old method fetchNetworkTimeObservable()",
        level = DeprecationLevel.WARNING, replaceWith = ReplaceWith("getSystemOrNetworkTime()"))
    fun fetchNetworkTime(): Observable<TimeInfo> = Observable.create { emitter: ObservableEmitter<TimeInfo> ->
        CoroutineScope(Dispatchers.IO).launch {
            // collect suspends until the flow completes; every getSystemOrNetworkTime path emits a
            // single TimeInfo, since errors are turned into a value, so onComplete follows after
            // one item.
            getSystemOrNetworkTime().collect { timeInfo ->
                emitter.onNext(timeInfo)
            }
            emitter.onComplete()
        }
    }


}
