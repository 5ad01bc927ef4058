package com.valsaro.exceptionhandlersdk.sdk

import android.content.Context
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.ExceptionSingleton
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import com.valsaro.exceptionhandlersdk.exception.system.SystemException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.io.File
import java.io.IOException

/**
 * ExceptionHandler builds or throws the SDK exception types. It is shared as a lazily created
 * singleton.
 */
class ExceptionHandler {
    companion object {
        /**
         * Volatile lets a thread that skips the lock still see the fully built instance after
         * another thread published it.
         */
        @Volatile
        private var sharedInstance: ExceptionHandler? = null

        /** The shared instance, created on first use. */
        @get:JvmName("instanceOrCreate")
        val instance: ExceptionHandler get() = getInstance()

        @JvmStatic
        public fun getInstance(): ExceptionHandler {
            // This is double-checked locking. The second null check inside the lock stops two
            // racing threads from each creating an instance.
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: ExceptionHandler().also { sharedInstance = it }
            }
        }
    }

    /**
     * This method is to handle SystemException and different utility method has been defined.
     */
    fun getSystemException(exceptionCode: ExceptionCode?, description: String?): ASDKException {
        // A null code cannot be mapped to a type, so "4001" is used with the description embedded.
        // A null description appears as "null" in the message.
        if (exceptionCode == null) {
            return SystemException.UnknownSystemException(
                code = "4001",
                message = "Error code is Null: $description")
        }

        // An empty or null description falls back to the code's own description, so the message is
        // never blank.
        val errorDescription = if (description.isNullOrEmpty()) exceptionCode.errorDescription else description

        return ExceptionSingleton.getInstance().getSystemException(exceptionCode, errorDescription)

    }

    /**
     * This method is to handle SystemException and different utility method has been defined.
     *
     * @param exception exception
     * @param message the detail message
     * @return the wrapped system exception
     */
    fun getSystemException(exception: Exception, message: String?): ASDKException {
        // The message passes through unchanged, with no default, so it may be null.
        return SDKSystemException(exception, message)
    }

    /**
     * This method is to handle SystemException and different utility method has been defined.
     *
     * @param exception exception
     * @param message the detail message
     * @throws ASDKException
     */
    fun handleSystemException(exception: Exception, message: String?) {
        throw getSystemException(exception, message)
    }
    /**
     * This method is to handle SystemException and different utility method has been defined.
     *
     * @param exceptionCode the exception code
     * @param description the detail message
     * @throws ASDKException
     */
    fun handleSystemException(exceptionCode: ExceptionCode?, description: String?) {
        // Always throws. The return type is Unit only because the throw happens inside the body.
        throw getSystemException(exceptionCode, description)
    }

    /**
     * It will generate and return the detailed error message.
     * @param throwable the throwable information
     */
    fun getErrorDetails(throwable: Throwable) : String {
        // SDK exceptions already carry a code, so only the code and message are printed.
        // trimIndent strips the shared leading spaces from each line.
        return if (throwable is ASDKException) {
            """
     code=${throwable.code}
     msg=${throwable.message}
     """.trimIndent()
        } else {
            // A foreign throwable has no code, so its simple class name stands in for one. It is
            // wrapped to read the message and cause as the SDK would report them.
            val e = ASDKException(throwable)
            """
     code=${throwable::class.java.simpleName}
     msg=${e.message}
     cause=${e.cause}
     """.trimIndent()
        }
    }

    /**
     * Returns a [SDKIOException] for an I/O operation error.
     *
     * @param exception the IOException details
     * @param errorMessage the error message
     * @return the I/O exception
     */
    fun getIOException(exception: IOException?, errorMessage: String?): SDKIOException {
        return SDKIOException(exception, errorMessage)
    }

    /**
     * This method is used to handle IOException exception and handled exception has been thrown in the method.
     *
     * @param exception the IOException details
     * @param errorMessage the error message
     * @throws SDKIOException
    */
    fun handleIOException(exception: IOException?, errorMessage: String?) {
        throw getIOException(exception, errorMessage)
    }

    /**
     * This method is to handle IOException and this method triggers during I/O operation error.
     *
     * @param exception the IOException details
     * @throws SDKIOException
     */
    fun handleIOException(exception: IOException?) {
        // Uses the same text as the SDKIOException default message, so both overloads report alike
        // when no message is given.
        throw getIOException(exception, "An error has occurred")
    }

    /**
     * This method is to handle CustomException and different utility method has been defined.
     * This method returns the CustomException for the given code and this exception can be used in different methods
     *
     * @param exceptionCode the exception code
     * @param description the detail message
     */
    fun getCustomException(exceptionCode: ExceptionCode? = null, description: String? = null)
    : ASDKException {

        // This follows the same null-code rule as the system and service variants: "4001" with the
        // description embedded in the message.
        if (exceptionCode == null) {
            return CustomException.UnknownCustomException(
                "4001",
                "Error code is Null: $description")
        }

        // An empty string counts as missing, just like null, so callers cannot blank out the
        // default description.
        val errorDescription = if (description.isNullOrEmpty()) exceptionCode.errorDescription else description

        return ExceptionSingleton.getInstance().getCustomException(exceptionCode, errorDescription)

    }
    /**
     * This method is to handle CustomException and different utility method has been defined.
     * This method throws CustomException while error occur and this exception can be used in different methods
     *
     * @param exceptionCode the exception code
     * @param description the detail message
     * @throws ASDKException
     */
    fun handleCustomException(exceptionCode: ExceptionCode?, description: String?) {
        throw getCustomException(exceptionCode, description)
    }

    /**
     * This method is to handle Service exception
     *
     * @param exceptionCode the exception code
     * @param description the detail message
     * @return the service exception
     */
    fun getServiceException(exceptionCode: ExceptionCode?, description: String?)
    : ASDKException {

        // A null code yields UnknownServiceException, not a mapped type, and it is returned rather
        // than thrown.
        if (exceptionCode == null) {
            return ServiceException.UnknownServiceException(
                code = "4001",
                message = "Error code is Null: $description")
        }

        val errorDescription = if (description.isNullOrEmpty()) exceptionCode.errorDescription else description

        return ExceptionSingleton.getInstance().getServiceException(exceptionCode, errorDescription)

    }

    /**
     * This method is to handle Service exception
     *
     * @param exceptionCode the exception code
     * @param description the detail message
     * @throws ASDKException
     */
    fun handleServiceException(exceptionCode: ExceptionCode? = null, description: String? = null) {
        // Both arguments default to null, so a call with no arguments always throws the "4001"
        // UnknownServiceException.
        throw getServiceException(exceptionCode, description)
    }

    /**
     * This method is to handle the log to the file
     *
     * @param context the context whose external cache directory holds the log file
     */
    fun logToFile(context: Context?) {
        // Locking on the singleton keeps concurrent calls from enabling file logging twice at the
        // same moment.
        synchronized(this) {
            // Record logs to disk
            if (context != null) {
                // externalCacheDir can be null when external storage is unavailable. File then
                // resolves "asdk_out.log" against no parent directory.
                val logFile = File(context.externalCacheDir, "asdk_out.log")
                // The size cap is 1024 * 1024 * 10 = 10,485,760 bytes (10 MiB). With a count of 3,
                // the log takes at most about 30 MiB, assuming the third argument is a file count.
                AsdkLog.enableFileLogging(
                    logFile.path /* Filename of the log file */,
                    1024 * 1024 * 10 /* Max file size in bytes. */,
                    3)
            }
        }
    }
}
