/*
 * Renders every SecurityQuestionState the fragment's state flow emits. It fills the two question
 * labels, sets the Continue button, shows or hides the spinner, shows a pending dialog and
 * delivers a final result that closes the activity. After a dialog is shown it writes back into
 * the same view model state to clear dialogData.
 */
package com.valsaro.actions.ui.securityquestion

import action.SecurityQuestionState

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder

import com.valsaro.actions.R
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.actions.ui.ActionsActivity

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

@ExperimentalCoroutinesApi
internal class ViewStateCollector(private val fragment: SecurityQuestionFragment) :
    FlowCollector<SecurityQuestionState> {

    override suspend fun emit(value: SecurityQuestionState) {
        // Update Security Questions
        value.securityQuestionItemList?.let {
            // Labels change only when at least two items arrive; with fewer, the previous text
            // stays. Items past index 1 are ignored.
            if (it.size >= 2) {
                // Each label is a string-resource prefix followed by the question text from the
                // matching item.
                fragment.binding.messageView.text = SpannableStringBuilder()
                    .append(fragment.getText(R.string.asdk_security_question_one))
                    .append(it[0].securityQuestion)

                fragment.binding.subtitleView.text = SpannableStringBuilder()
                    .append(fragment.getText(R.string.asdk_security_question_two))
                    .append(it[1].securityQuestion)
            }
        }

        // Continue button state update
        fragment.binding.continueButton.isEnabled = value.isEnableContinueButton

        // Loading
        if (value.isLoading) {
            fragment.progressSpinner.show()
        } else {
            fragment.progressSpinner.dismiss()
        }

        // Show dialog
        if (value.dialogData != null) {
            fragment.showDialog(value.dialogData)

            // Remove dialog shown state
            val state = fragment.viewModelLazy.value.mutableState
            // Clearing dialogData stops the same dialog from showing again on a later emission.
            // This write itself causes a new emission whose dialogData is null.
            state.value = state.value.copy(dialogData = null)
        }

        // Action result provided
        value.actionsResult?.let { actionsResult ->
            // AuthCode result
            actionsResult.authCodeResponse?.let { authCode ->
                val result = ActionsResult(authCodeResponse = authCode)

                // The result goes out three ways, in order: as the activity result under the
                // "ACTIONS_INTENT_RESULT" extra, through ActionsActivity.emitResult, and then by
                // finishing the activity.
                fragment.requireActivity().run {
                    setResult(Activity.RESULT_OK, Intent().putExtra("ACTIONS_INTENT_RESULT", result))
                    ActionsActivity.emitResult(result)
                    finish()
                }
            }
            // Access result
            ?: actionsResult.accessTokenResponse?.let { accessToken ->
                val result = ActionsResult(accessTokenResponse = accessToken)

                fragment.requireActivity().run {
                    setResult(Activity.RESULT_OK, Intent().putExtra("ACTIONS_INTENT_RESULT", result))
                    ActionsActivity.emitResult(result)
                    finish()
                }
            }
            // Error
            ?: actionsResult.exception
        }
    }
}
