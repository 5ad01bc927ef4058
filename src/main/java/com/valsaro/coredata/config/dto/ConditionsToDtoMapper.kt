/*
 * Copies a Conditions model back into a ConditionsDto, going the opposite way to ConditionsMapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.Conditions
import com.valsaro.coredata.utils.Mapper

object ConditionsToDtoMapper : Mapper<Conditions, ConditionsDto> {
    override fun map(input: Conditions): ConditionsDto {
        // Defaults are not undone here: a frequency of 0 or an empty uuidType is written out as
        // that value, not as null.
        return ConditionsDto(frequency = input.frequency, uuidType = input.uuidType)
    }
}
