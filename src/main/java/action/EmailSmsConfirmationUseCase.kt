package action

import com.valsaro.actions.data.ActionsRepositoryImpl
import com.valsaro.commonssdk.DispatcherProvider
import com.valsaro.commonssdk.FlowUseCase
import com.valsaro.commonssdk.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Sends the code typed on the confirmation screen to the repository for checking.
 */
class EmailSmsConfirmationUseCase(
    private val repository: ActionsRepository2,
    ioDispatcher: CoroutineDispatcher
) : FlowUseCase<EmailSmsConfirmationRequest, ConfirmationCodeResponse>(ioDispatcher) {

    override fun execute(parameters: EmailSmsConfirmationRequest): Flow<Result<ConfirmationCodeResponse>> {
        return repository.confirmVerificationCode(parameters)
    }

    companion object {
        @Volatile
        private var instance: EmailSmsConfirmationUseCase? = null

        fun getInstance(): EmailSmsConfirmationUseCase {
            return instance ?: synchronized(this) {
                instance ?: EmailSmsConfirmationUseCase(
                    ActionsRepositoryImpl.getInstance(),
                    DispatcherProvider.io()
                ).also {
                    instance = it
                }
            }
        }
    }
}
