/*
 * Shows a screen for a device that is already in use. It inflates a view binding, then fills its
 * labels from the states of its own view model and sends error events to the base fragment's error
 * handling. The activity-scoped view model's deviceIs picks the button text and the page id. The
 * binding exists only between onCreateView and onDestroyView, so onViewCreated reports the render,
 * wires clicks, then starts observers tied to the view lifecycle.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.inspectororange.model.DeviceIs
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeAlreadyInUseBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class AlreadyInUseFragment :
    InspectorOrangeBaseFragment() {
    private lateinit var okButtonText: String
    private var _binding: FragmentInspectorOrangeAlreadyInUseBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentInspectorOrangeAlreadyInUseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so a fragment kept on the back stack does not hold on to its
        // destroyed view hierarchy.
        this._binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.reportScreenRender()
        initUI()
        observeErrors()
        observeState()
    }

    override fun retry() {
        viewModel.getData()
    }

    private fun observeErrors() {
        // Uses viewLifecycleOwner so the observer is removed with the view, which keeps every
        // binding access in it valid.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            binding.progressBar.remove()
            // Hides the spinner first so it does not stay over the error UI; the pair's second
            // item is passed as the first argument.
            handleErrorEvent(it.second, it.first)
        }
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                AlreadyInUseViewModel.State.Loading -> {
                    binding.progressBar.show()
                    binding.contentContainer.remove()
                }

                is AlreadyInUseViewModel.State.Ready -> {
                    binding.progressBar.remove()
                    binding.contentContainer.show()
                    with(binding) {
                        // A null content sets these labels to null text, which shows them empty.
                        header.text = state.content?.header
                        description.text = state.content?.description
                        helpLabel.text = state.content?.helpLabel
                        // With null content the chat link keeps whatever text it had before.
                        state.content?.let {
                            chatLinkLabel.text = UiUtils.createLink(it.chatLinkURL, it.chatLinkLabel)
                        }
                        contactLabel.text = state.content?.contactLabel
                        primaryButton.text = state.content?.primaryButton
                    }
                }
            }
        }
    }

    fun initUI() {
        // Sets okButtonText from deviceIs: IN_HANDS picks the in-hand string, and any other value
        // picks the different-device string.
        okButtonText = getString(
            if (inspectorViewModel.deviceIs == DeviceIs.IN_HANDS) {
                R.string.button_confirm_inhand_wifi_ok
            } else {
                R.string.button_wifi_different_device_ok
            }
        )

        binding.chatLinkLabel.run {
            // Without this movement method, taps on the link built in observeState do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Leaves the screen only while the device is online
        binding.primaryButton.setOnClickListener {
            // When offline the tap is ignored and gives no feedback, while the back icon always
            // leaves.
            if (Network.isOnline(KoinStatic.appContext)) {
                findNavController().popBackStack()
            }
        }

        binding.backIcon.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override val pageId: String get() {
        // Uses the same IN_HANDS test as initUI, so the page id matches the button text.
        return getString(
            if (inspectorViewModel.deviceIs == DeviceIs.IN_HANDS) {
                R.string.page_confirm_wifi_device_inhand
            } else {
                R.string.page_confirm_wifi_different_device
            }
        )
    }

    private val viewModel by viewModel<AlreadyInUseViewModel>()
    /**
     * Scoped to the activity, so deviceIs is shared with the other fragments of the same activity.
     */
    private val inspectorViewModel by activityViewModels<InspectorOrangeViewModel>()
}
