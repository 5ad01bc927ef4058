/*
 * Shows the trade-in shipping label confirmation screen. It asks its view model for the
 * success-screen content and shows a progress bar until that content is ready, then fills the
 * header, description, home button and a "send email again" link from it. The shipping label
 * payload comes in through navigation arguments, supplies the email address in the description and
 * is passed on to the send-email screen. The home button finishes the host activity and broadcasts
 * a bus event. The link, or the whole link view when TalkBack is on, opens the send-email screen.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.coredata.tradein.SuccessScreen
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.databinding.FragmentShippingLabelConfirmationBinding
import com.valsaro.pr.mytmobile.extensions.accessibilityManager
import com.valsaro.pr.mytmobile.extensions.isTalkBackAccessibilityEnabled
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.tradein.ui.shippinglabel.ShippingLabelConfirmationViewModel.Event.ContentLoading
import com.valsaro.pr.mytmobile.tradein.ui.shippinglabel.ShippingLabelConfirmationViewModel.Event.ContentReady
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShippingLabelConfirmationFragment : ShippingLabelBaseFragment() {

    /**
     * Read on first access from the fragment arguments through
     * ShippingLabelConfirmationFragmentArgs.fromBundle, which throws if the payload is missing or
     * null.
     */
    private val args: ShippingLabelConfirmationFragmentArgs by navArgs()
    /**
     * Set in onCreateView, so it may only be used once the view exists; any earlier access, for
     * example from initUI, would throw.
     */
    private lateinit var viewBinding: FragmentShippingLabelConfirmationBinding
    private val viewModel: ShippingLabelConfirmationViewModel by viewModel()

    /**
     * Resolved through getString on every read, so it needs the fragment attached to a context;
     * both analytics events below send it.
     */
    override val pageId: String get() = getString(R.string.shipping_label_page_id_confirmation)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentShippingLabelConfirmationBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is attached before getContent is called, so the events that call produces
        // can drive the view.
        handleEvent()
        viewModel.getContent()
    }

    private fun handleEvent() {
        viewModel.event.observe(viewLifecycleOwner) { event ->
            if (event.getIfNotHandled() != null) {
                when (event) {
                    is ContentLoading -> {
                        viewBinding.progressBar.show()
                        viewBinding.contentContainer.remove()
                    }
                    is ContentReady -> {
                        // The content is bound before the container is made visible, so the screen
                        // never appears with empty text.
                        initUI(event.shippingLabelSuccessScreen)
                        viewBinding.progressBar.remove()
                        viewBinding.contentContainer.show()
                    }
                }
            }
        }
    }

    @Suppress("LongMethod")
    private fun initUI(successScreenContent: SuccessScreen) {
        with(viewBinding) {
            headerText.text = successScreenContent.header
            // The view model merges the payload's email address into the description text.
            descriptionText.text = viewModel.getDescriptionSpannableText(successScreenContent.description, args.shippingLabelPayload.emailAddress)

            goHomeButton.text = successScreenContent.primaryButton

            val color = ContextCompat.getColor(requireContext(), R.color.magenta)
            // The lambda runs when the clickable part of the label is tapped; the magenta color is
            // passed along with it.
            hyperlinkText.text = viewModel.getTextWithHyperlink(successScreenContent.sendEmailAgainLabel, color) {
                navigateToSendEmail()
            }
            // Without LinkMovementMethod, clickable spans in the TextView would not react to taps;
            // the transparent highlight avoids a coloured box behind the link while it is pressed.
            hyperlinkText.movementMethod = LinkMovementMethod.getInstance()
            hyperlinkText.highlightColor = Color.TRANSPARENT

            // With TalkBack on, the whole view also gets a click listener, so activating the view
            // opens the send-email screen even though spans inside text are hard to reach that
            // way.
            if (context?.accessibilityManager?.isTalkBackAccessibilityEnabled() == true) {
                hyperlinkText.setOnClickListener {
                    navigateToSendEmail()
                }
            }

            goHomeButton.setOnClickListener {
                // If the fragment is no longer attached, activity is null and the tap does
                // nothing, including sending no analytics event.
                activity?.let { activity ->
                    Analytics.buttonClickEvent(
                        getString(R.string.shipping_label_button_go_to_home),
                        getString(R.string.page),
                        pageId,
                        getString(R.string.home),
                        javaClass
                    )
                    // Calling finish does not stop this block, so the bus event is still broadcast
                    // right after it.
                    activity.finish()
                    eventBus.broadcastDefaultScope(BusEvent("home.event.open.root.tab.page"))
                }
            }
        }
    }

    private fun navigateToSendEmail() {
        // Logged before navigating, and reached both from the span tap and from the TalkBack view
        // click.
        Analytics.linkClickEvent(
            getString(R.string.shipping_label_link_try_again),
            getString(R.string.page),
            pageId,
            getString(R.string.shipping_label_page_id_email),
            this::class.java
        )

        // The same payload this screen received is forwarded unchanged, so the send-email screen
        // works on the same label data.
        findNavController().navigate(
            ShippingLabelConfirmationFragmentDirections.actionShippingLabelSendEmail(
                args.shippingLabelPayload,
            )
        )
    }
}
