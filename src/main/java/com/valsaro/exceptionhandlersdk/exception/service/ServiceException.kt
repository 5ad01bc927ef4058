package com.valsaro.exceptionhandlersdk.exception.service

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

/**
 * ServiceException only groups its nested types and is never thrown itself. Each nested class
 * passes a code and a message to ASDKException.
 */
class ServiceException {
    /**
     * When a server error occurs, a [ServerErrorException] is thrown.
     */
    class ServerErrorException(code: String?, message: String?) : ASDKException(code, message)


    /**
     * When an authorization request fails an [AuthorizationException] is thrown.
     */
    class AuthorizationException(code: String = ExceptionCode.AUTHORIZATION_REQUEST_EXCEPTION.errorCode,
                                 message: String = ExceptionCode.AUTHORIZATION_REQUEST_EXCEPTION.errorDescription)
        : ASDKException(code, message)


    /**
     * Service error that has no more specific type.
     */
    class UnknownServiceException(code: String?, message: String?) : ASDKException(code, message)

    /**
     * When a request is forbidden a [ForbiddenException] is thrown.
     */
    class ForbiddenException(code: String?, message: String?) : ASDKException(code, message)

    /**
     * Exception for the [ExceptionCode.FALLBACK_LOGIN] error.
     */
    class FallBackLoginException(code: String = ExceptionCode.FALLBACK_LOGIN.errorCode,
                                 message: String = ExceptionCode.FALLBACK_LOGIN.errorDescription)
        : ASDKException(code, message)


    /**
     *When an API is called with invalid input a BadRequestException is thrown.
     */
    class BadRequestException(code: String = ExceptionCode.BAD_REQUEST.errorCode,
                              message: String = ExceptionCode.BAD_REQUEST.errorDescription)
        : ASDKException(code, message)

    /**
     * When an IAM account is not found an IamAccountNotFoundException is thrown.
     */
    class IamAccountNotFoundException(code: String?, message: String?) : ASDKException(code, message)

    /**
     * ServerActionsException has no defaults, so callers must supply both the code and the
     * message, and either may be null.
     */
    class ServerActionsException(code: String?, message: String?) : ASDKException(code, message)

    /**
     * When network authentication finds no profile, a
     * [NetworkAuthNoProfileFoundException] error is thrown.
     */
    class NetworkAuthNoProfileFoundException(code: String?, message: String?) : ASDKException(code, message)
}
