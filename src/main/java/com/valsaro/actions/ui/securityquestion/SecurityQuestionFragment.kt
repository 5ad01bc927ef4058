/*
 * Drives a screen that asks for two security answers and submits them to
 * SecurityQuestionViewModel. Edits in either input recompute a Continue-enabled flag and write it
 * into the view model's mutableState. A coroutine started in onViewCreated collects that state
 * through ViewStateCollector and renders it while the view is at least STARTED. The Continue
 * button, or the Done key on the second input, reads both inputs and passes them to
 * sqContinueButtonClicked. The binding exists only once onCreateView has run, so listener setup
 * and rendering must come after it.
 */
package com.valsaro.actions.ui.securityquestion

import action.SecurityQuestionBinding
import action.SecurityQuestionViewModel
import action.SecurityQuestionViewModelFactory

import android.os.Bundle
import android.text.Editable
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
import androidx.navigation.fragment.findNavController

import com.valsaro.actions.ui.ActionsFragment
import com.valsaro.commonssdk.utils.Utility

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class SecurityQuestionFragment : ActionsFragment() {

    /**
     * Set in onCreateView; any read before that throws UninitializedPropertyAccessException. It is
     * not private because ViewStateCollector writes to these views.
     */
    lateinit var binding: SecurityQuestionBinding

    @JvmField
    val answerCache = LinkedHashMap<Any, Any>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The factory is built only on the first read of value, using the fragment's arguments;
     * requireArguments throws if the fragment has none. ViewStateCollector reads this same Lazy,
     * so both share one view model instance.
     */
    val viewModelLazy: Lazy<SecurityQuestionViewModel> = viewModels {
        SecurityQuestionViewModelFactory(this, requireArguments())
    }

    private fun setupListeners() {
        // Both watchers call the same check on every edit, so the flag always reflects the current
        // text of both fields, whichever one changed.
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateContinueState()
            }
        })
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateContinueState()
            }
        })
        binding.titleView.setOnClickListener(this::onBackClicked)
        binding.continueButton.setOnClickListener(this::onContinueClicked)
        binding.passwordInput.setOnEditorActionListener(this::onEditorAction)
    }

    /**
     * Update "Continue" button enabled state if both security answer
     * EditTexts have at least 3 characters.
     */
    private fun updateContinueState() {
        val viewModel = viewModelLazy.value
        val answerOne = Utility.getEditTextValue(binding.emailInput)
        val answerTwo = Utility.getEditTextValue(binding.passwordInput)
        // copy keeps every other state field and replaces only the flag. For example, "abc" and
        // "de" give false, while "abc" and "xyz" give true.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            isEnableContinueButton = answerOne.length >= 3 && answerTwo.length >= 3
        )
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onContinueClicked(view: View) {
        submitAnswers()
    }

    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done submits only while the button is enabled, so keyboard submission obeys the same
        // length rule. Returning false leaves the action to the default editor handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE && binding.continueButton.isEnabled) {
            with(Utility) { hideKeyboard() }
            submitAnswers()
            true
        } else false
    }

    private fun submitAnswers() {
        val viewModel = viewModelLazy.value
        val answerOne = Utility.getEditTextValue(binding.emailInput)
        val answerTwo = Utility.getEditTextValue(binding.passwordInput)

        // Both values are read from the inputs at submit time, not from any cached copy.
        viewModel.sqContinueButtonClicked(answerOne, answerTwo)
    }

    override fun clearCache() {
        answerCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SecurityQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again when it
            // returns. It is bound to the view lifecycle, so it ends with the view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModelLazy.value.mutableState.collect(ViewStateCollector(this@SecurityQuestionFragment))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass teardown, so the cache is emptied each time the view goes
        // away.
        clearCache()
    }
}
