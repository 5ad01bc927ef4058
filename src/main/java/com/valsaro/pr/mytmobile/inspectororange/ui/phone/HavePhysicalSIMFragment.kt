/*
 * Shows a screen asking whether the user has a physical SIM, filling its text and buttons from a
 * screen-scoped view model's state and passing errors to the base fragment's handler. The view
 * binding exists only between onCreateView and onDestroyView, and onViewCreated wires the click
 * listeners before it subscribes to errors and state. Both subscriptions are tied to the view
 * lifecycle. The primary button goes to the Wi-Fi check, the secondary button reports activation
 * as completed to the activity-scoped view model, and back pops the stack. Retry asks the screen's
 * view model for its data again.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextViewLinkOnClickListener
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeHavePhysicalSimBinding
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import android.net.Uri
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HavePhysicalSIMFragment : InspectorOrangeBaseFragment() {

    /**
     * Non-null only while the view exists, and cleared in onDestroyView so the fragment keeps no
     * reference to a destroyed view hierarchy.
     */
    private var binding: FragmentInspectorOrangeHavePhysicalSimBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only read from view
     * callbacks and from observers bound to viewLifecycleOwner.
     */
    private val requireBinding get() = binding!!

    /**
     * Scoped to the hosting activity, so other fragments in the same activity share it.
     */
    private val inspectorViewModel: InspectorOrangeViewModel by activityViewModels()
    /**
     * Created per fragment through Koin.
     */
    private val viewModel: HavePhysicalSIMViewModel by viewModel()

    override val pageId: String
        get() = getString(R.string.page_esim_confirmation)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is not attached to the container because the fragment manager adds the
        // returned root itself.
        binding = FragmentInspectorOrangeHavePhysicalSimBinding.inflate(
            inflater,
            container,
            false
        )
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        // The observers use viewLifecycleOwner, so they stop when the view is destroyed, before
        // the binding is cleared.
        observeError()
        observeData()
    }

    fun initUI() {
        with(requireBinding) {
            primaryButton.setOnClickListener(::onPrimaryClick)
            secondaryButton.setOnClickListener(::onSecondaryClick)
            backIcon.setOnClickListener(::onBackClick)
        }
    }

    override fun retry() {
        viewModel.getData()
    }

    fun observeError() {
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            Observer { (isWiFiError, error) ->
                requireBinding.progressBar.remove()
                // The event is split into a Wi-Fi flag and an error. The spinner is hidden first,
                // then the flag is passed on as stayOnScreenAfterError.
                handleErrorEvent(errorEvent = error, stayOnScreenAfterError = isWiFiError)
            }
        )
    }

    fun observeData() {
        with(requireBinding) {
            viewModel.state.observe(
                viewLifecycleOwner,
                Observer {
                    when (it) {
                        // While loading, the spinner shows together with the content container;
                        // the container is not hidden.
                        HavePhysicalSIMViewModel.State.Loading -> {
                            progressBar.show()
                            contentContainer.show()
                        }
                        is HavePhysicalSIMViewModel.State.Ready -> {
                            progressBar.remove()
                            contentContainer.show()

                            screenHeader.text = it.content.header
                            screenDescription.text = it.content.description

                            // Help text with an inline chat link, rendered as HTML
                            val helpLabelStr =
                                it.content.helpLabel + " <a href=\"" +
                                    it.content.chatLinkURL + "\">" + it.content.chatLinkLabel + "</a> " +
                                    it.content.contactLabel
                            // With help label A, URL U, link label L and contact label C, the text
                            // becomes A <a href="U">L</a> C.
                            helpLabel.text = helpLabelStr
                            // Runs after the text is set because it converts the label's current
                            // text.
                            helpLabel.convertTextToHTML()

                            helpLabel.setHTMLTextViewLinkOnClickListener(
                                object :
                                    AnalyticsHTMLTextViewLinkOnClickListener {
                                    override fun onLinkClick(link: String, linkText: String) {
                                        // The tapped anchor's href is parsed as a Uri and routed
                                        // through the deeplink manager; the link text is ignored.
                                        deeplinkManager.navigateToPage(
                                            activity, Uri.parse(link)
                                        )
                                    }
                                }
                            )

                            primaryButton.text = it.content.primaryButton
                            secondaryButton.text = it.content.secondaryButton
                        }
                    }
                }
            )
        }
    }

    private fun onPrimaryClick(view: View) {
        findNavController().navigate(R.id.actionCheckWiFi)
    }

    private fun onSecondaryClick(view: View) {
        // This method does not navigate; any screen change after it is left to the shared view
        // model.
        inspectorViewModel.activationCompleted()
    }

    private fun onBackClick(view: View) {
        findNavController().popBackStack()
    }
}
