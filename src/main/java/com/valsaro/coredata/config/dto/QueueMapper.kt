package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.Queue
import com.valsaro.coredata.utils.Mapper

/**
 * Copies each field one-to-one; keep in step with QueueToDtoMapper so conversions in either
 * direction lose nothing.
 */
object QueueMapper: Mapper<QueueDto, Queue> {
    override fun map(input: QueueDto): Queue {
        return Queue(
            collectionDuration = input.collectionDuration,
            endpoint = input.endpoint,
            maxAge = input.maxAge,
            maxQueueLength = input.maxQueueLength,
            name = input.name,
            wifiCollectionDuration = input.wifiCollectionDuration,
        )
    }
}
