/*
 * Turns a model state event back into its serializable form, field for field.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.StateEvent
import com.valsaro.coredata.utils.Mapper

object StateEventToDtoMapper: Mapper<StateEvent,StateEventDto> {
    override fun map(input: StateEvent): StateEventDto {
        return StateEventDto(
            campaignIdRequired = input.campaignIdRequired,
            eventType = input.eventType,
            shareCondition = ShareConditionToDtoMapper.map(input.shareCondition)
        )
    }
}
