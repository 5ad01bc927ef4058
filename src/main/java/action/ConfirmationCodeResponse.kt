package action

import androidx.annotation.Keep
import com.valsaro.actions.domain.model.ActionsResult

/**
 * The answer to a confirmation code: isSuccessful says whether the code was accepted; actionsResult
 * holds the auth code, or the exception when it was not.
 */
@Keep
data class ConfirmationCodeResponse(
    val isSuccessful: Boolean = false,
    val actionsResult: ActionsResult
)
