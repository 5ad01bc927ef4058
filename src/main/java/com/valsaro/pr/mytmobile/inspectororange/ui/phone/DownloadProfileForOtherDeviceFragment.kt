/*
 * Shows a screen for downloading an eSIM profile onto another device, driven by a Koin-provided
 * view model. The view binding exists only between onCreateView and onDestroyView. onViewCreated
 * wires the checkbox and button listeners, then observes the error and state LiveData on the view
 * lifecycle. A Loading state shows the spinner and hides the content. A Ready state fills the
 * texts, loads the QR image and builds a clickable help link. retry asks the view model for data
 * again, and the result comes back through the same state observer.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.valsaro.coredata.inspectororange.model.DownloadPhoneESimProfileContent
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeDownloadProfileForOtherDeviceBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadProfileForOtherDeviceFragment: InspectorOrangeBaseFragment() {
    private val viewModel: DownloadProfileForOtherDeviceViewModel by viewModel()
    private var _binding: FragmentInspectorOrangeDownloadProfileForOtherDeviceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * The primary button is enabled only while the checkbox is checked; before the first change,
     * its state comes from the layout.
     */
    private fun onCheckBoxChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        binding.primaryButton.isEnabled = isChecked
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so the
        // non-null binding getter is not hit after onDestroyView.
        viewModel.state.observe(
            viewLifecycleOwner,
            ObserverAdapter { screenState: DownloadProfileForOtherDeviceViewModel.State ->
                when (screenState) {
                    DownloadProfileForOtherDeviceViewModel.State.Loading -> {
                        binding.progressBar.show()
                        binding.contentContainer.remove()
                    }

                    is DownloadProfileForOtherDeviceViewModel.State.Ready -> {
                        binding.progressBar.remove()
                        binding.contentContainer.show()
                        // A null content gives null text, so the TextView shows nothing rather
                        // than failing.
                        binding.eyebrowHeader.text = screenState.content?.eyebrowHeader
                        binding.header.text = screenState.content?.header
                        binding.description.text = screenState.content?.description

                        binding.scanInstruction.text =
                            screenState.moreOptionsContent?.scanCodeLabel
                        // If loading the image fails, Glide shows ic_qr_code instead.
                        Glide.with(requireContext())
                            .load(screenState.moreOptionsContent?.scanCodeImageLabel)
                            .error(R.drawable.ic_qr_code)
                            .into(binding.qrCode)

                        screenState.content?.let { content: DownloadPhoneESimProfileContent ->
                            val moreOptionsLabel = content.moreOptionsLabel
                            val moreOptionsLinkLabel = content.moreOptionsLinkLabel
                            // The link is built only when both labels are present; otherwise
                            // helpText keeps whatever text it already had.
                            if (moreOptionsLabel != null && moreOptionsLinkLabel != null) {
                                UiUtils.textViewToClickableSpan(
                                    binding.helpText,
                                    moreOptionsLabel,
                                    moreOptionsLinkLabel
                                ) {
                                    findNavController()
                                        .navigate(R.id.actionShowMoreWays)
                                }
                            }
                        }

                        binding.checkBox.text = screenState.content?.downloadESimProfileLabel
                        binding.primaryButton.text = screenState.content?.primaryButton
                    }

                    else -> {}
                }
            })
    }

    private fun onPrimaryButtonClicked(view: View) {
        // Navigates without further checks; the checkbox gating the button is the only
        // precondition.
        findNavController().navigate(R.id.actionWatchActivationConfirmation)
    }

    private fun observeError() {
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter { (renderInError, errorHandlingEvent): Pair<Boolean, ErrorEvent?> ->
                binding.progressBar.remove()
                errorHandlingEvent?.let { handleErrorEvent(it, renderInError) }
            })
    }

    fun initUI() {
        binding.primaryButton.setOnClickListener { view: View -> this.onPrimaryButtonClicked(view) }
        binding.checkBox.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
            this.onCheckBoxChanged(
                compoundButton,
                isChecked
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding =
            FragmentInspectorOrangeDownloadProfileForOtherDeviceBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed, while the fragment itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        observeError()
        observeData()
    }

    override fun retry() {
        // The new data reaches the screen through the state observer set up in observeData, not
        // through a return value.
        viewModel.getData()
    }

    override val pageId: String get() {
        // Resolved from resources on every read, so it follows the current configuration's locale.
        return getString(R.string.page_download_esim_profile)
    }
}
