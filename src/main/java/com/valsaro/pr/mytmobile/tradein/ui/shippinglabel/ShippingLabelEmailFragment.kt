/*
 * Collects an email address and asks the view model to send the shipping label to it. The content
 * area stays hidden until the view model emits ContentReady. That event fills the texts from the
 * screen model, stores the validation message and sets contentLoaded. EmailTextWatcher reports
 * validity to the view model, and the view model's isEmailValid LiveData drives the confirm
 * button's activated state. On confirm, the typed address is written into the payload from the
 * navigation args and sent; EmailSent then navigates to the success screen. Unknown errors go to a
 * separate error screen, while other errors are handed to ErrorUxSelector along with their retry
 * action.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.coredata.tradein.EmailShippingLabelScreen
import com.valsaro.coredata.tradein.ShippingLabelPayload
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.databinding.FragmentEmailShippingLabelBinding
import com.valsaro.pr.mytmobile.error.ErrorUxSelector
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.utils.kotlin.extension.closeSoftKeyboard
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.view.EmailTextWatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShippingLabelEmailFragment : ShippingLabelBaseFragment() {

    private val viewModel: ShippingLabelEmailViewModel by viewModel()
    private val args: ShippingLabelEmailFragmentArgs by navArgs()
    /**
     * Becomes true only in bindScreenContent and is passed to the error destination, so that
     * screen can tell whether content had already been shown.
     */
    private var contentLoaded = false
    override val pageId
        get() = getString(R.string.shipping_label_page_id_email)
    private lateinit var viewBinding: FragmentEmailShippingLabelBinding
    /**
     * Assigned from the screen content in bindScreenContent and shown by onConfirmClick when the
     * email is invalid.
     */
    private lateinit var emailNotValidErrorMessage: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View  {
        viewBinding = FragmentEmailShippingLabelBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content starts hidden; ContentLoading shows the progress bar, and only ContentReady
        // reveals the content.
        viewBinding.contentContainer.remove()
        initViews()
        observeIsEmailValid()
        observeEvents()
        handleErrorEvent()
    }

    private fun initViews() {
        val textWatcher = EmailTextWatcher(viewBinding.emailEditTextLayout,
            { viewModel.onEmailValid() },
            { viewModel.onEmailInvalid() })
        viewBinding.emailEditText.addTextChangedListener(textWatcher)
        // isActivated changes only the button's look, not its clickability, so onConfirmClick
        // checks validity again itself.
        viewBinding.confirmButton.isActivated = false
        val binding = viewBinding
        // The binding is captured in a local and passed explicitly to the click handler.
        binding.confirmButton.setOnClickListener { onConfirmClick(binding, it) }

    }

    private fun onConfirmClick(binding: FragmentEmailShippingLabelBinding, it: View?) {
        // Only an explicit false stops sending; a null value, before the watcher has reported
        // anything, falls through to the send path.
        if (viewModel.isEmailValid.value == false) {
            binding.emailEditTextLayout.error = emailNotValidErrorMessage
            TmoLog.i("<ShippingLabel>  Invalid email address: ${viewModel.isEmailValid.value}, showing error message.")
            return
        }

        binding.confirmButton.closeSoftKeyboard()
        // apply sets emailAddress on the payload read from the navigation args and passes that
        // same object to the view model.
        val shippingLabelPayload = args.shippingLabelPayload.apply {
            emailAddress = binding.emailEditText.text.toString()
        }
        viewModel.sendShippingLabelEmail(shippingLabelPayload)
        Analytics.buttonClickEvent(getString(R.string.shipping_label_button_confirm_and_send),
            getString(R.string.page), pageId, getString(R.string.shipping_label_page_id_confirmation),
            FragmentEmailShippingLabelBinding::class.java)
    }

    private fun observeEvents() {
        viewModel.event.observe(viewLifecycleOwner) { event ->
            // Events that were already consumed are skipped
            if (event.getIfNotHandled() != null) {
                TmoLog.d("<ShippingLabel>  Handling event: $event")
                when (event) {
                    is ShippingLabelEmailViewModel.Event.ContentLoading -> {
                        viewBinding.progressBar.show()
                        viewBinding.contentContainer.remove()
                    }
                    is ShippingLabelEmailViewModel.Event.ContentReady -> {
                        bindScreenContent(event.shippingLabelScreen)
                        viewBinding.progressBar.remove()
                        viewBinding.contentContainer.show()
                    }
                    is ShippingLabelEmailViewModel.Event.EmailSent -> {
                        navigateToSuccess(event.shippingLabelPayload)
                    }
                }
            }
        }
    }

    private fun observeIsEmailValid() {
        viewModel.isEmailValid.observe(viewLifecycleOwner) {
            // The !! makes a null validity value throw here rather than leave the button state
            // unchanged.
            viewBinding.confirmButton.isActivated = it!!
        }
    }

    private fun navigateToSuccess(shippingLabelPayload: ShippingLabelPayload) {
        findNavController().navigate(
            ShippingLabelEmailFragmentDirections.actionShippingLabelSuccess(shippingLabelPayload)
        )
    }

    private fun bindScreenContent(emailShippingLabelScreen: EmailShippingLabelScreen) {
        TmoLog.d("<ShippingLabel>  Setting content Labels")
        val email = args.shippingLabelPayload.emailAddress
        // A null or empty address leaves the field untouched. A non-empty one is filled in through
        // setText, which also fires the text watcher added in initViews, so validity is reported
        // for the prefilled value.
        if (!email.isNullOrEmpty()) {
            viewBinding.emailEditText.setText(email)
        }
        viewBinding.titleText.text = emailShippingLabelScreen.header
        viewBinding.descriptionText.text = emailShippingLabelScreen.description
        viewBinding.emailEditTextLayout.hint = emailShippingLabelScreen.emailAddressHint
        viewBinding.confirmButton.text = emailShippingLabelScreen.primaryButton
        emailNotValidErrorMessage = emailShippingLabelScreen.emailValidationError
        contentLoaded = true
    }

    private fun handleErrorEvent() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { (errorEvent, retryAction) ->
            TmoLog.d("<ShippingLabel>  Handling error: $errorEvent")
            // For example, an Unknown error after ContentReady navigates with contentLoaded =
            // true, while any other error type stays on this screen and is shown through
            // ErrorUxSelector.
            if (errorEvent is ErrorEvent.Unknown)
                findNavController().navigate(
                    ShippingLabelEmailFragmentDirections.actionShippingLabelError(args.shippingLabelPayload, contentLoaded)
                )
            else {
                // Koin resolves the selector lazily, on its first use inside this branch.
                val errorUxSelector: ErrorUxSelector by inject()
                errorUxSelector.select(errorEvent, this, this::class.java, TmoError.errorSource, retryAction)
            }
        }
    }

    companion object {
        const val SHIPPING_LABEL_PAYLOAD = "shippingLabelPayload"
    }
}
