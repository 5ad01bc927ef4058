/*
 * Converts a deserialized event mapping into the model type by copying both fields unchanged, with
 * no checks on the pattern or queue name.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.EventMapping
import com.valsaro.coredata.utils.Mapper

object EventMappingMapper : Mapper<EventMappingDto, EventMapping> {
    override fun map(input: EventMappingDto): EventMapping {
        return EventMapping(
            eventTypePattern = input.eventTypePattern,
            queueName = input.queueName
        )
    }
}
