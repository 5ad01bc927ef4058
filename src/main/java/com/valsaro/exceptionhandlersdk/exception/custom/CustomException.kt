/*
 * Defines the SDK's error types as nested classes inside CustomException, which has no members of
 * its own and is never instantiated to use them. Each nested class is a plain (non-inner) subclass
 * of ASDKException, so it is built directly, for example CustomException.NoDatException(), and
 * passes its code and message straight to the ASDKException constructor. Most classes take both
 * values as nullable arguments with no defaults, so each throw site supplies them. A few fill both
 * values from matching ExceptionCode entries when no arguments are given.
 */
package com.valsaro.exceptionhandlersdk.exception.custom

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

/**
 * A Class of custom exceptions
 */

class CustomException {

    // ==============================================================================================
    // Missing Inputs
    // ==============================================================================================
    class NoAkaTokenException(code: String?, message: String?) : ASDKException(code, message)
    /**
     * Both parameters are nullable and have no defaults, so callers must pass two arguments,
     * possibly null. Most classes below use this same two-argument form.
     */
    class MissingInputException(code: String?, message: String?) : ASDKException(code, message)
    class InvalidArgumentException(code: String?, message: String?) :
        ASDKException(code, message)

    /**
     * Both defaults read the ENCRYPTION_FAILURE entry each time the class is built, so
     * EncryptionException() needs no arguments. These parameters are non-null String, so passing
     * null explicitly does not compile, unlike the nullable-parameter classes.
     */
    class EncryptionException(
        code: String = ExceptionCode.ENCRYPTION_FAILURE.errorCode,
        message: String = ExceptionCode.ENCRYPTION_FAILURE.errorDescription
    ) : ASDKException(code, message)

    class MissingPublicKeyException(
        code: String = ExceptionCode.MISSING_PUBLIC_FAILURE.errorCode,
        message: String = ExceptionCode.ENCRYPTION_FAILURE.errorDescription
    ) : ASDKException(code, message)

    // ==============================================================================================
    // Communication
    // ==============================================================================================
    class CommunicationException(
        code: String = ExceptionCode.NO_REMOTE_COMMUNICATION.errorCode,
        message: String?
    ) : ASDKException(code, message)

    /**
     * The CommunicationException just above puts a defaulted code before a required message. To
     * keep the NO_REMOTE_COMMUNICATION code, the message must be passed by name, as in
     * CommunicationException(message = text), because a single positional argument binds to code
     * and leaves message unset, which does not compile.
     */
    class SitMobileDataConnectionException(code: String?, message: String?) :
        ASDKException(code, message)

    class TimeNotAvailableException(code: String?, message: String?) :
        ASDKException(code, message)

    // ==============================================================================================
    // DAT
    // ==============================================================================================
    class DatTokenMisMatchException(code: String?, message: String?) :
        ASDKException(code, message)

    /**
     * Named arguments can override one default and keep the other. For example,
     * NoDatException(message = text) keeps DAT_FAILURE's errorCode but replaces its description.
     */
    class NoDatException(
        code: String = ExceptionCode.DAT_FAILURE.errorCode,
        message: String = ExceptionCode.DAT_FAILURE.errorDescription
    ) : ASDKException(code, message)

    /**
     * The no-argument form yields RETRY_COUNT_FAILURE's errorCode and errorDescription, and these
     * two defaults are read independently of each other.
     */
    class RetryFailedException(
        code: String = ExceptionCode.RETRY_COUNT_FAILURE.errorCode,
        message: String = ExceptionCode.RETRY_COUNT_FAILURE.errorDescription
    ) : ASDKException(code, message)

    class AlreadyHaveDatException(code: String?, message: String?) : ASDKException(code, message)
    class NoKeyFoundException(code: String?, message: String?) : ASDKException(code, message)
    class MissingAppContextException(code: String?, message: String?) :
        ASDKException(code, message)

    class TooManyDatRequestException(code: String?, message: String?) :
        ASDKException(code, message)

    // ==============================================================================================
    // Bio
    // ==============================================================================================
    class BioAlreadyRegisteredException(code: String?, message: String?) :
        ASDKException(code, message)

    class NotMeUserBioException(code: String?, message: String?) : ASDKException(code, message)
    class BioNotEnrolledException(code: String?, message: String?) :
        ASDKException(code, message)

    class BioNotRegisteredException(code: String?, message: String?) :
        ASDKException(code, message)

    class BioNotEnabledException(code: String?, message: String?) : ASDKException(code, message)

    // ==============================================================================================
    // FCM
    // ==============================================================================================
    class NoFcmException(code: String?, message: String?) : ASDKException(code, message)

    // ==============================================================================================
    // Not Supported
    // ==============================================================================================
    class BadDeviceException(code: String?, message: String?) : ASDKException(code, message)
    /**
     * UnSupportedSprintUserException below is a separate subclass of ASDKException, not of this
     * class, so a catch for UnSupportedUserException does not catch it.
     */
    class UnSupportedUserException(code: String?, message: String?) : ASDKException(code, message)
    class UnSupportedSprintUserException(code: String?, message: String?) :
        ASDKException(code, message)

    // ==============================================================================================
    // Others
    // ==============================================================================================
    class NoCarrierPrivilegesException(code: String?, message: String?) :
        ASDKException(code, message)

    class UnauthenticatedPaymentFlowException(code: String?, message: String?) :
        ASDKException(code, message)

    class NoDeviceAuthTokenException(code: String?, message: String?) :
        ASDKException(code, message)

    class WriterException(code: String?, message: String?) : ASDKException(code, message)

    // ==============================================================================================
    // Auth
    // ==============================================================================================
    class TMOUnknownError(
        code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
        message: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription
    ) : ASDKException(code, message)

    class TMOIDErrorSystemClosedUI(code: String?, message: String?) :
        ASDKException(code, message)

    class TMOErrorNoClientIdFound(code: String?, message: String?) :
        ASDKException(code, message)

    class TMOErrorNoTransactionIdFound(code: String?, message: String?) :
        ASDKException(code, message)

    /**
     * This is one of three classes in the Auth group with default values, together with
     * TMOUnknownError and TMOErrorServerError. Every other Auth class must be given both
     * arguments.
     */
    class TMOErrorNetworkTimeOut(
        code: String = ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT.errorCode,
        message: String = ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT.errorDescription
    ) : ASDKException(code, message)

    class TMOIDErrorDuplicateRequest(code: String?, message: String?) :
        ASDKException(code, message)

    class TMOErrorNoInternetConnection(code: String?, message: String?) :
        ASDKException(code, message)

    class TMOErrorAgentNotInitialized(code: String?, message: String?) :
        ASDKException(code, message)

    /**
     * It has no defaults, while the similarly named TMOErrorServerError below fills both values
     * from TMO_ERROR_SERVER_ERROR when built with no arguments.
     */
    class TMOErrorServerDown(code: String?, message: String?) : ASDKException(code, message)
    class TMOErrorServerError(
        code: String = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
        message: String = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorDescription
    ) : ASDKException(code, message)

    class TMOErrorNoEnvironmentSet(code: String?, message: String?) :
        ASDKException(code, message)

    class TMOIDErrorUserClosedUI(code: String?, message: String?) : ASDKException(code, message)

    class NoWebViewException(code: String?, message: String?) : ASDKException(code, message)
    class RequestCanceledException(code: String?, message: String?) :
        ASDKException(code, message)

    // ==============================================================================================
    // NetworkOperations
    // ==============================================================================================
    class DuplicateNetworkOperationException(code: String?, message: String?) :
        ASDKException(code, message)

    /**
     * Like every class here, it extends ASDKException directly, with no shared intermediate
     * parent. So a catch for TMOErrorNoInternetConnection or NoLteNetworkException does not catch
     * this one, and code that treats them alike must catch each type or ASDKException.
     */
    class NoNetworkException(code: String?, message: String?) : ASDKException(code, message)

    // ==============================================================================================
    // Server
    // ==============================================================================================
    class LoginInProgressException(code: String?, message: String?) : ASDKException(code, message)

    /**
     * NoSessionException() takes both values from the NO_SESSION entry. In this Server group only
     * this class and UnknownCustomException have defaults.
     */
    class NoSessionException(
        code: String = ExceptionCode.NO_SESSION.errorCode,
        message: String = ExceptionCode.NO_SESSION.errorDescription
    ) : ASDKException(code, message)

    class NoLteNetworkException(code: String?, message: String?) : ASDKException(code, message)

    class FcmTimeoutException(code: String?, message: String?) : ASDKException(code, message)

    class DorroTroException(code: String?, message: String?) : ASDKException(code, message)

    /**
     * Its defaults are the same TMO_UNKNOWN_ERROR code and description used by TMOUnknownError.
     * When either is built with no arguments, the two carry identical values, and only the caught
     * type tells them apart.
     */
    class UnknownCustomException(
        code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
        message: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription
    ) : ASDKException(code, message)
}
