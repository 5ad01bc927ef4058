/*
 * Shows the eSIM confirmation screen of the activation flow, filling its views from content
 * supplied by a fragment-scoped view model. Once the view exists it reports the render, wires up
 * the views, then observes error events and screen state. A ready state is rendered from success
 * or pending texts, chosen by the activation status on the activity-scoped view model. Its device
 * location then picks either manual activation details or a QR code. Any other state hides the
 * content behind the progress bar, and both the primary button and back navigation end the flow on
 * the shared view model.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.valsaro.coredata.inspectororange.model.ActivationStatus
import com.valsaro.coredata.inspectororange.model.DeviceIs
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeEsimConfirmationBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.DownloadOptionListItemVM
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.InspectorOrangeSimpleScreenViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters.DownloadOptionsListAdapter
import com.valsaro.pr.mytmobile.inspectororange.utils.UiUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

class ESimConfirmationFragment : InspectorOrangeBaseFragment() {

  override val pageId: String
    get() = getString(R.string.page_esim_confirmation)

  /**
   * Nullable so the destroyed view hierarchy can be released; it is only valid between
   * onCreateView and onDestroyView.
   */
  private var binding: FragmentInspectorOrangeEsimConfirmationBinding? = null

  /**
   * Scoped to this fragment through Koin and supplies the screen's content, state and error
   * events.
   */
  private val eSimViewModel by viewModel<ESimConfirmationViewModel>()

  /**
   * Shared with the host activity; it supplies activation status, device location and line number,
   * and receives activationCompleted.
   */
  private val inspectorViewModel by activityViewModels<InspectorOrangeViewModel>()

  /**
   * Created once per fragment instance and reattached to the recycler each time a new view is
   * created.
   */
  private val downloadOptionsAdapter = DownloadOptionsListAdapter()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = FragmentInspectorOrangeEsimConfirmationBinding.inflate(inflater, container, false)
    return getBinding().root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Setup runs before the observers are registered, so the adapter and listeners exist before
    // any state is delivered.
    eSimViewModel.reportScreenRender()
    initUI()
    observeErrors()
    observeState()
  }

  fun initUI(): Unit = with(getBinding()) {
    instructionsSections.layoutManager = LinearLayoutManager(context)
    instructionsSections.adapter = downloadOptionsAdapter
    downloadOptionsAdapter.setItemClickListener { _, _ -> }
    // Without a movement method, the link span built by createLink would not respond to taps.
    faqPageLinkLabel.movementMethod = LinkMovementMethod.getInstance()

    primaryButton.setOnClickListener { onPrimaryButtonClicked() }

    // Back navigation finishes the activation flow as well
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
      // Registered against viewLifecycleOwner, so it is removed with the view; while registered it
      // consumes the back press instead of the default navigation.
      inspectorViewModel.activationCompleted()
    }
  }

  override fun retry() {
    // A new request shows the progress bar again only if the state observer receives a non-ready
    // state.
    eSimViewModel.getContent()
  }

  /**
   * Throws if called before onCreateView or after onDestroyView.
   */
  private fun getBinding(): FragmentInspectorOrangeEsimConfirmationBinding = binding!!

  private fun onPrimaryButtonClicked() {
    inspectorViewModel.activationCompleted()
  }

  private fun observeErrors() {
    eSimViewModel.errorEvent.observe(viewLifecycleOwner) { (tagged, event) ->
      getBinding().progressBar.remove()
      // The progress bar is removed before the base class handles the event, so a failed load does
      // not leave the spinner visible.
      handleErrorEvent(event, tagged)
    }
  }

  private fun observeState() {
    eSimViewModel.state.observe(viewLifecycleOwner) { state ->
      if (state is InspectorOrangeSimpleScreenViewModel.State.ESimConfirmationContentReady) {
        with(getBinding()) {
          progressBar.remove()
          // Only SUCCESS uses the success texts, and the description view is not shown in this
          // branch; every other status uses the pending texts.
          if (inspectorViewModel.activationStatus == ActivationStatus.SUCCESS) {
            header.show()
            replyLabel.show()
            header.text = state.successContent.eSIMHeader
            replyLabel.text = state.successContent.eSIMDescription
            primaryButton.text = state.successContent.primaryButton
          } else {
            header.show()
            description.show()
            replyLabel.show()
            header.text = state.pendingContent?.header
            // The tag in the pending description is replaced with digits taken from the shared
            // line number.
            description.text =
                UiUtils.replaceTagWithLastMsisdnDigits(
                    state.pendingContent?.description, inspectorViewModel.lineNumber)
            replyLabel.text = state.pendingContent?.replyTextLabel
            primaryButton.text = state.pendingContent?.primaryButton
          }
          // Both branches show the instructions, which always come from pendingInstructions.
          instructionsContainer.show()
          bottomContainer.show()
          instructionsHeader.text = state.pendingInstructions?.header
          // The list is replaced only when sections are present; otherwise the adapter keeps its
          // previous items.
          state.pendingInstructions?.sections?.let {
            downloadOptionsAdapter.setData(DownloadOptionListItemVM.convertToListAdapterItems(it))
          }
          needHelpLabel.text = state.pendingInstructions?.needHelpLabel
          state.pendingInstructions?.let {
            // The link is rebuilt only when pendingInstructions exists; otherwise the label keeps
            // its previous text.
            faqPageLinkLabel.text = UiUtils.createLink(it.faqPageLabelURL, it.faqPageLinkLabel)
          }
          // Device in hand gets manual activation details, otherwise a QR code to scan
          if (inspectorViewModel.deviceIs == DeviceIs.IN_HANDS) {
            manualActivationContainer.show()
            manualActivationLabel.text = state.pendingInstructions?.manualActivationLabel
            manualActivationDescriptionLabel.text =
                state.pendingInstructions?.manualActivationDescriptionLabel
            smdpAddressLabel.text = state.pendingInstructions?.smdpAddressLabel
            smdpValuesLabel.text = state.pendingInstructions?.smdpValuesLabel
            activationCodeLabel.text = state.pendingInstructions?.activationCodeLabel
            confirmationCodeLabel.text = state.pendingInstructions?.confirmationCodeLabel
          } else {
            qrCodeContainer.show()
            scanCodeLabel.text = state.pendingInstructions?.scanCodeLabel
            scanCodeDescriptionLabel.text =
                state.pendingInstructions?.manualActivationDescriptionLabel
            // If the image from scanCodeImageLabel fails to load, the bundled ic_qr_code drawable
            // is shown instead.
            Glide.with(requireContext())
                .load(state.pendingInstructions?.scanCodeImageLabel)
                .error(R.drawable.ic_qr_code)
                .into(qrCode)
            qrSmdpAddressLabel.text = state.pendingInstructions?.smdpAddressLabel
            qrSmdpValuesLabel.text = state.pendingInstructions?.smdpValuesLabel
            qrActivationCodeLabel.text = state.pendingInstructions?.activationCodeLabel
            qrConfirmationCodeLabel.text = state.pendingInstructions?.confirmationCodeLabel
          }
        }
      } else {
        // Content not ready yet: only the progress bar is shown
        with(getBinding()) {
          // Both activation containers are removed here, so a later ready state shows only the one
          // its device location selects.
          progressBar.show()
          header.remove()
          description.remove()
          replyLabel.remove()
          instructionsContainer.remove()
          manualActivationContainer.remove()
          qrCodeContainer.remove()
          bottomContainer.remove()
        }
      }
    }
  }
}
