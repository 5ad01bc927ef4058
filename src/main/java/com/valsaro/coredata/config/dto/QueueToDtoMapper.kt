package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.Queue
import com.valsaro.coredata.utils.Mapper

/**
 * Inverse of QueueMapper; any Queue field not copied here is dropped when converting back to the
 * DTO.
 */
object QueueToDtoMapper: Mapper<Queue, QueueDto> {
    override fun map(input: Queue): QueueDto {
        return QueueDto(
            collectionDuration = input.collectionDuration,
            endpoint = input.endpoint,
            maxAge = input.maxAge,
            maxQueueLength = input.maxQueueLength,
            name = input.name,
            wifiCollectionDuration = input.wifiCollectionDuration,
        )
    }
}
