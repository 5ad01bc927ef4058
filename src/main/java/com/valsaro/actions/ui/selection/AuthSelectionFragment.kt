/*
 * Shows a list of authentication options and keeps the chosen index in the view model's
 * mutableState. Pressing Continue with a selection launches a continuation in viewModelScope.
 * While the view is at least STARTED, the fragment collects viewModel.state. From each emission it
 * enables the button, toggles the spinner, shows any dialog, refreshes the list, and navigates to
 * the confirmation or security-question screen. Each one-shot field (dialogData,
 * launchConfirmation, launchSecQuestions) is written back as null or false right after it is
 * handled, so a later emission does not repeat it.
 */
package com.valsaro.actions.ui.selection

import action.ActionAuthSelectionToConfirmationDirections
import action.ActionAuthSelectionToSecurityQuestionDirections
import action.AuthListFragmentBinding
import action.AuthSelectionAdapter
import action.AuthSelectionViewModel
import action.AuthSelectionViewModelFactory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.ui.ActionsFragment

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * Lets the user pick one of the listed authentication options.
 * */
@ExperimentalCoroutinesApi
class AuthSelectionFragment : ActionsFragment() {
    /**
     * Created lazily on first access, with the fragment's arguments handed to the factory;
     * requireArguments() throws if no arguments were set.
     */
    private val viewModel: AuthSelectionViewModel by viewModels {
        AuthSelectionViewModelFactory(this, requireArguments())
    }

    /**
     * Adapter selection callback: it writes the tapped index into the view model state, and the
     * collector below copies that index back to the adapter and uses it to enable the button.
     */
    private val adapter = AuthSelectionAdapter({
        with(viewModel) {
            mutableState.value = mutableState.value.copy(
                selectedItemIndex = it
            )
        }
    })

    private fun onContinueClicked(view: View) {
        with(viewModel) {
            val viewState = this.mutableState.value

            // A negative index means nothing is selected; for example, -1 makes the click do
            // nothing.
            if (viewState.selectedItemIndex >= 0) {
                viewModelScope.launch(
                    block = AuthSelectionViewModelContinueButtonClickedClosure(viewState, this@with)
                )
            }
        }
    }

    /**
     * Assigned in onCreateView; any read before that throws.
     */
    private lateinit var binding: AuthListFragmentBinding

    private val items = mutableMapOf<Any, Any>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AuthListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the items map along with the view, so a later view starts from an empty map.
        clearCache()
    }

    override fun clearCache() {
        items.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.adapter = adapter
            button.setOnClickListener { onContinueClicked(it) }
        }

        // repeatOnLifecycle cancels the inner coroutine when the view drops below STARTED and
        // relaunches it on return, so state is not applied while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect {
                        // Re-derived on every emission: index 2 enables the button, and -1
                        // disables it.
                        binding.button.isEnabled = it.selectedItemIndex >= 0

                        if (it.isLoading) progressSpinner.show() else progressSpinner.dismiss()

                        if (it.dialogData != null) {
                            showDialog(it.dialogData)
                            with(viewModel) {
                                // clear dialogData to avoid multiple dialogs
                                this.mutableState.value =
                                    mutableState.value.copy(dialogData = null,
                                        launchConfirmation = false,
                                        launchSecQuestions = false
                                    )
                            }
                        }

                        if (it.selectionItemList != null) {
                            with(adapter) {
                                // The position is set before submitList, and only when a list is
                                // present; a null list leaves the adapter's contents as they were.
                                selectedPosition = it.selectedItemIndex

                                submitList(it.selectionItemList)
                            }
                        }

                        if (it.launchConfirmation) {
                            // Requires a non-null list and an index inside it; for example, a list
                            // of 3 with index 1 passes item 1, while a null list throws at the !!
                            // operator.
                            val args =
                                it.selectionItemList?.get(it.selectedItemIndex)!!

                            // The arguments must hold an ActionsInput under ACTIONS_INPUT, or the
                            // non-null cast throws; the same object is forwarded to the next
                            // screen.
                            val argsData =
                                (arguments?.get("ACTIONS_INPUT") as ActionsInput)
                            val action =
                                ActionAuthSelectionToConfirmationDirections(
                                    args, argsData
                                )

                            this@AuthSelectionFragment.findNavController().navigate(action)
                            with(viewModel) {
                                // clear launchConfirmation so the navigation happens only once
                                this.mutableState.value =
                                    mutableState.value.copy(dialogData = null,
                                        launchConfirmation = false,
                                        launchSecQuestions = false
                                    )
                            }
                        }

                        if(it.launchSecQuestions) {
                            val argsData =
                                (arguments?.get("ACTIONS_INPUT") as ActionsInput)
                            // Only the ActionsInput is passed on this route, unlike the
                            // confirmation route, which also takes the selected item.
                            val action = ActionAuthSelectionToSecurityQuestionDirections(argsData)
                            this@AuthSelectionFragment.findNavController().navigate(action)
                            with(viewModel) {
                                // clear launchSecQuestions so the navigation happens only once
                                this.mutableState.value =
                                    mutableState.value.copy(dialogData = null,
                                        launchConfirmation = false,
                                        launchSecQuestions = false
                                    )
                            }
                        }
                    }
                }
            }
        }
    }
}
