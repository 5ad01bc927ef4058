/*
 * Shows the services of one blocking group, read from the fragment arguments, as rows with toggle
 * switches, and sends a line update through the view model when a switch is flipped.
 * populateServices inflates one row per service, wiring its switch, its description or a "more
 * info" link, and its first conflict as a tidbit. A flip builds a request and keeps it in
 * updateRequest until the event observer sees success or error and clears it. On error the rows
 * are rebuilt from the unchanged arguments, so the flipped switch returns to its argument value.
 * handleSavedState can resend a still-pending request.
 */
package com.valsaro.pr.mytmobile.profile.ui.blocking

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.valsaro.coredata.profile.blocking.ProfileBlockingChangeDetails
import com.valsaro.coredata.profile.blocking.ProfileBlockingConflict
import com.valsaro.coredata.profile.blocking.ProfileBlockingGroup
import com.valsaro.coredata.profile.blocking.ProfileBlockingGroupService
import com.valsaro.coredata.profile.blocking.ProfileBlockingLineDetailUpdateRequest
import com.valsaro.coredata.profile.blocking.ProfileBlockingServiceChanges
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentProfileBlockingServiceBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.extensions.toHtmlText
import com.valsaro.pr.mytmobile.profile.banner.TmoBanner
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseFragment
import com.valsaro.pr.mytmobile.profile.ui.bottomsheet.ProfileModalPage
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileBlockingServiceFragment : ProfileBaseFragment() {
    private lateinit var binding: FragmentProfileBlockingServiceBinding
    override val pageId: String
        get() = getString(R.string.profile_blocking_service)
    private val viewModel: ProfileBlockingServiceViewModel by viewModel()
    /**
     * Pending update. It stays set through UpdateProgress and is cleared after UpdateSuccess or
     * UpdateError, so a non-null value means an update has not yet finished.
     */
    var updateRequest: ProfileBlockingLineDetailUpdateRequest? = null
    /**
     * Set together with updateRequest each time a switch is flipped.
     */
    var switchStateCached: Boolean? = null
    var serviceCached: ProfileBlockingGroupService? = null

    override fun handleSavedState(action: ProfileAction?) {
        // A null action falls back to the action reported by the error screen.
        when (action ?: getActionFromErrorScreen()) {
            // A request is resent only when one is still pending; with none, nothing happens.
            ProfileAction.BlockingUpdateLine -> updateRequest?.let { request ->
                viewModel.updateProfileBlockingLine(
                    contractCode(), request
                )
            }

            ProfileAction.DONE -> requireActivity().finish()
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBlockingServiceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeError(viewModel)
        observeEvents()
        populateContent()
    }

    override fun setToolbarTitle() {
        // The title is set only when the group and its title are both present, and a blank title
        // is replaced by the generic profile title.
        getBlockingGroup()?.let { excClause ->
            excClause.title?.let { title -> setTitle(title.ifBlank { getString(R.string.profile_title) }) }
        }
    }

    private fun observeEvents() {
        viewModel.event.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            // Events whose content is null are ignored.
            event.peekEvent() ?: return@observe
            when (event) {
                is ProfileBlockingServiceViewModel.Event.UpdateProgress -> {
                    // Returning here skips the reset at the end, so the request survives while the
                    // update runs.
                    binding.tmoSpinner.show()
                    // The pending request is kept until the update has finished
                    return@observe
                }
                is ProfileBlockingServiceViewModel.Event.UpdateSuccess -> binding.tmoSpinner.remove()
                is ProfileBlockingServiceViewModel.Event.UpdateError -> {
                    binding.tmoSpinner.remove()
                    // Rebuilding the rows from the arguments puts every switch back to its
                    // argument value, undoing the user's flip.
                    showServices()
                    // The error banner is shown only when a switch update was pending; other
                    // errors just restore the rows.
                    updateRequest ?: return@observe
                    showSnackBar(
                        binding.root,
                        TmoBanner.State.ERROR,
                        getString(R.string.profile_snackbar_error_message),
                        getString(R.string.profile_snackbar_failed_view),
                        getString(R.string.profile_snackbar_close_click),
                        getString(R.string.element_location_page),
                        pageId,
                        profileAnalytics
                    )
                }
                else -> return@observe
            }
            // Reached only after success or error, because every other branch returns first.
            updateRequest = null
        }
    }

    private fun populateContent() {
        // When there is no page description, its view is removed instead of left empty.
        pageDescription()?.let { binding.pageDescription.text = it } ?: binding.pageDescription.remove()

        getBlockingGroup()?.let { populateServices(it, binding.servicesTable) }
    }

    private fun showServices() {
        getBlockingGroup()?.let { blockingGroup ->
            populateServices(blockingGroup, binding.servicesTable)
            // The spinner is hidden only when the group argument exists.
            binding.tmoSpinner.remove()
        }
    }

    /**
     * Does nothing without a group argument. The request carries the group's context and a single
     * service code with its new state.
     */
    private fun updateService(enabled: Boolean, service: ProfileBlockingGroupService) {
        getBlockingGroup()?.let { clause ->
            updateRequest = ProfileBlockingLineDetailUpdateRequest(
                clause.context,
                ProfileBlockingServiceChanges(
                    enabled, ProfileBlockingChangeDetails(code = service.code)
                )
            )
            switchStateCached = enabled
            serviceCached = service
            updateRequest?.let { request -> viewModel.updateProfileBlockingLine(contractCode(), request) }
        }
    }

    private fun populateServices(
        blockingGroup: ProfileBlockingGroup, table: LinearLayout
    ) {
        // Clearing first lets showServices call this again without duplicating rows.
        table.removeAllViews()

        blockingGroup.services?.forEach { service ->
            val setting = layoutInflater.inflate(R.layout.profile_setting_item, table, false) as RelativeLayout
            val textHeader = setting.findViewById<TextView>(R.id.text_header)
            val textDesc = setting.findViewById<TextView>(R.id.text_description)
            val tidbit = setting.findViewById<TmoTidbitView>(R.id.service_tidbit)
            val switch = setting.findViewById<SwitchMaterial>(R.id.switch_alert)

            // A null value shows the switch off, and a null enabled flag leaves it usable.
            switch.isChecked = service.value ?: false
            switch.isEnabled = service.enabled ?: true
            switch.setOnClickListener { v -> onServiceSwitchClicked(service, v) }

            textHeader.text = service.name
            textHeader.contentDescription = service.name

            // With a null or blank description, the description view keeps its inflated layout
            // state.
            if (service.description.isNullOrBlank().not()) {
                if (service.displayDescription == true) {
                    textDesc.text = service.description
                    textDesc.contentDescription = service.description
                    textDesc.setTextColor(
                        requireContext().getColor(com.valsaro.pr.androidcommon.ui.R.color.tmo_text_secondary)
                    )
                } else {
                    // A hidden description is replaced by an underlined "more info" link that
                    // opens it in a modal page.
                    textDesc.text = getText(R.string.profile_more_info).toString().toHtmlText()
                    textDesc.paintFlags = textDesc.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    textDesc.contentDescription = getString(R.string.profile_more_info)
                    textDesc.setOnClickListener { v -> onMoreInfoClicked(service, v) }
                }
            }
            // Only the first conflict is shown. With no conflicts, the tidbit is removed.
            service.conflicts?.firstOrNull()?.let { conflict ->
                tidbit.setTidbitDrawableMode(TmoTidbitView.TidbitDrawableMode.ICON)
                tidbit.setMessage(conflict.message)
                if (conflict.ctaMessage.isNullOrBlank().not()) tidbit.setAction(conflict.ctaMessage)
                // The action is made clickable only for a non-blank cta, which keeps the non-null
                // assertion in onConflictActionClicked from failing.
                if (conflict.cta.isNullOrBlank().not()) {
                    tidbit.setActionEnabled(true)
                    tidbit.setActionOnClickListener { v -> onConflictActionClicked(conflict, v) }
                }
                tidbit.show()
            } ?: tidbit.remove()

            table.addView(setting)
        }
    }

    private fun onServiceSwitchClicked(service: ProfileBlockingGroupService, view: View) {
        profileAnalytics.reportButtonClick(
            getString(R.string.profile_toggle_blocking_service),
            getString(R.string.element_location_page),
            pageId
        )
        // By the time the click fires, the switch has already toggled. For example, tapping an off
        // switch reads isChecked as true and requests enabled = true.
        updateService((view as SwitchMaterial).isChecked, service)
    }

    private fun onMoreInfoClicked(service: ProfileBlockingGroupService, view: View?) {
        profileAnalytics.reportButtonClick(
            getString(R.string.profile_more_info_click),
            getString(R.string.element_location_page),
            pageId
        )
        // A null description is passed as an empty string.
        showModalPage(ProfileModalPage.BLOCKING, pageId, service.name, service.description ?: "")
    }

    private fun onConflictActionClicked(conflict: ProfileBlockingConflict, view: View?) {
        profileAnalytics.linkClickEvent(
            getString(R.string.profile_blocking_warning_link_contact_us), pageId
        )
        showWebPage(conflict.cta!!)
    }

    /**
     * Returns null when the arguments or the key are absent; every caller then skips its work.
     */
    private fun getBlockingGroup() = arguments?.get(
        "profileBlockingGroup"
    ) as ProfileBlockingGroup?
}
