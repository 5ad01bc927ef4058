/*
 * Lets the user choose between a new device and their current device, driven by a screen-scoped
 * view model and an inspector view model shared with the activity. When the view is created and
 * the state is still Loading, it requests content and, if the shared model has a line number, the
 * line status. Observed states then show progress, bind text, reveal the device cards or navigate
 * to a pending screen. The choice is stored in the shared newDevice flag, and Continue branches on
 * it and on whether the stored status details hold an IMEI.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeDeviceSelectionBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class NewCurrentDeviceFragment : InspectorOrangeBaseFragment() {

    private var _binding: FragmentInspectorOrangeDeviceSelectionBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: NewCurrentDeviceViewModel by viewModel()
    /**
     * Scoped to the activity, so later screens see the newDevice choice and the device details
     * written here.
     */
    private val inspectorViewModel: InspectorOrangeViewModel by activityViewModels()

    override val pageId: String get() = getString(R.string.page_esim_new_current_device)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInspectorOrangeDeviceSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clears the view model's state with the view; onViewCreated only issues requests while
        // the state is Loading.
        viewModel.resetState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.reportScreenRender()
        viewModel.state.value?.let {
            // Requests are made only in Loading, so a recreated view over a state past Loading
            // reuses it instead of fetching again.
            if (it.state is NewCurrentDeviceViewModel.State.Loading) {
                viewModel.getData()
                // The !! relies on lineNumber not changing between this check and the call.
                if (inspectorViewModel.lineNumber != null) viewModel.getStatus(
                    inspectorViewModel.lineNumber!!
                )
            }
        }
        initUI()
        observeState()
        observeError()
    }

    fun initUI() {
        binding.newDevice.show()
        binding.oldDevice.show()

        binding.newDevice.setOnClickListener { onNewDeviceClick(it) }
        binding.oldDevice.setOnClickListener { onOldDeviceClick(it) }
        binding.continueButton.setOnClickListener { onContinueClick(it) }
        binding.backIcon.setOnClickListener { onBackClick(it) }
    }

    private fun onNewDeviceClick(view: View) {
        selectNewDevice()
        // Continue is enabled only by a tap on either card; showDeviceCards preselects the new
        // device but leaves the button as it was.
        binding.continueButton.isEnabled = true
    }

    private fun onOldDeviceClick(view: View) {
        selectOldDevice()
        binding.continueButton.isEnabled = true
    }

    private fun onContinueClick(view: View) {
        navigateToNextScreen()
    }
    private fun onBackClick(view: View) {
        // If nothing can be popped, this screen is the start destination, so the activity is
        // closed instead.
        if (!findNavController().popBackStack())  requireActivity().finish()
    }

    private fun navigateToNextScreen() {

        if (inspectorViewModel.newDevice) {
            viewModel.reportNewDeviceContinue()
            findNavController().navigate(R.id.actionEnterDeviceIMEI)
        } else {
            viewModel.reportCurrentDeviceContinue()
            // A non-empty IMEI lets the flow skip manual entry: the status details are copied as
            // verified and the SIM choice opens; null details, a null IMEI or an empty one lead to
            // IMEI entry.
            if (inspectorViewModel.statusDeviceDetails?.imei?.isNotEmpty() == true) {
                inspectorViewModel.imeiVerifiedDeviceDetails = inspectorViewModel.statusDeviceDetails
                findNavController().navigate(R.id.actionWhichSim)
            } else findNavController().navigate(R.id.actionEnterDeviceIMEI)
        }
    }

    private fun observeError() {
        // The pair is destructured as (canRetry, event) and passed to the base handler in the
        // reverse order.
        viewModel.errorEvent.observe(viewLifecycleOwner) { (canRetry, event) ->
            handleErrorEvent(event, canRetry)
        }
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { s ->
            when (s?.state) {
                // Progress replaces both the content and the Continue button until Ready arrives.
                NewCurrentDeviceViewModel.State.Loading -> {
                    with(binding) {
                        progressBar.show()
                        contentContainer.remove()
                        continueButton.remove()
                    }
                }

                NewCurrentDeviceViewModel.State.StatusPending -> {
                    // Navigates away without changing the views.
                    findNavController().navigate(R.id.actionHangTight)
                }

                // Status arrived before content: details are stored and the cards are shown with
                // the new device preselected, while the progress bar stays visible.
                NewCurrentDeviceViewModel.State.StatusSuccessContentLoading -> {
                    inspectorViewModel.statusDeviceDetails = s.deviceDetails
                    showDeviceCards()

                }

                is NewCurrentDeviceViewModel.State.StatusLoadingContentSuccess -> {
                    // Content arrived before status: only the text is bound, and the cards and
                    // progress bar are left untouched.
                    bindContent(s)

                }

                is NewCurrentDeviceViewModel.State.Ready -> {
                    // Ready is the only state that hides the progress bar and reveals the content
                    // and the Continue button.
                    inspectorViewModel.statusDeviceDetails = s.deviceDetails
                    showDeviceCards()
                    bindContent(s)
                    with(binding) {
                        progressBar.remove()
                        contentContainer.show()
                        continueButton.show()
                    }
                }

                // A null state is only logged and leaves the views as they are.
                null -> TmoLog.e("<InspectorOrange> unexpected state null")
            }
        }

    }

    private fun selectNewDevice() {
        inspectorViewModel.newDevice = true
        // The dimension is a float, and toInt truncates it toward zero.
        binding.newDevice.strokeWidth = resources.getDimension(R.dimen.agent_orange_stroke).toInt()
        binding.oldDevice.strokeWidth =
            resources.getDimension(R.dimen.agent_orange_no_stroke).toInt()
        binding.newDevice.isChecked = true
        binding.oldDevice.isChecked = false
    }

    private fun selectOldDevice() {
        inspectorViewModel.newDevice = false
        binding.newDevice.strokeWidth =
            resources.getDimension(R.dimen.agent_orange_no_stroke).toInt()
        binding.oldDevice.strokeWidth = resources.getDimension(R.dimen.agent_orange_stroke).toInt()
        binding.newDevice.isChecked = false
        binding.oldDevice.isChecked = true
    }

    private fun bindContent(state: NewCurrentDeviceViewModel.StateWithData) {
        with(binding) {
            // Null content leaves the layout's current text in place.
            state.content?.let {
                header.text = it.header
                description.text = it.description
                newDeviceHeader.text = it.newDeviceLabel
                newDeviceDescription.text = it.newDeviceDescriptionLabel
                oldDeviceHeader.text = it.currentDeviceLabel
                oldDeviceDescription.text = it.currentDeviceDescriptionLabel
                continueButton.text = it.primaryButton
            }
        }
    }

    private fun showDeviceCards() {
        with(binding) {
            newDevice.show()
            oldDevice.show()
            // Each time the status details arrive, this runs again and overrides any earlier
            // choice with the new device.
            selectNewDevice()
        }
    }

    /**
     * Retrying fetches the content again but not the line status.
     */
    override fun retry() = viewModel.getData()
}
