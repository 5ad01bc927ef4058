/*
 * Shows the confirmation screen that follows a physical SIM activation, filling it with content
 * loaded by a screen-scoped view model. The view model shared with the activity decides whether
 * the success or the pending layout is shown. onViewCreated reports the render, wires the button
 * and back press, and then starts observing errors and state. Until the state is content-ready,
 * only a progress bar is visible. Errors hide the bar and go to the base class's handleErrorEvent,
 * and retry asks for the content again.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import com.valsaro.coredata.inspectororange.model.ActivationStatus
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangePsimConfirmationBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.InspectorOrangeSimpleScreenViewModel
import com.valsaro.pr.mytmobile.inspectororange.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class PSimConfirmationFragment : InspectorOrangeBaseFragment() {

    private val koinViewModel: PSimConfirmationViewModel by viewModel()
    private val activityViewModel: InspectorOrangeViewModel by activityViewModels()

    override val pageId: String
        get() = getString(R.string.page_psim_confirmation)

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the view is not kept
     * alive after it is destroyed.
     */
    private var _binding: FragmentInspectorOrangePsimConfirmationBinding? = null
    /**
     * Throws a NullPointerException if read outside the view lifecycle, for example from a
     * callback that runs after onDestroyView.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInspectorOrangePsimConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here lets the old view hierarchy be collected, so any later binding access
        // fails.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        koinViewModel.reportScreenRender()
        initUI()
        observeError()
        observeData()
    }

    /**
     * Calls getContent again, which sends the screen back through the non-ready branch of
     * observeData until content arrives.
     */
    override fun retry() = koinViewModel.getContent()

    fun initUI() {
        binding.primaryButton.setOnClickListener { activityViewModel.activationCompleted() }
        // The callback is bound to viewLifecycleOwner, so it is removed along with the view. Back
        // therefore finishes activation just like the button and does not pop the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            activityViewModel.activationCompleted()
        }
    }

    private fun observeData() {
        koinViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is InspectorOrangeSimpleScreenViewModel.State.PSimConfirmationContentReady) {
                binding.progressBar.remove()

                // activationStatus is read once per state emission and is not observed, so a later
                // change shows up only on the next emission.
                if (activityViewModel.activationStatus == ActivationStatus.SUCCESS) {
                    // The success layout shows the check mark and leaves replyLabel hidden.
                    binding.checkMark.show()
                    binding.header.show()
                    binding.description.show()
                    binding.primaryButton.show()
                    binding.header.text = state.successContent.physicalSIMHeader
                    binding.description.text = state.successContent.physicalSIMDescription
                    binding.primaryButton.text = state.successContent.primaryButton
                } else {
                    // The pending layout shows replyLabel and leaves the check mark hidden.
                    binding.header.show()
                    binding.description.show()
                    binding.replyLabel.show()
                    binding.primaryButton.show()
                    binding.header.text = state.pendingContent.header
                    binding.description.text = UiUtils.replaceTagWithLastMsisdnDigits(state.pendingContent.description, activityViewModel.lineNumber)
                    binding.replyLabel.text = state.pendingContent.replyLabel
                    binding.primaryButton.text = state.pendingContent.primaryButton
                }
            } else {
                // Covers every state other than content-ready, including the first load and a
                // retry, and resets all content views.
                binding.progressBar.show()
                binding.checkMark.remove()
                binding.header.remove()
                binding.description.remove()
                binding.replyLabel.remove()
                binding.primaryButton.remove()
            }
        }
    }

    private fun observeError() {
        // Each event is split into a retryable flag and the error itself, and both go to the base
        // handler.
        koinViewModel.errorEvent.observe(viewLifecycleOwner) { (retryable, errorEvent) ->
            binding.progressBar.remove()
            handleErrorEvent(errorEvent, retryable)
        }
    }
}
