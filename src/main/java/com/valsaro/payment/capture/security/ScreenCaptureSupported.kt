package com.valsaro.payment.capture.security

/**
 * Defaults to false, so screen capture is unsupported unless overridden.
 */
interface ScreenCaptureSupported {
    /**
     * Must return false when you are in a screen that should not support screen screen capture,
     * most likely that screen shows credit card information */
    fun isScreenCaptureSupported(): Boolean = false
}
