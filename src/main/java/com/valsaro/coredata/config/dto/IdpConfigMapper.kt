/*
 * Maps a possibly null IdpConfigDto to IDPConfigData; a null input still reaches
 * IdpConfigUrlMapper as null for each side.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.IDPConfigData
import com.valsaro.coredata.utils.Mapper

object IdpConfigMapper : Mapper<IdpConfigDto?, IDPConfigData> {
    override fun map(input: IdpConfigDto?) = IDPConfigData(
        en = IdpConfigUrlMapper.map(input?.en),
        es = IdpConfigUrlMapper.map(input?.es)
    )
}
