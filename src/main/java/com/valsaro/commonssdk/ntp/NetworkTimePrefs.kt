/*
 * Keeps one lazily created instance that stores the last network time reading as three long
 * entries in its own preferences file, through the inherited read, write and remove calls.
 * saveOrUpdateTimeInfo writes all three entries from a TimeInfo, and getTimeInfo rebuilds a
 * TimeInfo from them. saveOrUpdateTime, getTime, containsTime and deleteTime touch only the time
 * entry, so mixing the two groups can leave the entries out of step.
 */
package com.valsaro.commonssdk.ntp

import androidx.annotation.Keep

import com.valsaro.commonssdk.prefs.ASDKPrefs
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

@Keep
class NetworkTimePrefs private constructor() :
        ASDKPrefs(NETWORK_PREFERENCES_NAME) {
    //***********************************************************************************************
    //user define functions
    //***********************************************************************************************
    fun saveOrUpdateTime(time: Long) {
        AsdkLog.v("saveOrUpdateTime()")
        super.writeLong(PREFS_NETWORK_TIME_KEY, time)
    }

    @Throws(ASDKException::class)
    fun saveOrUpdateTimeInfo(timeInfo: TimeInfo) {
        super.writeLong(PREFS_NETWORK_TIME_KEY, timeInfo.timeFromLastNTPCall)
        super.writeLong(PREFS_NETWORK_ELAPSED_TIME_KEY, timeInfo.timeSinceLastBoot)
        super.writeLong(PREFS_NETWORK_ROUND_TRIP_TIME_KEY, timeInfo.roundTripTime)
    }

    @Throws(ASDKException::class)
    fun getTime(): Long {
        AsdkLog.v("getTime()")
        val recordedTime = super.readLong(PREFS_NETWORK_TIME_KEY, 0L)
        // Zero is also the read default, so a missing entry, a stored 0 and any negative value all
        // throw the TIME_NOT_AVAILABLE exception.
        if (recordedTime <= 0L) throw ExceptionHandler.getInstance()
            .getCustomException(ExceptionCode.TIME_NOT_AVAILABLE, "Time not available")
        return recordedTime
    }


    fun getTimeInfo() : TimeInfo{
        AsdkLog.v("getTimeInfo()")
        val recordedTime = super.readLong(PREFS_NETWORK_TIME_KEY, 0L)
        val recordedElapsedTime = super.readLong(PREFS_NETWORK_ELAPSED_TIME_KEY, 0L)
        val recordedRoundTripTime = super.readLong(PREFS_NETWORK_ROUND_TRIP_TIME_KEY, 0L)
        // Never throws: absent entries come back as 0, which gives TimeInfo(0, 0, 0) with a null
        // exception when nothing was saved.
        return TimeInfo(recordedTime, recordedElapsedTime, recordedRoundTripTime)
    }

    fun containsTime(): Boolean {
        AsdkLog.v("containsTime()")
        val recordedTime = super.readLong(PREFS_NETWORK_TIME_KEY, 0L)
        // Only 0 counts as absent here, so a stored -5 makes this true while getTime still throws.
        return recordedTime != 0L
    }

    fun deleteTimeInfo(){
        AsdkLog.v("deleteTimeInfo()")
        super.remove(PREFS_NETWORK_TIME_KEY)
        super.remove(PREFS_NETWORK_ELAPSED_TIME_KEY)
        super.remove(PREFS_NETWORK_ROUND_TRIP_TIME_KEY)
    }

    fun deleteTime() {
        AsdkLog.v("deleteTime()")
        super.remove(PREFS_NETWORK_TIME_KEY)
    }

    companion object {
        private var networkTimePrefs: NetworkTimePrefs? = null

        @get:Keep
        @JvmStatic
        val instance: NetworkTimePrefs
            get() {
                // The outer check skips the lock once the instance exists; the inner one stops two
                // threads that both passed the outer check from each building an instance.
                if (null == networkTimePrefs) {
                    synchronized(this) {
                        if (null == networkTimePrefs) {
                            networkTimePrefs = NetworkTimePrefs()
                        }
                    }
                }
                return networkTimePrefs!!
            }

        private const val NETWORK_PREFERENCES_NAME = "com.valsaro.commonssdk_ASDK_NETWORK_TIME"
        private const val PREFS_NETWORK_TIME_KEY =
                NETWORK_PREFERENCES_NAME + "_recordedTime"
        private const val PREFS_NETWORK_ELAPSED_TIME_KEY =
                NETWORK_PREFERENCES_NAME + "_recordedElapsedTime"
        private const val PREFS_NETWORK_ROUND_TRIP_TIME_KEY =
                NETWORK_PREFERENCES_NAME + "_recordedRoundTripTime"
    }
}
