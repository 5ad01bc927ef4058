package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

/**
 * Names of the applications that send payment requests.
 */
@Serializable
enum class ApplicationName {
    TMO
}
