/*
 * Turns a possibly null device-help DTO into config data, filling each absent value with a
 * default.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.DeviceHelpConfigData
import com.valsaro.coredata.utils.Mapper

internal object DeviceHelpMapper: Mapper<DeviceHelpDto?, DeviceHelpConfigData> {
    override fun map(input: DeviceHelpDto?): DeviceHelpConfigData {
        // The duration default 1000 * 60 * 60 * 24 evaluates to 86,400,000; the times default is
        // 2.
        return DeviceHelpConfigData(
            networkTestLimitTimes = input?.networkTestLimitTimes ?: 2,
            networkTestLimitDuration = input?.networkTestLimitDuration ?: 1000 * 60 * 60 * 24
        )
    }
}
