/*
 * Maps the optional DTO to a model with a definite flag.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.UnAuthConfigData
import com.valsaro.coredata.utils.Mapper

object UnAuthConfigMapper : Mapper<UnAuthConfigDto?, UnAuthConfigData> {
    override fun map(input: UnAuthConfigDto?): UnAuthConfigData {
        // A null DTO or a null flag both give true; only an explicit false disables.
        return UnAuthConfigData(
            enabled = input?.enabled ?: true,
        )
    }
}
