/*
 * Implements DeviceConditionDetailsRepository for the PDP data layer. Callers suspend on it and
 * get a Result, so they handle the success and failure branches instead of catching exceptions.
 */
package com.valsaro.feature.commerce.datamodule.pdp.remote.rest

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetail
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetailsRepository

class DeviceConditionDetailsRepositoryImpl : DeviceConditionDetailsRepository {
    override suspend fun getDeviceConditionDetails(): Result<List<DeviceConditionDetail>> {
        return Result.failure(Exception("Not yet implemented"))
    }
}
