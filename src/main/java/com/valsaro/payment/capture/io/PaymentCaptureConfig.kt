/*
 * Holds the settings for one payment capture session as an immutable Parcelable value, so it can
 * be handed between Android components; only the six parameters without defaults must be supplied.
 */
package com.valsaro.payment.capture.io

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Configuration of a payment capture session, passed around as a Parcelable argument
 * under [argumentKey].
 */
@Keep
@Parcelize
data class PaymentCaptureConfig @JvmOverloads constructor(
    internal val traceId: String,
    internal val datToken: String,
    internal val endpoint: String,
    internal val loadingCallback: Boolean = false,
    internal val paymentSDKMode: PaymentSdkFlow,
    internal val deviceOS: String,
    internal val clientVersion: String,
    internal val cardScanFeature: Boolean = false,
    internal val subWorkFlowId: String = "",
    internal val customFieldInfo: CustomFieldInfo? = null
) : Parcelable {

    companion object {
        /**
         * Key under which the config is stored and read back, so writer and reader must use this
         * same string.
         */
        const val argumentKey = "config"
    }
}
