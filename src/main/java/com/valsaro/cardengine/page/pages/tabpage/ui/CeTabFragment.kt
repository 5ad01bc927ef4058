/*
 * Hosts a tabbed sub-navigation page: a TabLayout paired with a CeTabViewPager whose pages come
 * from a CeTabFragmentPagerAdapter built around the sub-nav CTA passed in the arguments. On view
 * creation the CTA is read into the view model, initTabs finds the views and attaches observers,
 * and setupTabs then adds the tabs. If the view model has no tab cards yet, it requests them and
 * adds tabs when they arrive; otherwise it rebuilds the tabs from the titles it already holds.
 * Selecting a tab moves the pager and stores that title in the view model, so the same tab can be
 * selected again when tabs are rebuilt.
 */
package com.valsaro.cardengine.page.pages.tabpage.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.analytics.CeAnalytics
import com.valsaro.cardengine.datarepository.network.error.CeErrorEvent
import com.valsaro.cardengine.page.R
import com.valsaro.cardengine.page.api.ChromeStyleListener
import com.valsaro.cardengine.page.pages.common.ui.CeViewModelFragment
import com.valsaro.cardengine.page.pages.common.viewmodel.BaseViewModel
import com.valsaro.cardengine.page.pages.tabpage.CeTabFragmentPagerAdapter
import com.valsaro.cardengine.page.pages.tabpage.di.tabPageModule
import com.valsaro.cardengine.page.pages.tabpage.viewmodel.CeTabFragmentViewModel
import com.valsaro.cardengine.render.views.CeSpinner
import com.valsaro.pr.androidcommon.string.Strings
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import kotlin.time.ExperimentalTime

@ExperimentalTime
@ExperimentalCoroutinesApi
class CeTabFragment : CeViewModelFragment(), TabLayout.OnTabSelectedListener {
    private var pagerAdapter: CeTabFragmentPagerAdapter? = null
    private var viewPager: CeTabViewPager? = null
    private var tabLayout: TabLayout? = null
    private var spinner: CeSpinner? = null
    /**
     * Set before tabs are built, so that the next onTabSelected call, such as one caused by
     * select() in addTabs, only clears this flag and logs no tab click.
     */
    private var skipTabSelection = false
    /**
     * Koin passes the application and this fragment's tag as parameters. The application is
     * force-unwrapped, so the fragment must be attached to an activity when this is first read.
     */
    private val viewModel by viewModel<CeTabFragmentViewModel> {
        parametersOf(
            activity?.application!!,
            tag
        )
    }

    override val ceViewModel: BaseViewModel
        get() = viewModel

    override val layoutId: Int
        get() = R.layout.fragment_tab

    override val modules: List<Module>
        get() = listOf(tabPageModule)

    override fun initViewModel() {
        viewModel.pagesParentListener = pagesParentListener
        viewModel.clientFacts = clientFacts
    }

    override fun refreshCard(cardId: String) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = super.onCreateView(inflater, container, savedInstanceState)
        fragmentView!!.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        registerBackPressed()
        return fragmentView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is non-null only if initTabs ran for an earlier view of this instance. In
        // that case the old pager is cleared and the old adapter's fragments are released before a
        // new adapter replaces it.
        pagerAdapter?.let {
            viewPager!!.removeAllViews()
            it.releaseFragments()
        }
        // Uses the typed getParcelable on API 33 and later and the deprecated untyped call below
        // that. The value is null when there are no arguments.
        var subNavCta = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SUB_NAV_CTA, CeCta::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(SUB_NAV_CTA) as? CeCta
            }
        }
        viewModel.subNavCta = subNavCta
        skipTabSelection = true
        // cta is inherited from the base class; when it is non-null, the host's chrome style is
        // updated to match it.
        cta = subNavCta
        cta?.let { chromeStyleListener?.updateChromeStyle(it) }
        // initTabs must run first because setupTabs and addTabs dereference viewPager and
        // pagerAdapter, which initTabs assigns.
        initTabs(view)
        setupTabs()
    }

    private fun setupTabs() {
        // An empty card list means nothing is held yet, so the code observes the request and
        // starts the load; otherwise the tabs are rebuilt from the titles already held, without
        // loading again.
        if (viewModel.tabCards.isEmpty()) {
            viewModel.cardRequest.observe(viewLifecycleOwner) { tabCards: CeData ->
                viewModel.setupTabTitleAndCards(tabCards)
                addTabs(viewModel.tabTitles)
            }
            viewModel.loadTabCards(viewModel.subNavCta)
        } else {
            // Clears tabs left from an earlier build so that re-adding the titles does not
            // duplicate them.
            tabLayout?.removeAllTabs()
            addTabs(viewModel.tabTitles)
            // A limit equal to the tab count keeps every page retained; for example, 3 tabs give a
            // limit of 3.
            viewPager!!.offscreenPageLimit = viewModel.tabTitles.size
            viewModel.setIsLoading(false)
        }
    }

    private fun initTabs(view: View) {
        viewModel.errorEvent.observe(viewLifecycleOwner) { errorEvent: CeErrorEvent? ->
            if (errorEvent != null) {
                onError(errorEvent)
            }
        }
        viewPager = view.findViewById(R.id.pager)
        tabLayout = view.findViewById(R.id.account_tabs)
        spinner = view.findViewById(R.id.tmo_spinner)

        val subNavCta = viewModel.subNavCta
        // Without a CTA, no adapter is built and no tab listener is added; only the error observer
        // stays attached.
        if (subNavCta == null) {
            CeSdkLog.e("tabViewModel.subNavCta == null, aborting tabs creation")
            return
        }
        pagerAdapter =
            CeTabFragmentPagerAdapter(childFragmentManager, subNavCta, ctaChangedListener)
        viewPager!!.adapter = pagerAdapter
        tabLayout?.addOnTabSelectedListener(this)
        viewModel.isLoading.observe(viewLifecycleOwner) { aBoolean: Boolean ->
            spinner?.visibility = if (aBoolean) View.VISIBLE else View.GONE
        }
    }

    private fun addTabs(tabTitles: List<String>) {
        for (tabTitle in tabTitles) {
            // Tabs are added unselected; which tab to select is decided below from selectedTabId.
            tabLayout!!.addTab(tabLayout!!.newTab().setText(tabTitle), false)
            CeSdkLog.d("Adding tab with title : $tabTitle")
        }
        @Suppress("UNCHECKED_CAST")
        pagerAdapter!!.setTabCards(viewModel.tabCards as ArrayList<CeCard?>)
        viewPager!!.offscreenPageLimit = tabTitles.size
        val cta = viewModel.subNavCta!!
        // A previous selection is restored only when the CTA has a payload. The tab whose title
        // matches selectedTabId ignoring case is selected, so a saved "billing" selects the tab
        // "Billing".
        if (cta.ctaPayload != null) {
            for (i in tabTitles.indices) {
                if (!Strings.isNullOrEmpty(viewModel.selectedTabId) && viewModel.selectedTabId.equals(
                        tabTitles[i],
                        ignoreCase = true
                    )
                ) {
                    tabLayout?.getTabAt(i)?.select()
                }
            }
        }
        tabLayout?.setTabTextColors(
            ResourcesCompat.getColorStateList(
                resources, R.color.sub_nav_color_list, null
            )
        )
        viewModel.setIsLoading(false)
    }

    override fun onDestroy() {
        tabLayout?.removeOnTabSelectedListener(this)
        super.onDestroy()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab title serves as its id; addTabs compares it with the titles to reselect the tab.
        val page = tab.text.toString()
        viewModel.selectedTabId = page
        CeSdkLog.d("Switching tab with tag : $page")
        viewPager!!.setCurrentItem(tab.position, false)
        // The first selection after a rebuild only resets the flag. Later selections log a tab
        // click, but only when the CTA has a payload.
        if (skipTabSelection) {
            skipTabSelection = false
        } else if (cta?.ctaPayload != null) {
            val pageName = getString(R.string.page)
            CeAnalytics.tabClickEvent(page, pageName, CeTabFragment::class.java)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Nothing needs to be done here
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Nothing needs to be done here
    }

    companion object {
        const val SUB_NAV_CTA = "sub_nav_cta"
        /**
         * Without a CTA the fragment gets no arguments and the listener is dropped, so initTabs
         * stops early.
         */
        @ExperimentalTime
        @ExperimentalCoroutinesApi
        fun newInstance(subNavCta: CeCta? = null, listener: ChromeStyleListener? = null): CeTabFragment {
            val tabFragment = CeTabFragment()
            val arguments: Bundle?
            if (subNavCta != null) {
                arguments = Bundle()
                arguments.putParcelable(SUB_NAV_CTA, subNavCta)
                tabFragment.arguments = arguments
                tabFragment.chromeStyleListener = listener
            }
            return tabFragment
        }
    }
}
