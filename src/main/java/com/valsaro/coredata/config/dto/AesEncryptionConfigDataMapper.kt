package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.AesEncryptionConfigData
import com.valsaro.coredata.utils.Mapper

/**
 * Missing values become 0 and "".
 */
object AesEncryptionConfigDataMapper : Mapper<AesEncryptionConfigDataDto?, AesEncryptionConfigData> {
    override fun map(input: AesEncryptionConfigDataDto?): AesEncryptionConfigData {
        return AesEncryptionConfigData(
            aesIteration = input?.aesIteration ?: 0,
            aesIv = input?.aesIv.orEmpty(),
            aesPsw = input?.aesPsw.orEmpty(),
            aesSalt = input?.aesSalt.orEmpty()
        )
    }
}
