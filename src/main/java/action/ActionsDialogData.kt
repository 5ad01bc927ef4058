/*
 * Dialog content: title and body resources that default to the try-again strings, plus an optional
 * message and action.
 */
package action

import com.valsaro.actions.R

data class ActionsDialogData(
    val titleResourceId: Int = R.string.asdk_try_again_title,
    val messageResourceId: Int = R.string.asdk_try_again_body,
    val message: String? = null,
    val action: String? = null
)
