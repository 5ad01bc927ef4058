/*
 * Maps a possibly null QuararaConfigDto to QuararaConfigData, keeping nulls as they are.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.QuararaConfigData
import com.valsaro.coredata.utils.Mapper

object QuararaConfigMapper : Mapper<QuararaConfigDto?, QuararaConfigData?> {
    /**
     * A null input still returns a QuararaConfigData object, with licence and apiUrl both null
     * through the ?. reads.
     */
    override fun map(input: QuararaConfigDto?) =
        QuararaConfigData(licence = input?.licence, apiUrl = input?.apiUrl)
}
