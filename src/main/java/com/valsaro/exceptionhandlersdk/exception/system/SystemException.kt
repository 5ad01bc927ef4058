package com.valsaro.exceptionhandlersdk.exception.system

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

/**
 * SystemException only groups its nested types. Several names shadow java.lang types, such as
 * IllegalStateException and SecurityException, so any file importing these must qualify the
 * standard ones.
 */
class SystemException {
    /**
     * When the DorroTro library fails this exception is thrown.
     */
    class DorroTroLibraryException(code: String?, message: String?) : ASDKException(code, message)


    /**
     *When an operation fails then a [UnknownOperationFailure] is thrown.
     */
    class UnknownOperationFailure(code: String?, message: String?) : ASDKException(code, message)

    /**
     *When a requested algorithm does not exist an [NoSuchAlgorithmExistException] is thrown.
     */
    class NoSuchAlgorithmExistException(code: String?, message: String?) : ASDKException(code, message)

    /**
     *When an error occurs in the logic then [IllegalStateException] is thrown.
     */
    class IllegalStateException(code: String?, message: String?) : ASDKException(code, message)

    /**
     *When an item is null an [NullPointer] is thrown.
     */
    class NullPointer(code: String?, message: String?) : ASDKException(code, message)

    /**
     *An [ArrayIndexOutOfBoundException] is thrown when attempting to access an array with an illegal index.
     */
    class ArrayIndexOutOfBoundException(code: String?, message: String?) : ASDKException(code, message)

    /**
     * An [ParseException] is thrown when parsing fails.
     */
    class ParseException(code: String = ExceptionCode.PARSE.errorCode,
                         message: String = ExceptionCode.PARSE.errorDescription)
        : ASDKException(code, message)

    /**
     * When a security error occurs a [SecurityException] is thrown.
     */
    class SecurityException(code: String?, message: String?) : ASDKException(code, message)

    /**
     *When a host cannot be resolved an [DNSLookupFailure] will be thrown.
     */
    class DNSLookupFailure(code: String?, message: String?) : ASDKException(code, message)

    /**
     *When an operation is not supported in the SDK a [UnsupportedOperationException] is thrown.
     */
    class UnsupportedOperationException(code: String?, message: String?) : ASDKException(code, message)

    /**
     * Defaults to the TMO_UNKNOWN_ERROR code and description, so it can be built with no
     * arguments.
     */
    class UnknownSystemException(code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
                                 message: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription)
        : ASDKException(code, message)

}
