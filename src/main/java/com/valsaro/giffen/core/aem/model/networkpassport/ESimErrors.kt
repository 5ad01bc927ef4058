package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * A POJO to hold the error related values related to eSIM
 *
 * @param eSimInstallFail error content for a failed eSIM install
 * @param eSimInstallFailMaxTimes error content for an eSIM install that failed the maximum number of times
 */
@Serializable
data class ESimErrors(
    val eSimInstallFail: ESimError,
    val eSimInstallFailMaxTimes: ESimError
)
