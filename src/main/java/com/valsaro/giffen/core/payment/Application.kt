package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

/**
 * The application a payment request comes from.
 */
@Serializable
data class Application(
    val applicationName: ApplicationName
)
