/*
 * Fakes the actions repository. Each request method returns a cold Flow that emits Loading,
 * suspends for two seconds, then emits a canned Success. Only the confirmation method reads its
 * request, to compare the OTP. The other two methods always report success. A companion object
 * lazily creates one shared instance with double-checked locking.
 */
package com.valsaro.actions.data

import action.ActionsRepository2
import action.ConfirmationCodeResponse
import action.EmailSmsConfirmationRequest
import action.EventHandler
import action.PageViewBuilder
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.actions.domain.model.SecurityQuestionRequest
import com.valsaro.actions.domain.model.SecurityQuestionResponse
import com.valsaro.actions.domain.model.VerificationCodeRequest
import com.valsaro.actions.domain.model.VerificationCodeResponse
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.models.AuthCode
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every call builds a new flow, so nothing runs until it is collected, and each collection repeats
 * the Loading emission and the delay.
 */
class ActionsRepositoryImpl(
        actionsDataSource: EventHandler,
        exceptionHandler: ExceptionHandler
) : ActionsRepository2 {

    // Stubbed response: only the fixed test code "123456" is accepted.
    override fun confirmVerificationCode(confirmationCodeRequest: EmailSmsConfirmationRequest): Flow<Result<ConfirmationCodeResponse>> {
        return flow {
            emit(Result.Loading)
            // delay suspends without blocking a thread, and it is cancellable, so a collector that
            // cancels during the wait never receives the result.
            delay(2000)
            // Exact string equality, so a value such as "123456 " with a trailing space takes the
            // failure branch.
            if (confirmationCodeRequest.otp == "123456") {
                val authCode = AuthCode("test auth code")
                val authCodeResponse = AuthCodeResponse(authCode)
                val confirmationCodeResponse = ConfirmationCodeResponse(true, ActionsResult(authCodeResponse))
                emit(Result.Success(confirmationCodeResponse))
            } else {
                val exception = ASDKException(ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, "This is test exception")
                // A failed code is still wrapped in Result.Success, carrying a false flag and the
                // exception, so collectors must check the flag as well as the Result type.
                val confirmationCodeResponse = ConfirmationCodeResponse(false, ActionsResult(exception = exception))
                emit(Result.Success(confirmationCodeResponse))
            }
        }
    }


    override fun sendSecurityQuestion(securityQuestionRequest: SecurityQuestionRequest): Flow<Result<SecurityQuestionResponse>> {
        return flow {
            emit(Result.Loading)
            delay(2000)
            val authCode = AuthCode("test auth code")
            val authCodeResponse = AuthCodeResponse(authCode)
            // The request contents are ignored, so every call gets true and the same auth code.
            val securityQuestionResponse = SecurityQuestionResponse(true, ActionsResult(authCodeResponse))
            emit(Result.Success(securityQuestionResponse))
        }
    }

    override fun sendVerificationCode(verificationCodeRequest: VerificationCodeRequest): Flow<Result<VerificationCodeResponse>> {
        return flow {
            emit(Result.Loading)
            delay(2000)
            val verificationCodeResponse = VerificationCodeResponse(true)
            emit(Result.Success(verificationCodeResponse))
        }
    }


    companion object {
        /**
         * Volatile makes the assigned instance visible to threads that read it on the unlocked
         * fast path.
         */
        @Volatile
        private var mActionsRepository: ActionsRepository2? = null

        fun getInstance(): ActionsRepository2 =
                mActionsRepository ?: synchronized(this) {
                    // This second null check, made while holding the lock, stops two threads that
                    // both saw null from each creating an instance.
                    mActionsRepository ?: ActionsRepositoryImpl(
                            actionsDataSource = PageViewBuilder.getInstance(),
                            exceptionHandler = ExceptionHandler.getInstance()
                    ).also { mActionsRepository = it }
                }
    }
}
