package com.valsaro.datsdk.dat.tasks

import androidx.annotation.Keep

import carrier.token.RunTimeData

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.data
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.succeeded
import com.valsaro.datsdk.dat.model.JWT
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.remreporting.RemTask

import kotlinx.coroutines.flow.first

import kotlin.math.abs

/**
 * A special remtask to check if the DAT time and Device time are equal.
 * If they are not, this sets the SystemTimeIsIncorrect flag to TRUE.
 */
@Keep
class VerifyTimeTask(
    private val runTimeData: RunTimeData
) : RemTask() {
    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    companion object{
        const val THIRTY_MINS: Long = 30 * 60 * 1000
    }
    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<Any>?): Result<Any>? {
        // We must return the passedInResult
        val networkTime = NetworkTime.instance
        // Only check when auto date settings are turned off and the result is a Success result
        if (!networkTime.isAutoDateTimeSettingsDisabled() || result == null || !result.succeeded) {
            // A null incoming result is replaced by a server error, so callers never get null back
            // from this task.
            return result ?: Result.ExceptionError(CustomException.TMOErrorServerError())
        }

        //Check Device auto date settings and compare times
        try {
            val asdkTime = networkTime.getSystemOrCachedTime()
            val res = result.data
            if (res is String) {
                AsdkLog.d("VerifyTimeTask: DAT isExpired: " + DatUtils.hasDatExpired(res))
                val jwt = JWT.createJWT(res)
                // The iat claim is in seconds; multiplying by 1000 puts it on the same millisecond
                // scale as the device time.
                val datStartTime = jwt.iat * 1000
                val difference = (datStartTime - asdkTime);
                AsdkLog.d("VerifyTimeTask: ASDK time: " + asdkTime + " DAT time: " + datStartTime + " diff: " + abs(difference))
                // The gap is checked in both directions, so a device clock running ahead or behind
                // by more than 30 minutes counts as wrong.
                if (abs(difference) > THIRTY_MINS) {
                    //Force a time guard get Network Time call to update the timing value.
                    networkTime.getNetworkTime.first()
                    NetworkTime.instance.setSystemTimeIsIncorrect(asdkTime, datStartTime)
                }
            }
        } catch (ex : Exception) {
            // On any parse or time failure a network time fetch is still forced, and the original
            // result is returned unchanged.
            networkTime.getNetworkTime.first()
        }

        return result
    }
}
