/*
 * Collects a six-digit numeric code and a checkbox value, then passes them to the view model
 * through a coroutine launched in its viewModelScope. The screen then follows the view model's
 * state while the view is at least STARTED. That state drives the progress spinner, one-shot
 * dialogs and completion. On completion, an auth code response or an access token response is
 * wrapped in ActionsResult, set as the activity result under "ACTIONS_INTENT_RESULT", emitted
 * through ActionsActivity, and the activity is finished. binding is assigned in onCreateView,
 * which must run before onViewCreated wires the listeners.
 */
package com.valsaro.actions.ui.confirmation

import action.AuthConfirmationBinding
import action.AuthConfirmationState
import action.AuthConfirmationViewModel
import action.AuthConfirmationViewModelFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.actions.ui.ActionsActivity
import com.valsaro.actions.ui.ActionsFragment
import com.valsaro.commonssdk.utils.Utility
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

// Screen for entering the six-digit confirmation code.
@ExperimentalCoroutinesApi
class AuthConfirmationFragment : ActionsFragment() {

    /**
     * Emptied both by clearCache and in onDestroyView, so nothing stored here is kept past the
     * view's lifetime.
     */
    private val cache = mutableMapOf<Any, Any>()
    override fun clearCache() { cache.clear() }

    /**
     * Built lazily on first access; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val viewModel: AuthConfirmationViewModel by viewModels { AuthConfirmationViewModelFactory(this, requireArguments()) }
    private lateinit var binding: AuthConfirmationBinding

    /**
     * Shared by the Continue button and the keyboard Send action, so both submit the same way.
     */
    private fun submitCode() {
        val passcode = binding.sixDigitCodeInput.text.toString()
        val isAgreementAccepted = binding.rememberDeviceCheckBox.isChecked
        // Launched in the view model's scope rather than the view's, so the request keeps running
        // if the view is destroyed.
        viewModel.viewModelScope.launch(block = AuthConfirmationViewModelContinueButtonClickedClosure(viewModel, passcode, isAgreementAccepted))
        // Clearing the field fires afterTextChanged with length 0, which disables Continue again
        // until six digits are typed.
        binding.sixDigitCodeInput.setText("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AuthConfirmationBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setAuthSelection(viewModel.selectedAuthItem)

        binding.sixDigitCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    // For example, "12345" disables Continue and sets the keyboard action to Done,
                    // while "123456" enables it and switches the action to Send.
                    val len = length == 6
                    binding.continueButton.isEnabled = len
                    binding.sixDigitCodeInput.imeOptions = if (len) EditorInfo.IME_ACTION_SEND else EditorInfo.IME_ACTION_DONE
                    binding.sixDigitCodeInput.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        })
        // Only Send submits and returns true to consume the event; any other action returns false
        // and is left to default handling.
        binding.sixDigitCodeInput.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    with(Utility) { hideKeyboard() }
                    submitCode()

                    true
                }
                else -> false
            }
        }
        binding.continueButton.setOnClickListener {
            with(Utility) { hideKeyboard() }
            submitCode()
        }
        binding.sendCodeText.setOnClickListener { viewModel.viewModelScope.launch(block = AuthConfirmationViewModelSendNewCodeClosure(viewModel)) }
        binding.seeOptionsText.setOnClickListener { findNavController().navigateUp() }

        // Collection stops when the view drops below STARTED and restarts when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect {
                        if (it.isLoading) progressSpinner.show() else progressSpinner.dismiss()

                        val dialogData = it.dialogData
                        if (dialogData != null) {
                            showDialog(dialogData)
                            // Replaces the state with a newly constructed one, so this dialog data
                            // is not carried into later emissions or a restarted collection.
                            viewModel.mutableState.value = AuthConfirmationState()
                        }

                        val result = it.actionsResult
                        if (result != null) {
                            val codeExchangeResult = result.authCodeResponse
                            // An auth code response takes precedence, and an access token response
                            // is checked only when it is null; both branches then finish the same
                            // way.
                            if (codeExchangeResult != null) {
                                val actionsResult = ActionsResult(codeExchangeResult)
                                // The result is set before finish so the launching caller receives
                                // it alongside the emitted ActionsResult.
                                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("ACTIONS_INTENT_RESULT", actionsResult))
                                ActionsActivity.emitResult(actionsResult)
                                requireActivity().finish()
                            } else {
                                val accessTokenResponse = result.accessTokenResponse
                                if (accessTokenResponse != null) {
                                    val actionsResult = ActionsResult(accessTokenResponse = accessTokenResponse)
                                    requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("ACTIONS_INTENT_RESULT", actionsResult))
                                    ActionsActivity.emitResult(actionsResult)
                                    requireActivity().finish()
                                } else {
                                    // Exception results are read but not handled here.
                                    result.exception
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
