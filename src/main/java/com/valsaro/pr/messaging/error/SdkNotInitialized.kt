package com.valsaro.pr.messaging.error

/**
 * Signals that the SDK is not properly initialized.
 */
class SdkNotInitialized : Throwable()
