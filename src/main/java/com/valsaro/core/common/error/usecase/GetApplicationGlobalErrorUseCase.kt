package com.valsaro.core.common.error.usecase

import com.valsaro.core.common.error.aem.data.AemContentRepository
import com.valsaro.core.common.error.aem.model.ApplicationErrorMessages
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.error.model.ErrorType
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult.Error
import com.valsaro.core.common.model.DataResult.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * This class is used to handle the error response and turn it into a global error
 */
class GetApplicationGlobalErrorUseCase(
    private val aemRepository: AemContentRepository
) {


    /**
     * Maps the error result to a global error using the AEM error labels
     */
    private fun parseError2(
        error: Error<*>,
        exit: () -> Unit,
        aemLabels: ApplicationErrorMessages
    ): ApplicationGlobalError {
        return when (error) {
            is Error.GeneralError -> {
                // GeneralError logs its throwable, NetworkError its exception and ServerError its
                // data.
                TmoLog.e("parseError() GeneralError:$error", error.throwable)

                // Non-server errors have no HTTP status, so fixed codes are used: 1000 for general
                // and 2000 for network.
                ApplicationGlobalError(
                    type = ErrorType.FULLSCREEN,
                    message = aemLabels.general.message,
                    title = aemLabels.general.title,
                    cta = aemLabels.general.cta,
                    userAction = exit,
                    code = 1000
                )
            }

            is Error.NetworkError -> {
                TmoLog.e("parseError() NetworkError:$error", throwable = error.exception)
                ApplicationGlobalError(
                    type = ErrorType.FULLSCREEN,
                    message = aemLabels.noNetwork.message,
                    title = aemLabels.noNetwork.title,
                    cta = aemLabels.noNetwork.cta,
                    userAction = exit,
                    code = 2000
                )
            }

            is Error.ServerError -> {
                TmoLog.e("parseError() ServerError:$error", error.data.toString())
                // Only 401 maps to the AUTH type, so a 403 or 404 falls through to the general
                // fullscreen labels.
                return when (error.code) {
                    401 -> ApplicationGlobalError(
                        type = ErrorType.AUTH,
                        message = aemLabels.notAuthenticated.message,
                        title = aemLabels.notAuthenticated.title,
                        cta = aemLabels.notAuthenticated.cta,
                        userAction = exit,
                        code = error.code
                    )

                    in 500..599 -> ApplicationGlobalError(
                        type = ErrorType.FULLSCREEN,
                        message = aemLabels.server.message,
                        title = aemLabels.server.title,
                        cta = aemLabels.server.cta,
                        userAction = exit,
                        code = error.code
                    )

                    else -> ApplicationGlobalError(
                        type = ErrorType.FULLSCREEN,
                        message = aemLabels.general.message,
                        title = aemLabels.general.title,
                        cta = aemLabels.general.cta,
                        userAction = exit,
                        code = error.code
                    )
                }
            }
        }
    }

    /**
     * This functions is a utility to parse the API error response into a global error
     * If it's a ServerError then check if the error code is:
     * 5xx: Fullscreen Global Error
     * 401: Auth Global Error
     * otherwise: Fullscreen Global Error
     * If is not ServerError then it's a Fullscreen Global error
     * If the AEM error labels can't be loaded, a default Fullscreen Global error is emitted
     *
     * @param dataResult it's the API error result
     * @param userAction: function to be in the CTA for the error
     */
    operator fun invoke(
        dataResult: Error<*>,
        userAction: () -> Unit
    ): Flow<ApplicationGlobalError> = flow {
        // The label lookup runs on Dispatchers.IO because flowOn applies to this whole block;
        // collectors still receive the value in their own context.
        val result = aemRepository.getApplicationErrorMessages()
        val errorObj = when (result) {
            is Success -> parseError2(
                error = dataResult,
                exit = userAction,
                aemLabels = result.data
            )

            else -> ApplicationGlobalError(
                type = ErrorType.FULLSCREEN,
                message = "One or more of our services is temporarily not responding. Please try again later.",
                title = "There is an error with one of our systems.",
                cta = "Reload",
                userAction = userAction,
                code = -1
            )
        }
        // Exactly one value is emitted per collection, and each new collection fetches the labels
        // again.
        emit(errorObj)
    }.flowOn(Dispatchers.IO)
}
