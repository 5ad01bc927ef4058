/*
 * Shows a line's notification preferences and picks either a text-notification section or an email
 * section from the line details the view model loads. onViewCreated attaches the state and event
 * observers and then requests the data. A Ready state first switches which view groups are visible
 * and then fills in the chosen section. Tapping the all-alerts switch sends its new checked state
 * and sets alertUpdatePending. The later UpdateSuccess or UpdateError event reads and clears that
 * flag to decide on a snackbar, and an error also flips the switch back.
 */
package com.valsaro.pr.mytmobile.profile.ui.notification

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.coredata.profile.notification.ProfileEmailNotificationScreen
import com.valsaro.coredata.profile.notification.ProfileEmailNotificationUpdateScreen
import com.valsaro.coredata.profile.notification.ProfileNotificationLineDetailResponse
import com.valsaro.coredata.profile.notification.ProfileTextNotificationModal
import com.valsaro.coredata.profile.notification.ProfileTextNotificationScreen
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentProfileNotificationBinding
import com.valsaro.pr.mytmobile.extensions.prettyPrint
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.profile.banner.TmoBanner
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseFragment
import com.valsaro.pr.mytmobile.profile.ui.bottomsheet.ProfileModalPage
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileNotificationFragment : ProfileBaseFragment() {

    /**
     * Assigned in onCreateView and used by every handler below, so none of them may run before the
     * view is created.
     */
    private lateinit var binding: FragmentProfileNotificationBinding
    private val viewModel: ProfileNotificationViewModel by viewModel()
    override val pageId: String get() {
        return getString(R.string.page_id_profile_text_email_notifications)
    }

    /**
     * Both are assigned only in showTextSection, from the text-notification labels, and are read
     * by the update event handlers as snackbar text.
     */
    private lateinit var successMessage: String
    private lateinit var errorMessage: String
    /**
     * Null means no toggle request from this screen is awaiting a result, and true means one was
     * sent. Both event handlers return early on null and leave it null.
     */
    private var alertUpdatePending: Boolean? = null

    override fun handleSavedState(action: ProfileAction?) {
        // An explicit action takes precedence, and getActionFromErrorScreen() is used only when it
        // is null. Any other action is ignored.
        when (action ?: getActionFromErrorScreen()) {
            ProfileAction.NotificationGetData -> {
                viewModel.getData(contractCode())
            }
            ProfileAction.NotificationUpdateAlertsPreference -> {
                // The switch's current state is resent, so a retry submits whatever the switch
                // shows at that moment.
                submitAlertToggle()
            }
            ProfileAction.DONE -> {
                requireActivity().finish()
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root view is returned for the fragment to attach.
        binding = FragmentProfileNotificationBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.profile_notifications)

        // The observers are registered before the first getData call, so the Loading and Ready
        // states it produces reach this view.
        observeError(viewModel)
        observeState()
        observeEvent()

        TmoLog.d("<Profile> <Text Notification> ${contractCode()}")
        viewModel.getData(contractCode())
    }

    override fun setToolbarTitle() {
        // A display name with a formatted number is used only when the screen was reached through
        // the line selector and the name is not blank.
        if (viaLineSelector() && lineDisplayName().isNotBlank()) {
            setTitle(lineDisplayName(), formatPhoneNumber(linePhoneNumber()))
        } else {
            setTitle(R.string.profile_notifications)
        }
    }


    private fun observeEvent() {
        viewModel.event.observe(viewLifecycleOwner) {
            // An event that yields nothing from peekEvent is dropped before the type dispatch.
            if (it?.peekEvent() == null) return@observe
            when (it) {
                is ProfileNotificationViewModel.Event.UpdateProgress -> binding.tmoSpinner.show()

                is ProfileNotificationViewModel.Event.UpdateSuccess -> {
                    binding.tmoSpinner.remove()
                    // A success banner appears only when a toggle is pending and the switch ended
                    // up on, so turning alerts off succeeds silently. A null flag returns early.
                    if ((alertUpdatePending ?: return@observe) && binding.switchAlert.isChecked) {
                        showSnackBar(
                            binding.root,
                            TmoBanner.State.SUCCESS,
                            successMessage,
                            getString(R.string.profile_snackbar_success_view),
                            getString(R.string.profile_snackbar_close_click),
                            getString(R.string.element_location_page),
                            pageId, profileAnalytics
                        )
                    }
                    // Cleared so that a later update event this screen did not start shows no
                    // banner.
                    alertUpdatePending = null
                }

                is ProfileNotificationViewModel.Event.UpdateError -> {
                    binding.tmoSpinner.remove()
                    // The switch is reverted before the pending check, so an error also flips it
                    // when no toggle from this screen is pending.
                    revertAlertSwitch()
                    if (alertUpdatePending ?: return@observe) {
                        showSnackBar(
                            binding.root,
                            TmoBanner.State.ERROR,
                            errorMessage,
                            getString(R.string.profile_snackbar_failed_view),
                            getString(R.string.profile_snackbar_close_click),
                            getString(R.string.element_location_page),
                            pageId, profileAnalytics
                        )
                    }
                    alertUpdatePending = null
                }

                else -> {}
            }
        }
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProfileNotificationViewModel.State.Loading -> binding.tmoSpinner.show()
                is ProfileNotificationViewModel.State.Ready -> {
                    // Only an explicit false selects the email section, and both null and true
                    // show the text section. Group visibility is set first, then the section is
                    // filled.
                    if (state.lineDetails.textNotification.visible == false) {
                        setTextNotificationVisible(false)
                        showEmailSection(state.screenContent.emailNotificationInfoScreen, state.screenContent.emailNotificationUpdateScreen, state.lineDetails)
                    } else {
                        setTextNotificationVisible(true)
                        showTextSection(state.screenContent.textNotificationScreen, state.screenContent.textNotificationModal, state.lineDetails)
                    }
                    binding.tmoSpinner.remove()
                }
                else -> {}
            }
        }
    }

    private fun revertAlertSwitch() {
        // This inverts the switch instead of restoring a saved value. It relies on exactly one
        // flip since the submit: a tap turns it from on to off, false is sent, and on error it
        // returns to on.
        binding.switchAlert.isChecked = binding.switchAlert.isChecked.not()
        binding.tmoSpinner.remove()
    }

    private fun showEmailSection(emailNotificationInfoScreen: ProfileEmailNotificationScreen, emailNotificationUpdateScreen: ProfileEmailNotificationUpdateScreen?, profileNotificationLineDetailResponse: ProfileNotificationLineDetailResponse) {
        // The pah description is used only when editEmail.visible is true, and null or false
        // selects npah.
        binding.textDescription.text = if (profileNotificationLineDetailResponse.editEmail.visible == true) {
            emailNotificationInfoScreen.pahDescription
        } else {
            emailNotificationInfoScreen.npahDescription
        }
        setText(binding.textEmailHeader, emailNotificationInfoScreen.ctaHeader)

        binding.emailLinkPrivacyPolicy.apply {
            text = emailNotificationInfoScreen.privacyPolicyLabel
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                profileAnalytics.linkClickEvent(getString(R.string.profile_link_privacy_policy), pageId)
                showWebPage(emailNotificationInfoScreen.privacyPolicyLink)
            }
        }


        // When editEmail.visible is true, the address and edit link are shown. Otherwise the whole
        // email group is removed.
        profileNotificationLineDetailResponse.editEmail.apply { if (visible == true) {
            value?.let { setText(binding.textEmail, it) }

            // Without an update screen, the edit link is removed instead of being wired.
            emailNotificationUpdateScreen?.apply {
                binding.textEmailEdit.apply {
                    setText(updateEmailLabel)
                    setOnClickListener {
                        with(profileAnalytics) {
                            reportButtonClick(getString(R.string.profile_link_email_notifications), getString(R.string.element_location_page), pageId)
                        }

                        showWebPage(emailNotificationUpdateScreen.updateEmailLink)
                    }
                    // Only an explicit false disables the link. Nothing here re-enables it, so it
                    // stays disabled for the life of this view.
                    if (profileNotificationLineDetailResponse.editEmail.enabled == false) {
                        binding.textEmailEdit.isEnabled = false
                    }
                }
            } ?: binding.textEmailEdit.remove()
        } else {
            binding.groupEmail.remove()
        }
        }
    }

    private fun showTextSection(
        textNotifScreen: ProfileTextNotificationScreen,
        textNotificationModal: ProfileTextNotificationModal?,
        lineDetails: ProfileNotificationLineDetailResponse
    ) {
        TmoLog.d("<Profile> NotificationScreen Labels: ${textNotifScreen.prettyPrint()}")
        TmoLog.d("<Profile> LineDetails: ${lineDetails.prettyPrint()}")

        // Text notifications view
        successMessage = textNotifScreen.toggleSuccessMessage
        errorMessage = textNotifScreen.toggleErrorMessage

        setText(binding.textDescription, textNotifScreen.description)
        setText(binding.textModalLinkHeader, textNotifScreen.modalHeader)
        setText(binding.textModalLink, textNotifScreen.modalLink)
        setText(binding.textAlertHeader, textNotifScreen.toggleHeader)
        setText(binding.textAlertDescription, textNotifScreen.toggleDescription)

        setText(binding.textLinkPrivacyPolicy, textNotifScreen.privacyPolicyLabel)
        binding.textLinkPrivacyPolicy.apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                profileAnalytics.linkClickEvent(getString(R.string.profile_link_privacy_policy), pageId)
                showWebPage(textNotifScreen.privacyPolicyLink)
            }
        }

        // Only an explicit false hides the switch group, and a null flag shows it.
        if (lineDetails.toggleAllAlerts.visible == false) {
            binding.groupSwitchAlert.remove()
        } else {
            binding.groupSwitchAlert.show()
            lineDetails.toggleAllAlerts.apply {
                // Only an explicit false disables the switch, and null leaves it enabled.
                if (enabled == false) binding.switchAlert.isEnabled = false
                // A null value is treated as unchecked.
                binding.switchAlert.isChecked = value ?: false
                // A click listener fires only on user taps, so setting isChecked here or in
                // revertAlertSwitch does not send another request.
                binding.switchAlert.setOnClickListener {
                    with(profileAnalytics) {
                        reportButtonClick(getString(R.string.profile_toggle_all_account_lines), getString(R.string.element_location_page), pageId)
                    }
                    submitAlertToggle()
                }
            }
        }

        // This is the same test the Ready branch used to choose this section, so the modal-link
        // group is shown whenever this method runs.
        if (lineDetails.textNotification.visible != false) {
            binding.groupModalLink.show()
            lineDetails.textNotification.apply {
                if (enabled == false) binding.textModalLink.isEnabled = false

                // Without modal content the link is still shown, but tapping it does nothing.
                textNotificationModal?.apply {
                    binding.textModalLink.setOnClickListener {
                        with(profileAnalytics) {
                            reportButtonClick(getString(R.string.profile_txt_always_on), getString(R.string.element_location_page), pageId)
                        }

                        showModalPage(
                            ProfileModalPage.TEXT_NOTIFICATION,
                            pageId,
                            header,
                            description,
                            primaryButton
                        )
                    }
                }
            }
        } else {
            binding.groupModalLink.remove()
        }
    }

    private fun submitAlertToggle() {
        // The switch has already toggled by the time the click handler calls this, so the value is
        // the user's new choice.
        val alertChecked = binding.switchAlert.isChecked
        // The switch has already flipped on click, so the request sends the new checked state and
        // the revert on error flips it back.
        viewModel.updateNotificationLineAlertsPreference(contractCode(), alertChecked)
        // Set after the request so the matching UpdateSuccess or UpdateError event knows this
        // screen started it.
        alertUpdatePending = true
    }

    /**
     * Each branch is the mirror of the other: the text-notification views (modal link, switch
     * group, text privacy link) and the email views (email group, email privacy link) are never
     * shown together.
     */
    private fun setTextNotificationVisible(visible: Boolean) {
        if (visible) {
            binding.groupModalLink.show()
            binding.groupSwitchAlert.show()
            binding.textLinkPrivacyPolicy.show()
            binding.groupEmail.remove()
            binding.emailLinkPrivacyPolicy.remove()
        } else {
            binding.groupModalLink.remove()
            binding.groupSwitchAlert.remove()
            binding.textLinkPrivacyPolicy.remove()
            binding.groupEmail.show()
            binding.emailLinkPrivacyPolicy.show()
        }
    }
}
