/*
 * Wraps the repository's security question call as a FlowUseCase and keeps one shared instance.
 * execute returns the repository's Flow of Result unchanged. getInstance builds the instance with
 * ActionsRepositoryImpl and the IO dispatcher from DispatcherProvider, which goes to the
 * FlowUseCase base.
 */
package action

import com.valsaro.actions.data.ActionsRepositoryImpl
import com.valsaro.actions.domain.model.SecurityQuestionRequest
import com.valsaro.actions.domain.model.SecurityQuestionResponse
import com.valsaro.commonssdk.DispatcherProvider
import com.valsaro.commonssdk.FlowUseCase
import com.valsaro.commonssdk.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class SendSecurityQuestionUseCase(
    private val repository: ActionsRepository2,
    mainDispatcher: CoroutineDispatcher
) : FlowUseCase<SecurityQuestionRequest, SecurityQuestionResponse>(mainDispatcher) {

    override fun execute(parameters: SecurityQuestionRequest): Flow<Result<SecurityQuestionResponse>> {
        return repository.sendSecurityQuestion(parameters)
    }

    companion object {
        @Volatile
        private var instance: SendSecurityQuestionUseCase? = null

        fun getInstance(): SendSecurityQuestionUseCase {
            return instance ?: synchronized(this) {
                instance ?: SendSecurityQuestionUseCase(
                    ActionsRepositoryImpl.getInstance(),
                    DispatcherProvider.io()
                ).also {
                    instance = it
                }
            }

        }
    }
}
