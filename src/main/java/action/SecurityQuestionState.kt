/*
 * Security question screen snapshot: a loading flag, the questions to show (null until mapped),
 * dialog content, whether continue is enabled and the result.
 */
package action

import com.valsaro.actions.domain.model.ActionsResult

data class SecurityQuestionState(
    val isLoading: Boolean = false,
    val securityQuestionItemList: List<SecurityQuestionItem>? = null,
    val dialogData: ActionsDialogData? = null,
    val isEnableContinueButton: Boolean = false,
    val actionsResult: ActionsResult? = null
)
