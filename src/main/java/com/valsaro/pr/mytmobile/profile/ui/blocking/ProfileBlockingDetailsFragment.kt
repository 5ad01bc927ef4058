/*
 * Shows the call-blocking groups for a contract. When the view is created, the fragment asks the
 * view model for the line detail, and it asks again when a saved action requests lines. It watches
 * the view model state to show or hide the spinner. On Ready it binds the page description, one
 * tappable row per blocking group and an optional warning tidbit. Tapping a row copies the current
 * contract and line context into a bundle and navigates to the service screen.
 */
package com.valsaro.pr.mytmobile.profile.ui.blocking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.profile.blocking.ProfileBlockingGroup
import com.valsaro.coredata.profile.blocking.ProfileBlockingGroupContext
import com.valsaro.coredata.profile.blocking.ProfileBlockingLineDetailResponse
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentProfileBlockingDetailsBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for call blocking list of services.
 */
class ProfileBlockingDetailsFragment : ProfileBaseFragment() {

    /**
     * Koin supplies this view model for the fragment. Its state LiveData drives every UI update
     * here.
     */
    private val viewModel by viewModel<ProfileBlockingDetailsViewModel>()
    /**
     * This is assigned in onCreateView. Observers are attached only in onViewCreated, so they
     * never touch it before it exists.
     */
    private lateinit var binding: FragmentProfileBlockingDetailsBinding

    override val pageId: String
        get() = getString(R.string.page_id_profile_blocking_details)

    /**
     * Uses the incoming action or, when that is null, the action coming back from the error
     * screen. AccountGetLines re-requests the details and DONE finishes the whole activity. Any
     * other value does nothing.
     */
    override fun handleSavedState(action: ProfileAction?) {
        val currentAction = action ?: getActionFromErrorScreen()

        if (currentAction == ProfileAction.AccountGetLines)
            viewModel.getProfileBlockingLineDetail(contractCode())
        else if (currentAction == ProfileAction.DONE)
            requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBlockingDetailsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Error observation is registered before the request below, so a failure from the first
        // fetch is handled.
        observeError(viewModel)
        observeState()
        // Runs on every view creation, so coming back to this fragment from the back stack fetches
        // the details again.
        viewModel.getProfileBlockingLineDetail(contractCode())
    }

    override fun setToolbarTitle() {
        // The line name and number are used only when the screen was reached through the line
        // selector and the name is not blank. Otherwise the page title is used, falling back to
        // the generic profile title.
        if (viaLineSelector() && !lineDisplayName().isBlank()) {
            setTitle(
                title = lineDisplayName(),
                subTitle = linePhoneNumber()
            )
        } else {
            setTitle(
                title = pageTitle() ?: getString(R.string.profile_title)
            )
        }
    }

    private fun observeState() {
        // Bound to viewLifecycleOwner, so no update reaches the binding after the view is
        // destroyed. On Ready the details are bound first and the spinner is removed afterwards.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProfileBlockingDetailsViewModel.State.Loading -> binding.tmoSpinner.show()
                is ProfileBlockingDetailsViewModel.State.Ready -> {
                    bindDetails(state.blockingLineDetailResponse)
                    binding.tmoSpinner.remove()
                }
            }
        }
    }

    private fun bindDetails(blockingLineDetailResponse: ProfileBlockingLineDetailResponse) {
        with(binding) {
            // Inside with(binding), pageDescription() is the fragment's method and pageDescription
            // is the view. When there is no description, the view is removed instead of being left
            // empty.
            pageDescription()?.let { description ->
                pageDescription.text = description
            } ?: pageDescription.remove()

            // When groups is null the table is not touched, so rows from an earlier bind stay in
            // place.
            blockingLineDetailResponse.groups?.let { groups ->
                populateGroups(groups, binding.groupsTable)
            }

            // The elvis applies only to a null warning, because the let block ends with
            // tidbit.show(). The message is always set, but the action text and click handler are
            // added only when their strings are not blank.
            blockingLineDetailResponse.warning?.let { warning ->
                tidbit.setTidbitDrawableMode(TmoTidbitView.TidbitDrawableMode.ICON)
                warning.message.let { tidbit.setMessage(it) }
                warning.ctaMessage?.takeIf { it.isNotBlank() }?.let { tidbit.setAction(it) }
                warning.cta?.takeIf { it.isNotBlank() }?.let {
                    tidbit.setActionEnabled(true)
                    tidbit.setActionOnClickListener {
                        // Logs the link click under this page id before opening the warning's URL.
                        profileAnalytics.linkClickEvent(
                            getString(R.string.profile_blocking_warning_link_contact_us),
                            pageId
                        )
                        showWebPage(warning.cta!!)
                    }
                }
                tidbit.show()
            } ?: tidbit.remove()
        }
    }

    private fun populateGroups(
        list: List<ProfileBlockingGroup>,
        table: LinearLayout
    ) {
        // Clears old rows so that a repeated Ready state does not add the groups twice.
        table.removeAllViews()
        list.forEach { group ->
            val item = layoutInflater.inflate(
                R.layout.profile_blade_item,
                table,
                false
            ) as RelativeLayout

            item.setOnClickListener {
                navigateToService(group)
            }

            val header: TextView = item.findViewById(R.id.header)
            val description: TextView = item.findViewById(R.id.description)
            // Indents the description by the tmo_space_b_4 dimension. The pixel value is truncated
            // to an Int.
            description.setPadding(
                resources.getDimension(com.valsaro.pr.androidcommon.ui.R.dimen.tmo_space_b_4)
                    .toInt(),
                0, 0, 0
            )

            // Set group title
            header.text = group.title
            header.contentDescription = group.title
            header.compoundDrawablePadding =
                header.resources.getDimension(com.valsaro.pr.androidcommon.ui.R.dimen.tmo_space_b_1)
                    .toInt()

            // Chooses the header icon by comparing the group's context string with each enum
            // value. A context that matches none of them leaves the header without an icon.
            when (group.context) {
                ProfileBlockingGroupContext.SCAM_BLOCK.value ->
                    header.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_profile_info, 0,
                        0, 0
                    )
                ProfileBlockingGroupContext.BLOCK_MESSAGE.value ->
                    header.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_profile_msg, 0,
                        0, 0
                    )
                ProfileBlockingGroupContext.BLOCK_OTHER.value ->
                    header.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_profile_block, 0,
                        0, 0
                    )
            }

            // Set group description
            description.text = group.description
            description.contentDescription = group.description
            // Rows are appended in the order the list gives.
            table.addView(item)
        }
    }

    private fun navigateToService(profileBlockingGroup: ProfileBlockingGroup) {
        // Sends the same contract and line context this screen uses, plus the tapped group as a
        // Parcelable, so the service screen can show the same line.
        val extras = Bundle().apply {
            putString("contractCode", contractCode())
            putBoolean("viaLineSelector", viaLineSelector())
            putString("lineName", lineDisplayName())
            putString("lineNumber", linePhoneNumber())
            putParcelable("profileBlockingGroup", profileBlockingGroup)
        }

        // Navigates by raw action id with this bundle, not through the directions class.
        findNavController()
            .navigate(R.id.actionProfileBlockingServiceFragment, extras)
    }
}
