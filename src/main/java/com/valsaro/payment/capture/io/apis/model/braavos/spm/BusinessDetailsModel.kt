package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The business details sent with the saved payment methods; the app reads none of its fields.
 */
@Serializable
@Keep
class BusinessDetailsModel
