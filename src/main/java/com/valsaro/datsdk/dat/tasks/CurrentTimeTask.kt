/*
 * Returns a success of true, first awaiting one system-or-network time value only when automatic
 * date and time is reported as disabled; an ASDKException raised on the way becomes an error
 * result.
 */
package com.valsaro.datsdk.dat.tasks

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import kotlinx.coroutines.flow.single

/**
 * A DAT Task that fetches current time
 */

internal class CurrentTimeTask() : Task() {

    override suspend fun runTask(requestDataMap: HashMap<String, Any>, result: Result<Any>?): Result<Any> {

        return try {
            val networkTime = NetworkTime.instance
            if (!networkTime.isAutoDateTimeSettingsDisabled()) {
                Result.Success(true)
            } else {
                // The time value itself is discarded; single() throws if the flow emits nothing or
                // more than one value, and those exceptions are not ASDKException, so they escape
                // the catch.
                networkTime.getSystemOrNetworkTime().single()
                Result.Success(true)
            }
        } catch (ex: ASDKException) {
            Result.Error(ex)
        }
    }
}
