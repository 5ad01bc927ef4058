/*
 * Exposes the repository's verification code request as a FlowUseCase and keeps one lazily built
 * instance. execute passes the request straight to the repository and returns its Flow of Result.
 * The constructor's dispatcher goes to the FlowUseCase base, and getInstance supplies the IO one
 * together with ActionsRepositoryImpl.
 */
package action

import com.valsaro.actions.data.ActionsRepositoryImpl
import com.valsaro.actions.domain.model.VerificationCodeRequest
import com.valsaro.actions.domain.model.VerificationCodeResponse
import com.valsaro.commonssdk.DispatcherProvider
import com.valsaro.commonssdk.FlowUseCase
import com.valsaro.commonssdk.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class SendVerificationCodeUseCase(
    private val repository: ActionsRepository2,
    ioDispatcher: CoroutineDispatcher
) : FlowUseCase<VerificationCodeRequest, VerificationCodeResponse>(ioDispatcher) {

    override fun execute(parameters: VerificationCodeRequest): Flow<Result<VerificationCodeResponse>> {
        return repository.sendVerificationCode(parameters)
    }

    companion object {
        @Volatile
        private var instance: SendVerificationCodeUseCase? = null

        fun getInstance(): SendVerificationCodeUseCase {
            return instance ?: synchronized(this) {
                instance ?: SendVerificationCodeUseCase(
                    ActionsRepositoryImpl.getInstance(),
                    DispatcherProvider.io()
                ).also {
                    instance = it
                }
            }

        }
    }
}
