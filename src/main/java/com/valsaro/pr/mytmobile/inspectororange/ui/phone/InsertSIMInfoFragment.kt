/*
 * Shows a SIM-insertion help screen whose texts come from the Ready state of
 * InsertSIMInfoViewModel, with a progress spinner shown in every other state. onCreateView
 * inflates the binding, onViewCreated reports the render, wires the click listeners and then
 * observes errors and state, and onDestroyView drops the binding, so view access only works
 * between those two callbacks. The two help links open the SIM info destination with a FIXED or
 * REMOVABLE battery type. The primary button reads deviceType from the activity-scoped
 * InspectorOrangeViewModel to choose the next screen, and retry asks the screen view model to
 * fetch its data again.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.inspectororange.model.BatteryType
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeInsertSimInfoBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class InsertSIMInfoFragment : InspectorOrangeBaseFragment() {

    /**
     * Nullable so the fragment does not keep the view tree after onDestroyView; it is set in
     * onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentInspectorOrangeInsertSimInfoBinding? = null
    /**
     * The screen view model comes from Koin, while activityViewModel is shared by the activity's
     * fragments and is read here only for deviceType.
     */
    private val viewModel: InsertSIMInfoViewModel by viewModel()
    private val activityViewModel: InspectorOrangeViewModel by activityViewModels()

    private fun InsertSIMInfoViewModel.observeState() {
        // Observing with viewLifecycleOwner stops deliveries once the view is destroyed, so
        // getBinding is not reached after the binding has been cleared.
        state.observe(viewLifecycleOwner) {
            when (it) {
                is InsertSIMInfoViewModel.State.Ready -> {
                    getBinding().progressBar.remove()
                    getBinding().contentContainer.show()
                    getBinding().header.text = it.content.header
                    getBinding().description.text = it.content.description
                    getBinding().helpHeader.text = it.content.helpHeader
                    getBinding().simCardNotes.text = it.content.noteLabel
                    getBinding().helpLink1Button.text = it.content.helpLink1
                    getBinding().helpLink2Button.text = it.content.helpLink2
                    getBinding().primaryButton.text = it.content.primaryButton
                }
                else -> {
                    getBinding().progressBar.show()
                    getBinding().contentContainer.remove()
                }
            }
        }
    }

    private fun InsertSIMInfoViewModel.observeErrors() {
        errorEvent.observe(viewLifecycleOwner) {
            // The pair holds a custom-error flag first and the event second; the spinner is
            // removed before the base class handles the error.
            val customError: Boolean = it.first
            val errorEvent: ErrorEvent = it.second
            getBinding().progressBar.remove()
            handleErrorEvent(errorEvent, customError)
        }
    }

    override val pageId: String get() = getString(R.string.page_insert_sim_card)

    fun initUI() {
        // Underlining the paint makes the plain buttons look like links.
        getBinding().helpLink1Button.paint?.isUnderlineText = true
        getBinding().helpLink2Button.paint?.isUnderlineText = true
        getBinding().helpLink1Button.setOnClickListener {
            val direction = InsertSIMInfoFragmentDirections.actionSimInfoFragment(BatteryType.FIXED)
            findNavController().navigate(direction)
        }
        getBinding().helpLink2Button.setOnClickListener {
            val direction = InsertSIMInfoFragmentDirections.actionSimInfoFragment(BatteryType.REMOVABLE)
            findNavController().navigate(direction)
        }
        getBinding().primaryButton.setOnClickListener {
            // WEARABLE goes to the watch review; every other device type goes to the activation
            // summary.
            when (activityViewModel.deviceType) {
                DeviceType.WEARABLE ->
                    findNavController().navigate(R.id.actionWatchReview)
                else ->
                    findNavController().navigate(R.id.actionActivationSummary)
            }
        }
        getBinding().backIcon.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentInspectorOrangeInsertSimInfoBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The render is reported before any listener or observer is set up, and errors are
        // observed before state.
        viewModel.reportScreenRender()
        initUI()
        viewModel.observeErrors()
        viewModel.observeState()
    }

    override fun retry() {
        viewModel.getData()
    }

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!
}
