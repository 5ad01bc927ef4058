/*
 * Shows the need-a-physical-SIM screen. Its text and buttons stay removed behind a progress bar
 * until the view model's state becomes NeedPhysicalSIMContentReady, and then they are shown and
 * filled from that content. In onViewCreated the screen render is reported, the click handlers are
 * wired, and the error and state observers are registered against viewLifecycleOwner so they stop
 * with the view. The primary button navigates to the Wi-Fi check, the secondary button finishes
 * the hosting activity and the back icon pops the navigation back stack. All view access goes
 * through the binding, which exists only between onCreateView and onDestroyView.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeYouNeedPhysicalSimBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.InspectorOrangeSimpleScreenViewModel
import com.valsaro.pr.mytmobile.inspectororange.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class YouNeedPhysicalSimFragment : InspectorOrangeBaseFragment() {
    override val pageId: String
        get() = getString(R.string.page_need_physical_sim)

    /**
     * Set to null in onDestroyView because the fragment can outlive its view, and keeping the
     * binding would hold on to the destroyed view hierarchy.
     */
    private var _binding: FragmentInspectorOrangeYouNeedPhysicalSimBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding: FragmentInspectorOrangeYouNeedPhysicalSimBinding
        get() = _binding!!

    /**
     * Resolved lazily through Koin on first access, which happens in onViewCreated through
     * reportScreenRender.
     */
    private val viewModel: YouNeedPhysicalSimViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInspectorOrangeYouNeedPhysicalSimBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.reportScreenRender()
        initUI()
        observeErrorEvent()
        observeState()
    }

    override fun retry() {}

    fun initUI() {
        binding.apply {
            // Needed so that links in this label's text respond to taps, since plain text views
            // ignore clicks on link spans.
            chatLinkLabel.movementMethod = LinkMovementMethod.getInstance()
            primaryButton.setOnClickListener(::navigateToCheckWiFi)
            secondaryButton.setOnClickListener(::closeActivity)
            backIcon.setOnClickListener(::onBackClicked)
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun navigateToCheckWiFi(view: View) {
        findNavController().navigate(R.id.actionCheckWiFi)
    }

    private fun closeActivity(view: View) {
        requireActivity().finish()
    }

    /**
     * Any state other than NeedPhysicalSIMContentReady, including whatever state the view model
     * starts with, is treated as loading: the progress bar shows and every content view is
     * removed, so labels never appear without their text.
     */
    private fun observeState() = viewModel.state.observe(viewLifecycleOwner) {
        if (it is InspectorOrangeSimpleScreenViewModel.State.NeedPhysicalSIMContentReady) {
            with(binding) {
                progressBar.remove()
                header.show()
                helpLabel.show()
                chatLinkLabel.show()
                contactLabel.show()
                primaryButton.show()
                secondaryButton.show()

                header.text = it.content.header
                helpLabel.text = it.content.helpLabel
                chatLinkLabel.text = UiUtils.createLink(it.content.chatLinkURL, it.content.chatLinkLabel)
                contactLabel.text = it.content.contactLabel
                primaryButton.text = it.content.primaryButton
                secondaryButton.text = it.content.secondaryButton
            }
        } else {
            with(binding) {
                progressBar.show()
                header.remove()
                helpLabel.remove()
                chatLinkLabel.remove()
                contactLabel.remove()
                primaryButton.remove()
                secondaryButton.remove()
            }
        }
    }

    /**
     * The event is destructured by position, so the first component is the show-screen flag. The
     * spinner is removed first so it does not stay over the error, and then the base class handles
     * the event, taking its arguments in the reverse order.
     */
    private fun observeErrorEvent() = viewModel.errorEvent.observe(viewLifecycleOwner) { (showErrorScreen, errorEvent) ->
        binding.progressBar.remove()
        handleErrorEvent(errorEvent, showErrorScreen)
    }
}
