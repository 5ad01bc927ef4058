/*
 * Turns a decoded ConditionsDto into the Conditions model by filling absent values with defaults.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.Conditions
import com.valsaro.coredata.utils.Mapper

object ConditionsMapper : Mapper<ConditionsDto, Conditions> {
    /**
     * A missing frequency becomes 0 and a missing uuidType becomes "", so neither value is passed
     * on as null.
     */
    override fun map(input: ConditionsDto) =
        Conditions(frequency = input.frequency ?: 0, uuidType = input.uuidType ?: "")
}
