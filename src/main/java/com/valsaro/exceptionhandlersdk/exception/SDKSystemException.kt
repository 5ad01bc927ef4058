/*
 * Wraps a caught Exception, possibly null, as an ASDKException with a default message.
 */
package com.valsaro.exceptionhandlersdk.exception

class SDKSystemException(exception: Exception?, message: String? = "An error has occurred") :
    ASDKException(message, exception) {


}
