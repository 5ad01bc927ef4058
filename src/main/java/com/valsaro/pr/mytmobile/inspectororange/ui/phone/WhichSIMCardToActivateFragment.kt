/*
 * Lets the user choose between a physical SIM and an eSIM, stores that choice in the
 * activity-scoped InspectorOrangeViewModel's simType, and routes to the matching next step.
 * onViewCreated reports the render, runs initUI to pick a default card from the device's eSIM
 * eligibility and wire up clicks, then observes the screen's state and error streams. The state
 * stream fills the labels, and errors go to the base fragment's handler. Continue reads simType
 * back from the shared view model rather than from the cards, so simType, the checked flags and
 * the card strokes are kept in step by the two select methods. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeSimSelectionBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class WhichSIMCardToActivateFragment : InspectorOrangeBaseFragment() {

    /**
     * Scoped to this fragment through Koin; it supplies the loading and content state, the error
     * events and the analytics reports.
     */
    val simViewModel: WhichSIMCardToActivateViewModel by viewModel()
    /**
     * Shared with the host activity, so the simType set here is still there for the screens that
     * come next.
     */
    val inspectorViewModel: InspectorOrangeViewModel by activityViewModels()
    private var _binding: FragmentInspectorOrangeSimSelectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    val binding: FragmentInspectorOrangeSimSelectionBinding
        get() = _binding!!

    private fun onPSimCardClick(view: View) {
        selectPSimCard()
    }

    private fun onESimCardClick(view: View) {
        selectESimCard()
    }

    private fun onLearnMoreClick(view: View) {
        findNavController().navigate(R.id.actionLearnAboutESIM)
    }

    private fun onContinueClick(view: View) {
        navigateAfterSimSelection(inspectorViewModel.simType == SimType.PSIM)
    }

    private fun onBackClick(view: View) {
        findNavController().popBackStack()
    }

    /**
     * A true flag reports a physical-SIM activation and goes to the have-physical-SIM step. False,
     * which includes any non-PSIM simType, reports an eSIM activation and goes to the Wi-Fi check.
     */
    fun navigateAfterSimSelection(isPSim: Boolean) {
        if (isPSim) {
            simViewModel.reportPSIMActivation()
            findNavController().navigate(R.id.actionHavePhysicalSim)
        } else {
            simViewModel.reportESIMActivation()
            findNavController().navigate(R.id.actionCheckWiFi)
        }
    }

    fun observeErrorEvent() {
        // Tied to viewLifecycleOwner so callbacks stop once the view is destroyed and the binding
        // is null.
        simViewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            // The pair's second element is passed as the first argument and its first element as
            // the second.
            handleErrorEvent(it.second, it.first)
        }
        )
    }

    fun observeState() {
        simViewModel.state.observe(
            viewLifecycleOwner,
            Observer {
                // Loading keeps the content container removed behind the progress bar. Ready swaps
                // them and fills every label from the loaded content.
                when (it) {
                    WhichSIMCardToActivateViewModel.State.Loading -> {
                        binding.progressBar.show()
                        binding.contentContainer.remove()
                    }
                    is WhichSIMCardToActivateViewModel.State.Ready -> {
                        binding.progressBar.remove()
                        binding.contentContainer.show()
                        binding.header.text = it.content.header
                        binding.description.text = it.content.description
                        binding.pSIMCardHeader.text = it.content.physicalSimCardLabel
                        binding.pSIMCardDescription.text =
                            it.content.physicalSimCardDescriptionLabel
                        binding.eSIMCardHeader.text = it.content.eSimCardLabel
                        binding.eSIMCardDescription.text = it.content.eSimCardDescriptionLabel
                        binding.helpText.text = it.content.learnMoreLabel
                        binding.continueButton.text = it.content.primaryButton
                    }
                }
            }
        )
    }

    /**
     * The selected card gets the agent_orange_stroke width and the other gets no_stroke. Stroke,
     * shared simType and checked flags change together, so the highlighted card always matches
     * what Continue acts on.
     */
    fun selectESimCard() {
        binding.pSIMCard.strokeWidth = resources.getDimension(R.dimen.agent_orange_no_stroke).toInt()
        binding.eSIMCard.strokeWidth = resources.getDimension(R.dimen.agent_orange_stroke).toInt()
        inspectorViewModel.simType = SimType.ESIM
        binding.pSIMCard.isChecked = false
        binding.eSIMCard.isChecked = true
    }

    fun selectPSimCard() {
        binding.pSIMCard.strokeWidth = resources.getDimension(R.dimen.agent_orange_stroke).toInt()
        binding.eSIMCard.strokeWidth = resources.getDimension(R.dimen.agent_orange_no_stroke).toInt()
        inspectorViewModel.simType = SimType.PSIM
        binding.pSIMCard.isChecked = true
        binding.eSIMCard.isChecked = false
    }

    override val pageId: String get() {
        return getString(R.string.page_sim_type_selection)
    }

    fun initUI() {
        binding.helpText.paintFlags = binding.helpText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // If the device details, eligibility or esim flag is null, this counts the same as false.
        // Only an explicit true offers the eSIM option.
        val boltCheck = inspectorViewModel.imeiVerifiedDeviceDetails?.eligibility?.esim
        if (boltCheck == true) {
            binding.eSIMCard.show()
            binding.helpText.show()
            selectESimCard()
        } else {
            binding.eSIMCard.remove()
            binding.helpText.remove()
            selectPSimCard()
        }

        // These function references adapt the private View-taking handlers to click listeners.
        binding.pSIMCard.setOnClickListener(::onPSimCardClick)
        binding.eSIMCard.setOnClickListener(::onESimCardClick)
        binding.helpText.setOnClickListener(::onLearnMoreClick)
        binding.continueButton.setOnClickListener(::onContinueClick)
        binding.backIcon.setOnClickListener(::onBackClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInspectorOrangeSimSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // stays on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        simViewModel.reportScreenRender()
        // Runs on every view creation, including a return from the back stack, so the default
        // selection is applied again and replaces an earlier pick.
        initUI()
        observeState()
        observeErrorEvent()
    }

    override fun retry() {
        // Asks for the data again; the result comes back through the state observer set up in
        // observeState.
        simViewModel.getData()
    }
}
