/*
 * Shows the details of the data pass the view model has selected and lets the user buy it, cancel,
 * read the terms or browse more passes. Both observers are attached in onViewCreated before the
 * first populateUI call, so the initial render and later events share one path. Each event from
 * the view model either toggles the spinner, refreshes the details or navigates. The binding is
 * assigned in onCreateView and handledEvent persists across view recreation, so these two fields
 * are the only state the methods share.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.text.HtmlCompat
import com.valsaro.coredata.orchestrator.idp.model.DataPass
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.databinding.FragmentIdpLandingBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPApiType
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPBaseViewModel
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPViewModel
import com.valsaro.pr.mytmobile.utils.MoneyHelper

class IDPLandingFragment : IDPBaseFragment() {

    private lateinit var binding: FragmentIdpLandingBinding

    // Last event acted on, so a value re-delivered to a recreated view is not handled twice.
    private var handledEvent: Any? = null

    override fun getPageId(): String = getString(R.string.page_id_data_pass_landing)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIdpLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeError()
        // A missing argument or bundle reads as false, which makes GetDataPass events move on to
        // the more-passes list instead of refreshing this page.
        observeEvents(arguments?.getBoolean(IDPBaseViewModel.isIDPLanding()) ?: false)

        initializeUI()
        populateUI()
    }

    /**
     * Replays the request that failed, chosen by its api type; any other type is ignored.
     */
    override fun retry(apiType: IDPApiType) {
        when (apiType) {
            IDPApiType.GET_DATAPASS -> viewModel.getAvailableDataPasses()
            IDPApiType.PURCHASE_DATAPASS -> purchase()
            else -> {}
        }
    }

    /**
     * Spinner and content are swapped rather than overlaid, so exactly one of them is visible; the
     * announcement lets screen readers report the loading state.
     */
    fun showSpinner(enable: Boolean) {
        if (enable) {
            binding.landingContainer.remove()
            binding.tmoSpinner.show()
            binding.tmoSpinner.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        } else {
            binding.tmoSpinner.remove()
            binding.landingContainer.show()
        }
    }

    private fun initializeUI() {
        binding.idpStaticMorePasses.setSingleOnClickListener {
            val action =
                IDPLandingFragmentDirections.actionIDPMorePassesFragment()
            navigateToFragment(action)
        }

        binding.idpStaticTerms.setSingleOnClickListener {

            val action =
                IDPLandingFragmentDirections.actionIDPTermsFragment()
            navigateToFragment(action)
        }
        binding.buttonCancel.setSingleOnClickListener {
            close()
        }
        binding.buttonAgree.setSingleOnClickListener {
            purchase()
        }
    }

    private fun observeError() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { (type, event) ->
            handleErrorEvent(type, event)
        }
    }

    private fun observeEvents(isIDPLanding: Boolean) {
        viewModel.event.observe(viewLifecycleOwner) { event ->
            if (event === handledEvent) return@observe
            // The check uses identity (===), so a new event object that equals the previous one is
            // still handled.
            handledEvent = event
            event.peekEvent()
            when (event) {
                is IDPViewModel.IDPEvent.Loading -> showSpinner(true)
                is IDPViewModel.IDPEvent.GetDataPass -> {
                    // In landing mode the loaded passes refresh this page; otherwise the result
                    // opens the list of passes instead.
                    if (isIDPLanding) populateUI()
                    else {
                        val action =
                            IDPLandingFragmentDirections.actionIDPMorePassesFragment()
                        navigateToFragment(action)
                    }
                }
                is IDPViewModel.IDPEvent.NotAvailable -> {
                    val action =
                        IDPLandingFragmentDirections.actionIDPNotAvailableFragment()
                    navigateToFragment(action)
                }
                is IDPViewModel.IDPEvent.LaunchIDPInAppBrowser -> {
                    viewModel.openDeeplink(requireActivity(), event.url)
                }
                is IDPViewModel.IDPEvent.LaunchIDPInBrowser -> {
                    Browser.open(event.url)
                    // After handing the url to the external browser the flow is closed, so
                    // returning to the app does not show this page again.
                    close()
                }
                is IDPViewModel.IDPEvent.PurchaseDataPass -> {
                    navigateToSuccess()
                }
                is IDPViewModel.IDPEvent.Empty -> {
                    val action =
                        IDPLandingFragmentDirections.actionIDPErrorFragment()
                    navigateToFragment(action)
                }
                else -> {}
            }
        }
    }

    private fun navigateToSuccess() {
        val action =
            IDPLandingFragmentDirections.actionIDPSuccessFragment()
        navigateToFragment(action)
    }

    private fun populateUI() {
        // Nothing is filled in and the spinner is left as it is while no pass is selected.
        viewModel.getSelectedDataPass()?.let { dataPass ->
            showSpinner(false)
            with(binding) {
                idpName.text = dataPass.name
                // Limit and unit are joined without a space; for example, limit 5 and unit GB give
                // 5GB.
                idpLimit.text = "${dataPass.dataPassLimit}${dataPass.dataPassUnit}"
                // The description is parsed as HTML with flags 0; a null description clears the
                // text.
                idpDescription.text =
                    dataPass.dataPassDescription?.let {
                        HtmlCompat.fromHtml(
                            it,
                            0
                        )
                    }
                // A null price leaves the price field without text.
                idpPrice.text = dataPass.price?.toLong()?.let {
                    MoneyHelper.convertToMoneyString(it)
                }
                idpDuration.text =
                    getString(
                        R.string.data_pass_duration,
                        dataPass.duration,
                        dataPass.durationUnit
                    )
                // The more-passes link is shown only when the view model reports more than one
                // pass.
                idpStaticMorePasses.showOrRemoveIf { viewModel.hasMultiplePasses() }
            }
            // The page is reported each time the details are filled, which happens on view
            // creation and again on each GetDataPass event in landing mode.
            reportFusionPage(dataPass)
        }
    }

    private fun purchase() {
        viewModel.purchaseDataPass()
    }

    private fun reportFusionPage(dataPass: DataPass) {
        // The dynamic page name appends the size; for example, a 5 GB pass gives the details name
        // followed by " - 5GB".
        asyncFusionReporter.reportPage(
            R.string.fusion_name_idp_details,
            R.string.fusion_channel_name_idp,
            R.string.fusion_sub_section_name_idp,
            R.string.fusion_name_idp_details,
            R.string.fusion_page_type_native,
            pageNameDynamic = "${getString(R.string.fusion_name_idp_details)} - ${dataPass.dataPassLimit}${dataPass.dataPassUnit}"
        )
    }
}
