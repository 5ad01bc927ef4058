package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.PririmexConfigData
import com.valsaro.coredata.utils.Mapper

/**
 * Maps the Pririmex DTO; unlike the pre-authentication mapper, no defaults are filled in for the
 * string fields.
 */
object PririmexConfigMapper : Mapper<PririmexConfigDto?, PririmexConfigData> {
    override fun map(input: PririmexConfigDto?): PririmexConfigData {
        // enabled depends only on whether the DTO exists: an empty object still counts as enabled,
        // while a missing one disables it. Nested mappers are always called, even with null, so
        // they decide their own fallbacks.
        return PririmexConfigData(
            enabled = input != null,
            aesEncryption = AesEncryptionConfigDataMapper.map(input?.aesEncryption),
            brandId = input?.brandId,
            interceptIds = InterceptIDConfigDataMapper.map(input?.interceptIds),
            projectId = input?.projectId,
            publicKeyPemString = input?.publicKeyPemString,
            services = PririmexServicesConfigDataMapper.map(input?.services)
        )
    }
}
