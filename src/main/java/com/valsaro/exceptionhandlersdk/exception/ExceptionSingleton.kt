/*
 * Translates an ExceptionCode into a concrete ASDKException subtype that carries the code's
 * errorCode string and a description from the caller. Three instance methods cover the service,
 * custom and system families. Each matches errorCode against a fixed set of strings and falls back
 * to that family's Unknown type, so the method the caller picks decides the result, not the code
 * alone. The companion holds the one shared instance, created lazily by getInstance. It also holds
 * getHttpError, which maps an integer status to a plain ASDKException through the ExceptionCode
 * enum. Apart from that shared field the methods keep no state and need no call order.
 */
package com.valsaro.exceptionhandlersdk.exception

import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import com.valsaro.exceptionhandlersdk.exception.system.SystemException

class ExceptionSingleton {

    /**
     * Maps HTTP-style and server codes to ServiceException subtypes; only errorCode is read from
     * exceptionCode, and the description always comes from the caller rather than the enum.
     */
    fun getServiceException(exceptionCode: ExceptionCode, errorDescription: String): ASDKException {

        // Most branches pass the incoming code through, but "4004" yields AuthorizationException
        // tagged "401" and "4005" yields ServerErrorException tagged "500", so the returned code
        // can differ from exceptionCode.errorCode.
        when (exceptionCode.errorCode){
            "400" -> return ServiceException.BadRequestException(
                exceptionCode.errorCode,
                errorDescription
            )
            "401" -> return ServiceException.FallBackLoginException(
                exceptionCode.errorCode,
                errorDescription
            )
            "500" -> return ServiceException.FallBackLoginException(
                exceptionCode.errorCode,
                errorDescription
            )
            "403" -> return ServiceException.ForbiddenException(
                exceptionCode.errorCode,
                errorDescription
            )
            "4003" -> return ServiceException.NetworkAuthNoProfileFoundException(
                exceptionCode.errorCode,
                errorDescription
            )
            "4004" -> return ServiceException.AuthorizationException(
                "401",
                errorDescription
            )
            "4005" -> return ServiceException.ServerErrorException(
                "500",
                errorDescription
            )
            "404" -> return ServiceException.IamAccountNotFoundException(
                exceptionCode.errorCode,
                errorDescription
            )
            "200" -> return ServiceException.ServerActionsException(
                exceptionCode.errorCode,
                errorDescription
            )

        }

        // Reached when no branch returns: for example errorCode "402" gives
        // UnknownServiceException("402", errorDescription). Codes that the other two methods
        // handle, such as "100", also land here.
        return ServiceException.UnknownServiceException(exceptionCode.errorCode, errorDescription)
    }


    /**
     * Maps client-side SDK codes to CustomException subtypes in three bands: "100" plus "102" to
     * "131", "1001" and "1002", and a sparse "3001" to "4001" range.
     */
    fun getCustomException(exceptionCode: ExceptionCode, errorDescription: String): ASDKException {
        // Matching is exact string equality, so a code with a leading zero or surrounding
        // whitespace, such as " 100", matches no branch.
        when(exceptionCode.errorCode){
            "100" -> {
                return CustomException.NoNetworkException(exceptionCode.errorCode, errorDescription)
            }
            "102" -> {
                return CustomException.RequestCanceledException(exceptionCode.errorCode, errorDescription)
            }
            "103" -> {
                return CustomException.DorroTroException(exceptionCode.errorCode, errorDescription)
            }
            "104" -> {
                return CustomException.BadDeviceException(exceptionCode.errorCode, errorDescription)
            }
            "105" -> {
                return CustomException.NoSessionException(exceptionCode.errorCode, errorDescription)
            }
            "106" -> {
                return CustomException.BioNotEnabledException(exceptionCode.errorCode, errorDescription)
            }
            "107" -> {
                return CustomException.BioAlreadyRegisteredException(exceptionCode.errorCode, errorDescription)
            }
            "108" -> {
                return CustomException.BioNotEnrolledException(exceptionCode.errorCode, errorDescription)
            }
            "109" -> {
                return CustomException.BioNotRegisteredException(exceptionCode.errorCode, errorDescription)
            }
            "110" -> {
                return CustomException.NoFcmException(exceptionCode.errorCode, errorDescription)
            }
            "111" -> {
                return CustomException.FcmTimeoutException(exceptionCode.errorCode, errorDescription)
            }
            "112" -> {
                return CustomException.NoDeviceAuthTokenException(exceptionCode.errorCode, errorDescription)
            }
            "113" -> {
                return CustomException.SitMobileDataConnectionException(exceptionCode.errorCode, errorDescription)
            }
            "114" -> {
                return CustomException.CommunicationException(exceptionCode.errorCode, errorDescription)
            }
            "115" -> {
                return CustomException.InvalidArgumentException(exceptionCode.errorCode, errorDescription)
            }
            "116" -> {
                return CustomException.NotMeUserBioException(exceptionCode.errorCode, errorDescription)
            }
            "117" -> {
                return CustomException.TooManyDatRequestException(exceptionCode.errorCode, errorDescription)
            }
            "118" -> {
                return CustomException.AlreadyHaveDatException(exceptionCode.errorCode, errorDescription)
            }
            "119" -> {
                return CustomException.UnSupportedUserException(exceptionCode.errorCode, errorDescription)
            }
            "120" -> {
                return CustomException.LoginInProgressException(exceptionCode.errorCode, errorDescription)
            }
            "121" -> {
                return CustomException.NoCarrierPrivilegesException(exceptionCode.errorCode, errorDescription)
            }
            "122" -> {
                return CustomException.NoAkaTokenException(exceptionCode.errorCode, errorDescription)
            }
            "123" -> {
                return CustomException.NoWebViewException(exceptionCode.errorCode, errorDescription)
            }
            "124" -> {
                return CustomException.NoKeyFoundException(exceptionCode.errorCode, errorDescription)
            }
            "125" -> {
                return CustomException.TimeNotAvailableException(exceptionCode.errorCode, errorDescription)
            }
            "126" -> {
                return CustomException.NoLteNetworkException(exceptionCode.errorCode, errorDescription)
            }
            "127" -> {
                return CustomException.WriterException(exceptionCode.errorCode, errorDescription)
            }
            "128" -> {
                return CustomException.UnSupportedSprintUserException(exceptionCode.errorCode, errorDescription)
            }
            "129" -> {
                return CustomException.DuplicateNetworkOperationException(exceptionCode.errorCode, errorDescription)
            }
            "130" -> {
                return CustomException.UnauthenticatedPaymentFlowException(exceptionCode.errorCode, errorDescription)
            }
            "131" -> {
                return CustomException.DatTokenMisMatchException(exceptionCode.errorCode, errorDescription)
            }
            "1001" -> {
                return CustomException.MissingInputException(exceptionCode.errorCode, errorDescription)
            }
            "1002" -> {
                return CustomException.MissingAppContextException(exceptionCode.errorCode, errorDescription)
            }
            "3001" -> {
                // This band has gaps: "3008", "3010" and "3012" have no branch and fall through to
                // UnknownCustomException.
                return CustomException.TMOErrorAgentNotInitialized(exceptionCode.errorCode, errorDescription)
            }
            "3002" -> {
                return CustomException.TMOErrorNoInternetConnection(exceptionCode.errorCode, errorDescription)
            }
            "3003" -> {
                return CustomException.TMOErrorNetworkTimeOut(exceptionCode.errorCode, errorDescription)
            }
            "3004" -> {
                return CustomException.TMOErrorServerDown(exceptionCode.errorCode, errorDescription)
            }
            "3005" -> {
                return CustomException.TMOErrorNoClientIdFound(exceptionCode.errorCode, errorDescription)
            }
            "3006" -> {
                return CustomException.TMOErrorNoTransactionIdFound(exceptionCode.errorCode, errorDescription)
            }
            "3007" -> {
                return CustomException.TMOErrorNoEnvironmentSet(exceptionCode.errorCode, errorDescription)
            }
            "3009" -> {
                return CustomException.TMOErrorServerError(exceptionCode.errorCode, errorDescription)
            }
            "3011" -> {
                return CustomException.TMOIDErrorUserClosedUI(exceptionCode.errorCode, errorDescription)
            }
            "3013" -> {
                return CustomException.TMOIDErrorSystemClosedUI(exceptionCode.errorCode, errorDescription)
            }
            "4000" -> {
                // "4000" and "4001" are custom codes here, while getServiceException handles
                // "4003" to "4005", so neighbouring numbers can belong to different families.
                return CustomException.TMOIDErrorDuplicateRequest(exceptionCode.errorCode, errorDescription)
            }
            "4001" -> {
                return CustomException.TMOUnknownError(exceptionCode.errorCode, errorDescription)
            }
        }

        // Fallback for any unmatched code, including "101", which sits inside the 100 to 131 band
        // but has no branch.
        return CustomException.UnknownCustomException(exceptionCode.errorCode, errorDescription)

    }

    /**
     * Maps the contiguous codes "2001" to "2010" to SystemException subtypes, one per code,
     * passing errorCode through unchanged.
     */
    fun getSystemException(exceptionCode: ExceptionCode, errorDescription: String): ASDKException {
        when(exceptionCode.errorCode){
            "2001" -> {
                return SystemException.NullPointer(exceptionCode.errorCode, errorDescription)
            }
            "2002" -> {
                return SystemException.ArrayIndexOutOfBoundException(exceptionCode.errorCode, errorDescription)
            }
            "2003" -> {
                return SystemException.SecurityException(exceptionCode.errorCode, errorDescription)
            }
            "2004" -> {
                return SystemException.ParseException(exceptionCode.errorCode, errorDescription)
            }
            "2005" -> {
                return SystemException.IllegalStateException(exceptionCode.errorCode, errorDescription)
            }
            "2006" -> {
                return SystemException.UnsupportedOperationException(exceptionCode.errorCode, errorDescription)
            }
            "2007" -> {
                return SystemException.NoSuchAlgorithmExistException(exceptionCode.errorCode, errorDescription)
            }
            "2008" -> {
                return SystemException.DorroTroLibraryException(exceptionCode.errorCode, errorDescription)
            }
            "2009" -> {
                return SystemException.DNSLookupFailure(exceptionCode.errorCode, errorDescription)
            }
            "2010" -> {
                return SystemException.UnknownOperationFailure(exceptionCode.errorCode, errorDescription)
            }
        }
        // Any other code, such as "2011", returns UnknownSystemException with the given code and
        // description, unlike the argument-free fallback in getHttpError.
        return SystemException.UnknownSystemException(exceptionCode.errorCode, errorDescription)
    }

    companion object{
        @JvmField
        @Volatile
        var singleton: ExceptionSingleton? = null

        /**
         * Looks up an HTTP status among the ExceptionCode entries; unlike the instance methods it
         * returns a base ASDKException with the enum's own description, not a family subtype.
         */
        fun getHttpError(responseErrorCode: Int): ASDKException {
            // Int.toString gives plain decimal without padding, so 404 becomes "404" and -1
            // becomes "-1".
            val errorCodeKey = responseErrorCode.toString()
            // Linear scan in declaration order; if two entries share an errorCode, the first one
            // declared wins.
            for(enum: ExceptionCode in ExceptionCode.values()){
                if(enum.errorCode == errorCodeKey){
                    return ASDKException(enum.errorCode, enum.errorDescription)
                }
            }
            // No entry matched, for example status 999 when no enum entry has "999"; this fallback
            // is built from constructor defaults, so the status value is not passed on.
            return SystemException.UnknownSystemException()
        }

        // Double-checked locking so only one instance is ever created
        fun getInstance(): ExceptionSingleton{
            // Fast path: once singleton is set, returns it without taking the lock on the
            // companion object.
            return singleton ?: synchronized(this){
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance; the new object is stored before it is returned.
                singleton ?: ExceptionSingleton().also { singleton = it }
            }
        }
    }
}
