/*
 * Shows the account's lines as a list of clickable rows and, when one is tapped, hands that line
 * to the hosting profile activity's sub-flow. When the view is created, the fragment starts
 * observing errors and state from its view model, then asks the model to load the lines. The
 * Loading state shows the spinner. The Ready state hides the spinner and renders one row per line.
 * Saved-state actions can either retry the load or close the activity.
 */
package com.valsaro.pr.mytmobile.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valsaro.coredata.profile.AccountLine
import com.valsaro.coredata.profile.ProfileAccountLinesResponse
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentProfileLineSelectionBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.profile.ProfileActivity
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileLineSelectionFragment : ProfileBaseFragment() {
    override val pageId: String
        get() = getString(R.string.page_id_profile_account_line_selection)

    /**
     * Acts on the given action, or on the one the base class reports from the error screen when
     * none is given. AccountGetLines retries the load, DONE finishes the host activity, and any
     * other value, including null, does nothing.
     */
    override fun handleSavedState(action: ProfileAction?) {
        when (action ?: getActionFromErrorScreen()) {
            ProfileAction.AccountGetLines -> viewModel.getAccountLines()
            ProfileAction.DONE -> {
                requireActivity().finish()
            }
            else -> return
        }
    }

    /**
     * Set in onCreateView, so reading it any earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentProfileLineSelectionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileLineSelectionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeError(viewModel)
        observeState()
        // Runs on every view creation, so coming back to this fragment with a fresh view loads the
        // lines again.
        viewModel.getAccountLines()
    }

    private val viewModel: ProfileLineSelectionViewModel by viewModel()

    override fun setToolbarTitle() {
        // Falls back to the generic profile title when pageTitle() yields null.
        setTitle(pageTitle() ?: getString(R.string.profile_title))
    }

    private fun observeState() {
        // Tied to the view lifecycle, so state updates stop arriving once the view, and with it
        // the binding, is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProfileLineSelectionViewModel.State.Ready -> {
                    binding.tmoSpinner.remove()
                    showAccountLines(state.accountLinesResponse)
                }
                is ProfileLineSelectionViewModel.State.Loading -> {
                    binding.tmoSpinner.show()
                }
            }

        }
    }

    /**
     * Acts only when the host is a ProfileActivity, so in any other host a tap does nothing. A
     * missing ctaUrl argument is passed on as an empty string.
     */
    private fun navigateToSubFlow(accountLine: AccountLine) {
        if (activity is ProfileActivity) {
            (requireActivity() as ProfileActivity).navigateToSubFlow(
                heimdallFeatures = null,
                viaLineSelector = true,
                ctaUrl = arguments?.getString("ctaUrl") ?: "",
                contractCode = accountLine.contractCode,
                lineName = accountLine.firstName,
                lineNumber = formatPhoneNumber(accountLine.phoneNumber)
            )
        }
    }

    /**
     * Clears the table first, so a later Ready state replaces the rows instead of appending to
     * them. Each row's click, name and number come from its own line, and the formatted number is
     * also used as the accessibility description.
     */
    private fun renderLines(lines: List<AccountLine>, table: LinearLayout) {
        table.removeAllViews()
        lines.forEach { line ->
            (layoutInflater.inflate(R.layout.profile_blade_item, table, false) as RelativeLayout)
                .apply {
                    this.setOnClickListener {
                        navigateToSubFlow(line)
                    }
                    val header = this.findViewById<TextView>(R.id.header)
                    val description = this.findViewById<TextView>(R.id.description)
                    header.text = line.firstName
                    header.contentDescription = line.firstName
                    description.text = formatPhoneNumber(line.phoneNumber)
                    description.contentDescription = formatPhoneNumber(line.phoneNumber)
                }
                .also(table::addView)
        }
    }

    /**
     * A null description removes the view instead of leaving it blank. A null lines list leaves
     * the table as it was, while an empty list clears it.
     */
    private fun showAccountLines(accountLinesResponse: ProfileAccountLinesResponse) {
        pageDescription()?.let {
            binding.pageDescription.text = it
        } ?: binding.pageDescription.remove()
        accountLinesResponse.lines?.let {
            renderLines(it, binding.linesTable)
        }
    }
}
