/*
 * Confirmation screen snapshot: a loading flag, optional dialog content and an optional result,
 * all false or null by default.
 */
package action

import com.valsaro.actions.domain.model.ActionsResult

data class AuthConfirmationState(
    val isLoading: Boolean = false,
    val dialogData: ActionsDialogData? = null,
    val actionsResult: ActionsResult? = null
)
