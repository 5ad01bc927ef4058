/*
 * Changes a password through the profile service and reports the outcome as a Flow that emits one
 * value. A DAT token from DatAgent is sent with the request to ProfileDataSource. An unauthorized
 * reply leads to one more call with a newly fetched token. Every outcome, including thrown
 * exceptions, becomes a ProfileResponse wrapped in Result.Success, so callers check isSuccess and
 * errorObject instead of catching.
 */
package com.valsaro.profilesdk.data

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.model.ProfileResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The default DatAgent is built from the RunTimeVariables client id and environment name, so these
 * must be set before the no-argument constructor runs; Environment.valueOf throws for an unknown
 * name.
 */
class ProfileRepositoryImpl(
    private val datSdkAgent: DatAgent = DatAgent(
        RunTimeVariables.instance.clientId,
        Environment.valueOf(RunTimeVariables.instance.environment)
    ),
    private val profileDataSource: ProfileDataSource = ProfileDataSourceImpl.instance,
    private val exceptionHandler: ExceptionHandler = ExceptionHandler.instance
) : ProfileRepository {

    /**
     * The flow is cold, so no call happens until it is collected, and each collection repeats the
     * whole exchange.
     */
    override fun updatePassword(updatePasswordRequest: UpdatePasswordRequest): Flow<Result<ProfileResponse>> {
        return flow {
            emit(Result.Success(
                try {
                    // A null agent result and a null token both lead to the DAT_FAILURE response,
                    // and the profile service is never called.
                    val datToken = datSdkAgent.getDat()?.datToken

                    when {
                        datToken == null -> {
                            val exceptionCode = ExceptionCode.DAT_FAILURE
                            val systemException = exceptionHandler.getSystemException(
                                exceptionCode,
                                exceptionCode.errorDescription
                            )
                            ProfileResponse(
                                errorMessage = systemException.message,
                                errorObject = systemException
                            )
                        }
                        else -> {
                            var isTokenExpired: Boolean
                            var profileEntity = profileDataSource.updatePassword(
                                updatePasswordRequest,
                                datToken
                            ).apply {
                                // Only a 401 status counts as an expired token; any other status
                                // goes straight to the mapping below.
                                isTokenExpired = status.code == 401
                            }

                            // Retry once with a newly fetched token when the first call is unauthorized
                            if (isTokenExpired) profileEntity = profileDataSource.updatePassword(
                                updatePasswordRequest,
                                datSdkAgent.getDat()?.datToken ?: datToken
                            )
                            // After at most two calls, 200 means success; any other code,
                            // including a second 401, becomes an error response.
                            when (profileEntity.status.code) {
                                200 -> ProfileResponse(isSuccess = true)
                                else -> {
                                    // Only the first service error is used: its code becomes
                                    // errorMessage and its description goes into the exception.
                                    val profileServiceError = profileEntity.status.error?.get(0)
                                    // 401 and 500 have fixed codes; any other status is looked up
                                    // as a string, so 404 checks ExceptionCode.get("404") and
                                    // falls back to UNKNOWN_OPERATION_FAILURE when nothing
                                    // matches.
                                    val exceptionCode = when (profileEntity.status.code) {
                                        401 -> ExceptionCode.AUTHORIZATION_REQUEST_EXCEPTION
                                        500 -> ExceptionCode.SERVER_ERROR_EXCEPTION
                                        else -> ExceptionCode.get(profileEntity.status.code.toString()) ?: ExceptionCode.UNKNOWN_OPERATION_FAILURE
                                    }
                                    val systemException = exceptionHandler.getServiceException(exceptionCode, profileServiceError?.description)
                                    ProfileResponse(
                                        errorMessage = profileServiceError?.code,
                                        errorObject = systemException
                                    )
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Network-type ASDK errors become a NoNetworkException with code "100", other
                    // ASDK errors pass through unchanged, and any other exception is wrapped as
                    // UNKNOWN_OPERATION_FAILURE.
                    val error = if (ex is ASDKException) {
                        when (ex.code) {
                            ExceptionCode.NO_NETWORK.errorCode, ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT.errorCode, ExceptionCode.DNS_LOOKUP_EXCEPTION.errorCode ->
                                CustomException.NoNetworkException(
                                    "100",
                                    "No Network Connections! Try again later."
                                )
                            else -> ex
                        }
                    } else
                        exceptionHandler.getSystemException(
                            ExceptionCode.UNKNOWN_OPERATION_FAILURE,
                            exceptionHandler.getErrorDetails(ex)
                        )
                    AsdkLog.e(error)
                    ProfileResponse(
                        errorMessage = error.message, errorObject = error
                    )
                }
            ))
        }
    }


    companion object {

        @Volatile
        private var instance: ProfileRepository? = null

        fun getInstance(): ProfileRepository {
            // The volatile read skips the lock once the instance exists, and the second check
            // inside synchronized stops concurrent first callers from building two instances.
            return instance ?: synchronized(this) {
                instance ?: ProfileRepositoryImpl().also { instance = it }
            }
        }
    }

}
