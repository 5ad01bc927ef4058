/*
 * Wraps a PaymentCaptureConfig in a single read-only property.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.io.PaymentCaptureConfig

class ConfigWrapper(val paymentCaptureConfig: PaymentCaptureConfig)
