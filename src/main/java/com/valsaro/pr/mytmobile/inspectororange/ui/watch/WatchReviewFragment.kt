/*
 * Shows a review screen for a wearable line's SIM details and submits a SIM swap from it. On
 * creation it asks its own view model for review content, using the SIM and device type held in an
 * activity-scoped shared view model. That shared model also supplies the line name, number, EID or
 * SIM, and it receives the resulting activation status. Observers tied to the view lifecycle turn
 * state, one-shot events and errors into progress, content visibility, button enabling and
 * navigation to a confirmation or error screen.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.model.ReviewContent
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeWatchReviewBinding
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class WatchReviewFragment : InspectorOrangeBaseFragment() {

    /**
     * This view model is scoped to the fragment, while the one below is scoped to the activity, so
     * values set on earlier screens are readable here and the activation status written here
     * outlives this screen.
     */
    private val watchViewModelLazy = viewModel<WatchReviewViewModel>()

    private val inspectorViewModelLazy = activityViewModels<InspectorOrangeViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the old view
     * tree while its view is destroyed.
     */
    private var _binding: FragmentInspectorOrangeWatchReviewBinding? = null

    /**
     * Any SIM type other than ESIM or PSIM yields an empty page id.
     */
    override val pageId: String
        get() = when(inspectorViewModel.simType){
            SimType.ESIM -> getString(R.string.page_esim_activation_review_wearable)
            SimType.PSIM -> getString(R.string.page_confirm_physical_sim_details)
            else -> ""
        }

    /**
     * Listeners and observers are wired first; SIM details come straight from the shared model and
     * do not wait for loaded content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        observeError()
        observeData()
        bindSimDetails()
    }

    override fun retry() {
        // Repeats the same content request issued in onCreate.
        watchViewModel.getContent(inspectorViewModel.simType, inspectorViewModel.deviceType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requested in onCreate rather than onViewCreated, so recreating only the view does not
        // fetch again.
        watchViewModel.getContent(inspectorViewModel.simType, inspectorViewModel.deviceType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInspectorOrangeWatchReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun bindSimDetails() {

        binding.reviewName.text = inspectorViewModel.lineName
        binding.reviewPhoneNumber.text = inspectorViewModel.lineNumber

        when(inspectorViewModel.simType){
            // For an eSIM the number field shows the EID; for a physical SIM it shows the SIM
            // number. For any other type the field keeps its layout text.
            SimType.ESIM -> binding.reviewNumber.text = inspectorViewModel.eid
            SimType.PSIM -> binding.reviewNumber.text = inspectorViewModel.sim
            else -> return
        }

    }

    fun initUI() = with(binding) {
        primaryButton.setOnClickListener {
            // Disabled on tap so a second tap cannot send another swap; the response, submit-error
            // and error-event paths re-enable it.
            primaryButton.isEnabled = false
            onPreSubmit()
            watchViewModel.swapSim(inspectorViewModel.simInfo, inspectorViewModel.lineNumber)
        }

        backIcon.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun onPreSubmit() {
    }

    private fun observeError() {
        // Each error emission carries a retry flag and the error; progress is hidden and the
        // button restored before the base class handles it.
        watchViewModel.errorEvent.observe(viewLifecycleOwner) { (enableRetry, errorEvent) ->
            binding.progressBar.remove()
            binding.primaryButton.isEnabled = true

            handleErrorEvent(errorEvent, enableRetry)
        }
    }

    private fun observeData() {
        with(watchViewModel) {
            state.observe(viewLifecycleOwner) {
                // Only Ready is acted on; other states leave the loading UI unchanged.
                if (it == WatchReviewViewModel.State.Ready) {
                    setLoadingState(loading = false, hideContent = false)
                }
            }
            event.observe(viewLifecycleOwner) { event ->
                event.getIfNotHandled()?.let { event ->
                    when (event) {
                        is WatchReviewViewModel.Event.SubmitResponse -> {
                            setLoadingState(loading = false, hideContent = false)
                            binding.primaryButton.isEnabled = true
                            inspectorViewModel.activationStatus = event.activationStatus
                            navigateToActivationConfirmation()
                        }

                        is WatchReviewViewModel.Event.SubmitError -> {
                            setLoadingState(loading = false, hideContent = false)
                            binding.primaryButton.isEnabled = true

                            // The submit result feeds the error page twice: wrapped as
                            // SimSwapErrorResponse and as its separate code and message.
                            findNavController().navigate(R.id.actionShowError, inspectorViewModel.getErrorPageBundle(isWifiError = false, pageName = "", apiError = SimSwapErrorResponse(event.result), errorCode = event.result.code, message = event.result.message, errorSource = TmoError.errorSource))
                        }

                        is WatchReviewViewModel.Event.Loading -> {
                            // With hideContent false the progress bar appears while the content
                            // stays visible.
                            setLoadingState(loading = true, hideContent = event.hideContent)
                        }

                        else -> {}
                    }
                }
            }

            content.observe(viewLifecycleOwner, ::bindContent)
        }
    }

    /**
     * Safe calls mean null content blanks every text field instead of failing.
     */
    private fun bindContent(content: ReviewContent?){

        binding.header.text = content?.header
        binding.description.text = content?.summaryLabel
        binding.eyebrowHeader.text = content?.eyebrowHeader
        binding.activationNumber.text = content?.numberLabel
        binding.primaryButton.text = content?.primaryButton
    }

    private fun setLoadingState(loading: Boolean, hideContent: Boolean) = with(binding) {
        if (loading) {
            progressBar.show()
            if (hideContent) contentContainer.remove()
        } else {
            progressBar.remove()
            contentContainer.show()
        }
    }

    private fun navigateToActivationConfirmation() {

        val navController = findNavController()

        navController.navigate(R.id.actionWatchActivationConfirmation)
    }

    private val inspectorViewModel: InspectorOrangeViewModel
        get() = inspectorViewModelLazy.value

    private val watchViewModel: WatchReviewViewModel
        get() = watchViewModelLazy.value

    private val binding : FragmentInspectorOrangeWatchReviewBinding
        get() = _binding!!
}
