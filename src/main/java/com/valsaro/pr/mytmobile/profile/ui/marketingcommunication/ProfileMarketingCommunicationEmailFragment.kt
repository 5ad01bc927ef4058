/*
 * Shows and saves the marketing-communication email for the current contract. onViewCreated wires
 * observers to the view model before requesting data. The state observer drives the spinner and
 * calls updateUI when content is ready. The event observer reacts to update progress, success and
 * error with the spinner and banners. updateUI stores the banner messages from screen content,
 * fills the views, and attaches the watcher that enables or disables saving. Both the save button
 * and a replayed UpdateEmail action go through submitEmail.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesDetailResponse
import com.valsaro.coredata.profile.notification.MarketingPreferencesEmailScreen
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentProfileMarketingCommunicationEmailBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.profile.banner.TmoBanner
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseFragment
import com.valsaro.pr.mytmobile.profile.ui.marketingcommunication.ProfileMarketingCommunicationEmailViewModel.Event
import com.valsaro.pr.mytmobile.profile.ui.marketingcommunication.ProfileMarketingCommunicationEmailViewModel.State
import com.valsaro.pr.mytmobile.utils.view.EmailTextWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileMarketingCommunicationEmailFragment : ProfileBaseFragment(){
    private val viewModel by viewModel<ProfileMarketingCommunicationEmailViewModel>()
    private lateinit var binding: FragmentProfileMarketingCommunicationEmailBinding
    /**
     * Both messages are assigned only in updateUI from the Ready screen content, and are read by
     * the event observer when it shows the success or error banner.
     */
    private lateinit var successMessage: String
    private lateinit var errorMessage: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileMarketingCommunicationEmailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer is bound to viewLifecycleOwner, so it stops with the view and is
        // registered again whenever the view is recreated.
        observeError(viewModel)
        observeState()
        observeEvent()

        TmoLog.d("<Profile> <MarketingCommunication UpdateEmail> contractCode: ${contractCode()}")
        // The response reaches the screen through the state observer as Loading and then Ready,
        // not as a return value.
        viewModel.getData(contractCode())
    }

    override fun setToolbarTitle() {
        // A line-selector entry with a non-blank name gets that name and phone number as title;
        // otherwise, for example with a blank name, the generic marketing title is used.
        if (viaLineSelector() && lineDisplayName().isNotBlank()) {
            setTitle(lineDisplayName(), linePhoneNumber())
        } else {
            setTitle(R.string.profile_marketing_communication)
        }
    }

    private fun observeEvent() {
        viewModel.event.observe(viewLifecycleOwner) { event ->
            // Only react while the event still has unconsumed content
            if (event != null) event.getIfNotHandled()?.let {
                when (event) {
                    is Event.UpdateProgress -> {
                        binding.tmoSpinner.show()
                    }
                    is Event.UpdateSuccess -> {
                        binding.tmoSpinner.remove()
                        binding.editEmail.clearFocus()
                        // Saving stays disabled after success until the email watcher reports a
                        // valid edit and calls enableSaveButton.
                        binding.buttonSave.isEnabled = false
                        showSnackBar(
                                binding.root,
                                TmoBanner.State.SUCCESS,
                                successMessage,
                                getString(R.string.profile_snackbar_success_view),
                                getString(R.string.profile_snackbar_close_click),
                                getString(R.string.element_location_page),
                                pageId,
                                profileAnalytics
                        )
                    }
                    is Event.UpdateError -> {
                        // Unlike success, the save button is left as it was so the user can try
                        // again.
                        binding.tmoSpinner.remove()
                        showSnackBar(
                                binding.root,
                                TmoBanner.State.ERROR,
                                errorMessage,
                                getString(R.string.profile_snackbar_failed_view),
                                getString(R.string.profile_snackbar_close_click),
                                getString(R.string.element_location_page),
                                pageId,
                                profileAnalytics
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.Loading -> {
                    binding.tmoSpinner.show()
                }
                is State.Ready -> {
                    // The content is filled in before the spinner is removed, so the spinner
                    // covers the views until they hold data.
                    updateUI(state.screenContent.marketingEmailScreen, state.details)
                    binding.tmoSpinner.remove()
                }
                else -> {}
            }
        }
    }

    override val pageId: String get() {
        return getString(R.string.page_id_profile_marketing_communication_edit_email)
    }

    /**
     * The action comes from the caller or, if null, from the error screen; UpdateEmail resubmits
     * the field's current text and DONE closes the whole activity.
     */
    override fun handleSavedState(action: ProfileAction?) {
        var actionSavedState: ProfileAction? = action

        // If no action was passed in, take it from the error screen.
        if(actionSavedState == null) {
            actionSavedState = getActionFromErrorScreen()
        }

        when (actionSavedState) {
            ProfileAction.MarketingPreferencesUpdateEmail -> {
                submitEmail()
            }
            ProfileAction.DONE -> {
                requireActivity().finish()
            }
            else -> {}
        }
    }

    private fun submitEmail() {
        val email = binding.editEmail.text.toString().trim()
        viewModel.updateEmail(contractCode(), email)
    }

    private fun updateUI(screenContent: MarketingPreferencesEmailScreen, details: MarketingPreferencesDetailResponse) {
        successMessage = screenContent.saveSuccessMessage
        errorMessage = screenContent.saveErrorMessage

        binding.groupEmail.show()

        // Same condition as the toolbar title: the in-page title is shown only for a named line
        // chosen through the line selector.
        if (viaLineSelector() && lineDisplayName().isNotBlank()) {
            binding.textPageTitle.text = screenContent.title
            binding.textPageTitle.show()
        } else {
            binding.textPageTitle.remove()
        }

        binding.textEmail.text = screenContent.emailTitle

        binding.buttonSave.text = screenContent.saveButtonTitle

        binding.editEmail.apply {
            hint = screenContent.emailBoxTitle
            setText(details.marketingEmail)
            // The watcher is added after setText, so the prefilled address is not checked by it;
            // only later edits call onValid or onInvalid to toggle the save button.
            addTextChangedListener(
                    EmailTextWatcher(
                            binding.editEmailContainer,
                            onValid = { enableSaveButton() },
                            onInvalid = { disableSaveButton() },
                            errorTextStr = screenContent.invalidEmailErrorMessage
                    )
            )
        }

        binding.emailContent.apply {
            setTidbitDrawableMode(TmoTidbitView.TidbitDrawableMode.NONE)
            setMessage(screenContent.disclaimer)
            setAction(screenContent.learnMoreLinkText)
            setActionEnabled(true)
            // The click records an analytics link event with this page's id before opening the
            // learn-more page.
            setActionOnClickListener {
                profileAnalytics.linkClickEvent(getString(R.string.profile_marketing_communication_learn_more), pageId)
                showWebPage(screenContent.learnMoreLink)
            }
        }

        binding.buttonSave.apply {
            text = screenContent.saveButtonTitle
            // Tapping save goes through the same submitEmail path as a replayed UpdateEmail
            // action.
            setOnClickListener {
                submitEmail()
            }
        }
    }

    /**
     * Called by the watcher's onInvalid, so an invalid address cannot be submitted with the
     * button.
     */
    private fun disableSaveButton() {
        binding.buttonSave.isEnabled = false
    }

    private fun enableSaveButton() {
        binding.buttonSave.isEnabled = true
    }
}
