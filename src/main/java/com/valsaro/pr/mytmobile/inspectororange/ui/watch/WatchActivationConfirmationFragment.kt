/*
 * Shows the confirmation screen after a SIM activation. It asks its own content view model for
 * text keyed by the SIM type held in the activity-wide view model, then swaps the progress bar for
 * the content once the state becomes Ready. Errors hide the progress bar and go to
 * handleErrorEvent, and retry repeats the same content request. Both the primary button and the
 * back press end the flow through the shared view model's activationCompleted.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeActivationConfirmationBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WatchActivationConfirmationViewModel.State
import org.koin.androidx.viewmodel.ext.android.viewModel

class WatchActivationConfirmationFragment : InspectorOrangeBaseFragment() {

    private val contentViewModel by viewModel<WatchActivationConfirmationViewModel>()
    private val activityViewModel by activityViewModels<InspectorOrangeViewModel>()

    private var _binding: FragmentInspectorOrangeActivationConfirmationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so binding must only be touched
     * while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * A PSIM always maps to one page id, while an ESIM is split by device type, wearable or phone;
     * any other SIM or device type returns an empty string.
     */
    override val pageId: String get() {
        val simType = activityViewModel.simType
        return when (simType) {
            SimType.PSIM ->  getString(R.string.page_psim_activation_success)
            SimType.ESIM -> when (activityViewModel.deviceType) {
                DeviceType.WEARABLE -> getString(R.string.page_esim_activation_success_wearable)
                DeviceType.PHONE -> getString(R.string.page_esim_activation_success_non_wearable)
                else -> {
                    ""
                }
            }

            else -> {
                ""
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so recreating only the view does not request
        // the content again.
        contentViewModel.getContent(activityViewModel.simType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInspectorOrangeActivationConfirmationBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        observeError()
        observeContent()
    }

    override fun retry() {
        contentViewModel.getContent(activityViewModel.simType)
    }

    fun initUI() {
        binding.primaryButton.setOnClickListener {
            activityViewModel.activationCompleted()
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; while active, back
        // completes the activation instead of popping the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            activityViewModel.activationCompleted()
        }
    }

    private fun observeContent() = contentViewModel.state.observe(viewLifecycleOwner) {
        // Any state other than Loading or Ready leaves the current views unchanged.
        when (it) {
            State.Loading -> {
                binding.progressBar.show()
                binding.contentContainer.remove()
            }
            is State.Ready -> with(binding) {
                progressBar.remove()
                contentContainer.show()
                header.text = it.content.header
                description.text = it.content.description
                primaryButton.text = it.content.primaryButton
            }
            else -> {}
        }
    }

    /**
     * The pair is destructured as the Wi-Fi flag and the event, which handleErrorEvent takes in
     * the opposite order.
     */
    private fun observeError() = contentViewModel.errorEvent.observe(viewLifecycleOwner) { (isWiFiError, event) ->
        binding.progressBar.remove()
        handleErrorEvent(event, isWiFiError)
    }
}
