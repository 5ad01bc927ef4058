/*
 * Shows a SIM-type screen whose texts come entirely from view-model state. A spinner shows while
 * the state is Loading, and the texts are filled once it is Ready. Continue navigates to
 * actionNeedPhysicalSim and back pops the stack. Errors go to the base class's handleErrorEvent,
 * and retry reloads through getData. The view binding lives only from onCreateView to
 * onDestroyView.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangePhysicalSimSelectionBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.ActivatePhysicalSimCardViewModel.State
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivatePhysicalSimCardFragment : InspectorOrangeBaseFragment() {

    /**
     * This is nullable because the view can be destroyed while the fragment lives on. It is set in
     * onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentInspectorOrangePhysicalSimSelectionBinding? = null
    private val viewModel by viewModel<ActivatePhysicalSimCardViewModel>()

    /**
     * This throws outside the onCreateView to onDestroyView window, so it must only be read from
     * view-lifecycle callbacks.
     */
    private val requireBinding get() = binding!!

    override val pageId: String
        get() = getString(R.string.page_sim_type_selection)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentInspectorOrangePhysicalSimSelectionBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being retained by the
        // fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so coming back from the back stack reports the render
        // again.
        viewModel.reportScreenRender()
        initUI()
        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and
        // re-added after it is recreated, without stacking duplicate callbacks.
        observeState()
        observeErrors()
    }

    private fun initUI() = with(requireBinding) {
        // The handlers take an unused View so that their references fit View.OnClickListener.
        continueButton.setOnClickListener(::onContinueClick)
        backIcon.setOnClickListener(::onBackClick)
    }

    private fun observeErrors() {
        // The first component is the Wi-Fi flag and the second is the event, and they are passed
        // to handleErrorEvent in reverse order.
        viewModel.errorEvent.observe(viewLifecycleOwner) { (isWifiError, event) ->
            handleErrorEvent(event, isWifiError)
        }
    }

    override fun retry() {
        // The results arrive through the state observer, which shows the spinner and then the
        // content.
        viewModel.getData()
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                // While loading, the spinner takes the place of the content container.
                State.Loading -> with(requireBinding) {
                    progressBar.show()
                    contentContainer.remove()
                }
                is State.Ready -> with(requireBinding) {
                    progressBar.remove()
                    contentContainer.show()

                    // Every label comes from the Ready content, so the layout's own texts are
                    // replaced on each Ready emission.
                    header.text = it.content.header
                    description.text = it.content.description
                    pSIMCardHeader.text = it.content.physicalSimCardLabel
                    pSIMCardDescription.text = it.content.physicalSimCardDescriptionLabel
                    continueButton.text = it.content.primaryButton
                }
            }
        }
    }

    private fun navigateToNeedPhysicalSim() {
        findNavController().navigate(R.id.actionNeedPhysicalSim)
    }

    private fun onContinueClick(view: View) {
        navigateToNeedPhysicalSim()
    }

    private fun onBackClick(view: View) {
        // This returns to the previous destination without going through any navigation action.
        findNavController().popBackStack()
    }
}
