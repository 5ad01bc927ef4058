/*
 * Hosts a tab strip and a pager that show cards grouped under tabs, built from a sub-navigation
 * CTA passed in the arguments. onViewCreated copies that CTA into the view model and wires the
 * pager adapter and tab listener. It then either loads cards through the view model's LiveData or
 * reuses the tabCards already held there. addTabs builds the tabs, feeds the adapter and
 * preselects the tab matching selectedTabId. Tab selections move the pager and report analytics,
 * while tmoPririmex.evaluate runs on the IO dispatcher whenever the view is resumed.
 */
package com.valsaro.pr.mytmobile.home.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.cardengine.util.CardEngineUtil
import com.valsaro.pr.mytmobile.databinding.FragmentTabBinding
import com.valsaro.pr.mytmobile.home.HomeActivityHostAnalyticsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class TabFragment : HomeActivityHostAnalyticsFragment(), TabLayout.OnTabSelectedListener {
    companion object {
        @JvmStatic
        fun newInstance(cta: CeCta?): TabFragment {
            return TabFragment().apply {
                cta?.let {
                    val args = Bundle()
                    args.putParcelable(TabFragment.SUB_NAV_CTA, it)
                    arguments = args
                }
            }
        }

        /**
         * The same key is used to write the CTA in newInstance and to read it back in
         * onViewCreated.
         */
        const val SUB_NAV_CTA = "sub_nav_cta"
    }

    /**
     * One-shot flag: set in onViewCreated and cleared by reportTabClick on the first selection it
     * sees.
     */
    private var skipNextAnalytics = false

    /**
     * Resolved lazily through Koin; obtainViewModel and tabViewModel both return this one
     * instance.
     */
    private val viewModelLazy by viewModel<TabFragmentViewModel>()

    override fun obtainViewModel(): TabFragmentViewModel = tabViewModel

    override fun getBindingVariable() = 14

    override fun getLayoutId() = R.layout.fragment_tab

    /**
     * These are assigned only in setupViewPager, so they stay null when no sub-nav CTA is present.
     */
    private var pagerAdapter: TabFragmentPagerAdapter? = null
    private var viewPager: TabViewPager? = null
    private var tabLayout: TabLayout? = null
    private var binding: FragmentTabBinding? = null

    override fun initViewModel() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToParent false because the returned root is attached by the fragment
        // framework.
        viewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        view = viewDataBinding.root

        view?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        registerBackPressed()

        return view
    }

    override fun onDestroy() {
        // Pairs with addOnTabSelectedListener in setupViewPager.
        binding?.accountTabs?.removeOnTabSelectedListener(this)
        super.onDestroy()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab's text serves as its id; addTabs later compares it to titles ignoring case.
        val tabTitle = tab.text.toString()
        tabViewModel.selectedTabId = tabTitle

        TmoLog.d("<Home> Switching tab with tag : %s", tabTitle)

        // Passing false jumps straight to the page without a smooth-scroll animation.
        viewPager?.setCurrentItem(tab.position, false)

        // Report tab click
        reportTabClick(tabTitle)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        //no-op
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        //no-op
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the view is recreated on a retained fragment, the old pager's views and fragments
        // are released before a new adapter is built.
        if (null != pagerAdapter)
        {
            viewPager!!.removeAllViews()
            pagerAdapter!!.releaseFragments()
        }

        binding = getViewDataBinding(FragmentTabBinding::class.java)

        // arguments is null when newInstance was given a null cta, because arguments are
        // only set for a non-null cta.
        arguments?.getParcelable<CeCta>(SUB_NAV_CTA)?.let { subTabCta ->
            tabViewModel.subNavCta = subTabCta
            tabViewModel.ceCta = subTabCta
        }

        skipNextAnalytics = true // The first tab selection reports no analytics
        setupViewPager()
        observeTabCards()

        // Evaluate Pririmex each time the view is resumed.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                withContext(Dispatchers.IO) {
                    tmoPririmex.evaluate(requireContext(), "")
                }
            }
        }
    }

    internal fun addTabs(tabTitles: List<String>) {
        for (tabTitle in tabTitles) {
            // Passing false adds each tab without selecting it.
            tabLayout?.apply {addTab(newTab().setText(tabTitle), false)}

            TmoLog.d("<Home> Adding tab with title: $tabTitle")
        }

        pagerAdapter?.setTabCards(tabViewModel.tabCards)

        // A limit equal to the tab count keeps every page alive; with 3 tabs no page is destroyed
        // while switching.
        viewPager?.offscreenPageLimit = tabTitles.size

        // Preselection runs only when the sub-nav CTA has a payload; with selectedTabId "Bills"
        // the tab titled "BILLS" is selected, which calls onTabSelected.
        tabViewModel.subNavCta?.ctaPayload?.let {
            val len = tabTitles.size

            for (i in 0 until len) {
                if (!tabViewModel.selectedTabId.isNullOrEmpty() && tabViewModel.selectedTabId.equals(tabTitles[i], ignoreCase = true)) {
                    binding!!.accountTabs.getTabAt(i)!!.select()
                }
            }
        }

        binding?.accountTabs?.setTabTextColors(ResourcesCompat.getColorStateList(resources, R.color.sub_nav_color_list, null))

        tabViewModel.setIsLoading(false)
    }

    internal val tabViewModel: TabFragmentViewModel get() = viewModelLazy

    private fun setupViewPager() {
        // Without a sub-nav CTA, no adapter or tab listener is wired.
        val subNavCta = tabViewModel.subNavCta ?: return

        viewPager = binding!!.pager
        tabLayout = binding!!.accountTabs
        pagerAdapter = TabFragmentPagerAdapter(
            childFragmentManager,
            subNavCta
        )
        viewPager!!.adapter = pagerAdapter
        binding!!.accountTabs.addOnTabSelectedListener(this)
    }

    private fun observeTabCards() {
        // Empty tabCards means a first load, so the fragment observes before asking the view model
        // to load; the observer is tied to the view lifecycle.
        if (tabViewModel.tabCards.isEmpty()) {
            tabViewModel.cardRequestLiveData.observe(viewLifecycleOwner) { data ->
                data?.let {
                    tabViewModel.setupTabTitleAndCards(it)
                    addTabs(tabViewModel.tabTitles)
                }
            }
            tabViewModel.loadTabCards(tabViewModel.subNavCta)
        } else {
            // Tabs are added only when the strip is empty, so a recreated view with cached cards
            // gets no duplicate tabs.
            if (binding!!.accountTabs.tabCount == 0) {
                addTabs(tabViewModel.tabTitles)
            }

            viewPager!!.offscreenPageLimit = tabViewModel.tabTitles.size

            tabViewModel.setIsLoading(false)
        }
    }

    private fun reportTabClick(tabTitle: String) {
        if (skipNextAnalytics) {
            skipNextAnalytics = false
            return
        }

        val cta = getCta()
        // A TabClick is reported only for a CTA with a payload; a null page id or url is sent as
        // an empty string.
        if (!CardEngineUtil.isCtaPayloadEmpty(cta))
        {
            tabViewModel.reportAnalytics(
                report = AnalyticsReport.TabClick(
                    controlName = tabTitle,
                    elementLocation = getString(R.string.page),
                    pageId = tabViewModel.getPageId() ?: "",
                    pageDestination = cta?.url ?: "",
                    className = TabFragment::class.java
                )
            )
        }
    }
}
