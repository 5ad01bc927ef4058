/*
 * Declares the three remote operations of the actions flow: confirming a verification code,
 * sending a verification code and sending a security question request. Each returns a Flow of
 * Result-wrapped responses for the caller to collect.
 */
package action;

import com.valsaro.actions.domain.model.SecurityQuestionRequest;
import com.valsaro.actions.domain.model.SecurityQuestionResponse;
import com.valsaro.actions.domain.model.VerificationCodeRequest;
import com.valsaro.actions.domain.model.VerificationCodeResponse;
import com.valsaro.commonssdk.Result;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Action repository interface
 */
public interface ActionsRepository2 {

    @NotNull
    Flow<Result<ConfirmationCodeResponse>> confirmVerificationCode(@NotNull EmailSmsConfirmationRequest request);

    @NotNull
    Flow<Result<VerificationCodeResponse>> sendVerificationCode(@NotNull VerificationCodeRequest request) ;

    @NotNull
    Flow<Result<SecurityQuestionResponse>> sendSecurityQuestion(@NotNull SecurityQuestionRequest request);
}
