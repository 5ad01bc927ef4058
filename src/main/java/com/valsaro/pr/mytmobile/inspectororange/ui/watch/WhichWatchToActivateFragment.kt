/*
 * Shows a watch's image, model, IMEI and texts from the screen state, and routes two buttons
 * according to whether the shared plan is standalone. Screen content and swap events come from
 * this fragment's own view model, while line, plan and device details come from an activity-scoped
 * view model. The binding lives from onCreateView to onDestroyView. onViewCreated records the SIM
 * type and then wires the clicks and observers, in that order.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeWhichWatchToActivateBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WhichWatchToActivateViewModel.Event
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WhichWatchToActivateViewModel.State
import org.koin.androidx.viewmodel.ext.android.viewModel

class WhichWatchToActivateFragment : InspectorOrangeBaseFragment() {

    private var _binding: FragmentInspectorOrangeWhichWatchToActivateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !! assertion.
     */
    private val binding get() = _binding!!
    private val watchViewModel by viewModel<WhichWatchToActivateViewModel>()
    /**
     * Scoped to the hosting activity, so the values set and read here are shared with other
     * fragments of that activity.
     */
    private val inspectorViewModel by activityViewModels<InspectorOrangeViewModel>()

    override val pageId get() = getString(R.string.page_activate_this_watch_or_other)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInspectorOrangeWhichWatchToActivateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Written to the shared view model each time the view is created, before any button can be
        // clicked.
        inspectorViewModel.simType = SimType.ESIM
        initUI()
        observeErrors()
        observeData()
    }

    fun initUI() {
        with(binding) {
            primaryButton.setOnClickListener {
                // Clicks are ignored while the plan type is null. When it is true, a swap is
                // submitted for the line; when it is false, the app navigates to EID entry.
                val isStandAlonePlan = inspectorViewModel.isStandAlonePlan ?: return@setOnClickListener
                if (isStandAlonePlan) {
                    watchViewModel.swapSimSubmit(inspectorViewModel.lineNumber)
                } else {
                    findNavController().navigate(R.id.actionEnterDeviceEID)
                }

            }
            secondaryButton.setOnClickListener {
                val isStandAlonePlan = inspectorViewModel.isStandAlonePlan ?: return@setOnClickListener
                // Unlike the primary button, this one never submits: standalone leads to IMEI
                // entry and non-standalone to EID entry.
                findNavController().navigate(if (isStandAlonePlan) R.id.actionEnterDeviceIMEI else R.id.actionEnterDeviceEID)
            }
            backIcon.setOnClickListener {
                findNavController().popBackStack()
            }
        }

    }

    override fun retry() {
        // Retry reloads the screen data; it does not repeat a swap submission.
        watchViewModel.getData()
    }

    private fun observeErrors() {
        // The progress bar is hidden first, then the base handler processes the error with its
        // business-exception flag.
        watchViewModel.errorEvent.observe(viewLifecycleOwner) { (isBusinessException, errorEvent) ->
            binding.progressBar.remove()
            handleErrorEvent(errorEvent, isBusinessException)
        }
    }


    private fun observeData() {
        watchViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state == State.Loading) {
                with(binding) {
                    progressBar.show()
                    contentContainer.remove()
                }
            } else if (state is State.Ready) {

                with(binding) {
                    progressBar.remove()
                    contentContainer.show()
                    // The device name and image come from the shared view model, not the state,
                    // and Glide shows the smartphone drawable if the image fails to load.
                    watchName.text = inspectorViewModel.deviceModel
                    Glide.with(requireContext()).load(inspectorViewModel.deviceImageUrl)
                        .error(R.drawable.smartphone).into(binding.watchImage)
                    header.text = state.content.header
                    description.text = state.content.description
                    primaryButton.text = state.content.primaryButton
                    secondaryButton.text = state.content.secondaryButton
                    // The label and IMEI are joined directly with no separator between them.
                    whichWatchImei.text = String.format("%s%s", state.content.imeiLabel, inspectorViewModel.watchIMEI)
                }
            }
        }
        watchViewModel.event.observe(viewLifecycleOwner) { event ->
            event.getIfNotHandled()?.let {
                if (event is Event.Swapped) {
                    if (event.result) {
                        findNavController().navigate(R.id.actionWatchActivationConfirmation)
                    } else {
                        findNavController().navigate(R.id.actionEnterDeviceEID)
                    }
                }
            }
        }
    }
}
