package com.valsaro.exceptionhandlersdk.exception.io

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import java.io.IOException

/**
 * When an I/O operation error occurs, an [SDKIOException] is thrown.
 */
class SDKIOException (
    exception: IOException?,
    message: String? = "An error has occurred"
) : ASDKException(message, exception)
