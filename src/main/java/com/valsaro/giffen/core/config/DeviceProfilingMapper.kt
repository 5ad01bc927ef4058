/*
 * Turns an optional device profiling DTO into a complete model, filling each absent field, or
 * every field when the DTO itself is null, with a fixed default: 2 retries, timeout 20 and
 * placeholder identifier strings.
 */
package com.valsaro.giffen.core.config

import com.valsaro.giffen.core.config.dto.DeviceProfilingDto
import com.valsaro.giffen.core.config.model.DeviceProfiling
import com.valsaro.giffen.core.util.Mapper

object DeviceProfilingMapper : Mapper<DeviceProfilingDto?, DeviceProfiling> {
    override fun map(input: DeviceProfilingDto?): DeviceProfiling = DeviceProfiling(
        connectionRetryCount = input?.connectionRetryCount ?: 2,
        connectionTimeout = input?.connectionTimeout ?: 20,
        cyberSourceId = input?.cyberSourceId ?: "CYBERSOURCE_ID_PLACEHOLDER",
        orgId = input?.orgId ?: "ORG_ID_PLACEHOLDER",
        psimCyberSourceId = input?.psimCyberSourceId ?: "PSIM_CYBERSOURCE_ID_PLACEHOLDER",
    )
}
