/*
 * Lists the data passes that the shared view model reports as available and lets the user pick
 * one. A tap sends the row position to the view model's selection, then navigates to the landing
 * screen with a boolean flag in the arguments. populateUI reads the recycler and the
 * future-purchase views, so it must run after onCreateView has inflated the binding. onViewCreated
 * calls it before reporting the page view. The advance-purchase entry opens the view model's
 * future-purchase URL as a deeplink, and a physical back press closes the flow.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import com.valsaro.pr.mytmobile.databinding.FragmentIdpMorePassesBinding
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPApiType
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPBaseViewModel

class IDPMorePassesFragment: IDPBaseFragment(), IDPMorePassesAdapter.ClickListener {

    lateinit var binding: FragmentIdpMorePassesBinding

    override fun getPageId(): String = getString(R.string.page_id_data_pass_more)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIdpMorePassesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The position is passed on unchanged, so it indexes the same list that the adapter was built
     * from in populateUI.
     */
    override fun onItemClick(position: Int, view: View?) {
        viewModel.selectDataPass(position)
        val bundle = Bundle()
        bundle.putBoolean(IDPBaseViewModel.isIDPLanding(), true)
        findNavController().navigate(R.id.IDPLandingFragment, bundle)
    }

    override fun retry(apiType: IDPApiType) {
    }

    private fun openFuturePurchase(view: View) {
        viewModel.openDeeplink(requireActivity(), viewModel.idpFuturePurchaseUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateUI()
        reportPageView()
    }

    fun populateUI() {
        // When availableDataPasses() returns null, no adapter is created and the recycler is left
        // without one, so the list shows no rows.
        val adapter = viewModel.availableDataPasses()?.let {
            IDPMorePassesAdapter(it)
        }
        adapter?.setOnItemClickListener(this)
        with(binding.recyclerDataPasses) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        // The advance-purchase button and its text are made visible, and the click handler
        // attached, only when a future-purchase URL exists. Otherwise they keep the visibility set
        // in the layout.
        if (viewModel.idpFuturePurchaseUrl.isNotEmpty()) {
            binding.advancePurchase.visibility = View.VISIBLE
            binding.futureTravelText.visibility = View.VISIBLE
            binding.advancePurchase.setOnClickListener(::openFuturePurchase)
        }

        setOnPhysicalBackPressedListener {
            close()
        }
    }

    /**
     * Marks the start of the self-service flow with the value 1, and reports it under the landing
     * page's names.
     */
    fun reportPageView() = asyncFusionReporter.reportPage(
        R.string.fusion_name_idp_landing,
        R.string.fusion_channel_name_idp,
        R.string.fusion_sub_section_name_idp,
        R.string.fusion_page_name_idp_landing,
        R.string.fusion_page_type_native,
        mapOf(
            FusionParam.SELF_SERVICE_NAME.keyName to getString(R.string.fusion_selfservicename_idp),
            FusionParam.SELF_SERVICE_START.keyName to 1
        )
    )
}
