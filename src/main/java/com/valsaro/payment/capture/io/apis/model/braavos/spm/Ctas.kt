package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The actions offered with the saved payment methods; the app reads none of its fields.
 */
@Serializable
@Keep
class Ctas
