/*
 * Assembles the prospect section model from an optional DTO, tolerating null at each level. Nested
 * device profiling and MCC sections pass, possibly null, to their own mappers for defaults; the
 * speed test URL falls back to a fixed address and both lists to empty.
 */
package com.valsaro.giffen.core.config

import com.valsaro.giffen.core.config.dto.ProspectUnauthDto
import com.valsaro.giffen.core.config.model.ProspectUnauth
import com.valsaro.giffen.core.util.Mapper

object ProspectUnauthMapper : Mapper<ProspectUnauthDto?, ProspectUnauth> {
    override fun map(input: ProspectUnauthDto?): ProspectUnauth = ProspectUnauth(
        deviceProfiling = DeviceProfilingMapper.map(input?.deviceProfilingDto),
        mccConfig = MCCConfigMapper.map(input?.mccConfigDto),
        speedTestUrl = input?.speedTestUrl ?: "http://speedtest.example/dashboard/auto_test.html",
        autopayDiscountEligibleTypes = input?.autopayDiscountEligibleTypes
            ?: emptyList(),
        pendingOrderRetryErrors = input?.pendingOrderRetryErrors
            ?: emptyList(),
    )
}
