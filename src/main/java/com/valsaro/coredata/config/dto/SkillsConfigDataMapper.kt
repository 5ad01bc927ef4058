/*
 * Builds the skills config model from a DTO that may be null.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.SkillsConfigData
import com.valsaro.coredata.utils.Mapper

object SkillsConfigDataMapper : Mapper<SkillsConfigDataDto?, SkillsConfigData> {
    override fun map(input: SkillsConfigDataDto?): SkillsConfigData {
        // A null DTO or a missing OTHER value falls back to "Customer care".
        val other = input?.other ?: "Customer care"

        return SkillsConfigData(
            other = other
        )
    }
}
