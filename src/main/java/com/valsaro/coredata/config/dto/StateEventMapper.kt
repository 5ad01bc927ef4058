/*
 * Converts a decoded state event into the model, copying the flag and type as they are and passing
 * the nested share condition through its own mapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.StateEvent
import com.valsaro.coredata.utils.Mapper

object StateEventMapper:Mapper<StateEventDto,StateEvent> {
    override fun map(input: StateEventDto): StateEvent {
        return StateEvent(
            campaignIdRequired = input.campaignIdRequired,
            eventType = input.eventType,
            shareCondition = ShareConditionMapper.map(input.shareCondition)
        )
    }
}
