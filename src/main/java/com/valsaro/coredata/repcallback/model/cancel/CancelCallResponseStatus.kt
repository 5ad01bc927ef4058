package com.valsaro.coredata.repcallback.model.cancel

import com.valsaro.coredata.repcallback.dto.ResponseStatusDetailDto
import kotlinx.serialization.Serializable

/**
 * The Data Transfer Object used for deserialization
 * of the ResponseStatus.
 */
@Serializable
data class CancelCallResponseStatus(
    val detail: List<ResponseStatusDetailDto> = emptyList(),
    val code: Int
)
