/*
 * Builds the serializable form of an event mapping from the model, copying pattern and queue name
 * as is, the opposite direction to EventMappingMapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.EventMapping
import com.valsaro.coredata.utils.Mapper

object EventMappingToDtoMapper : Mapper<EventMapping, EventMappingDto> {
    override fun map(input: EventMapping): EventMappingDto {
        return EventMappingDto(
            eventTypePattern = input.eventTypePattern,
            queueName = input.queueName
        )
    }
}
