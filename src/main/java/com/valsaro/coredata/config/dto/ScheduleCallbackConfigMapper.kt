/*
 * Turns a possibly null decoded DTO into a config model by substituting a fixed default for each
 * missing phone number or slot count, and hands skills to SkillsConfigDataMapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.ScheduleCallbackConfigData
import com.valsaro.coredata.utils.Mapper

internal object ScheduleCallbackConfigMapper :
    Mapper<ScheduleCallbackConfigDto?, ScheduleCallbackConfigData> {

    private const val DEFAULT_CONTEXT_STORE_PHONE_NUMBER = "5555550100"
    private const val DEFAULT_NUMBER_OF_SLOTS = 100

    override fun map(input: ScheduleCallbackConfigDto?): ScheduleCallbackConfigData {
        // Only null falls back to a default, so an explicit 0 slots is kept; a null input sends
        // null skills on to the skills mapper.
        return ScheduleCallbackConfigData(
            contextStorePhoneNumber = input?.contextStorePhoneNumber ?: DEFAULT_CONTEXT_STORE_PHONE_NUMBER,
            numberOfSlots = input?.numberOfSlots ?: DEFAULT_NUMBER_OF_SLOTS,
            skills = SkillsConfigDataMapper.map(input?.skills)
        )
    }
}
