/*
 * Hosts search inside a navigation host and moves to web or card pages when a fragment asks
 * through launchFragment. The page id passed by startSearch travels as an intent extra, and
 * onCreate reports it as a search icon click. Requests that arrive while the activity is paused
 * are kept in pendingLaunch and run on the next onResume. onPause sets isPaused and onResume
 * clears it.
 */
package com.valsaro.pr.mytmobile.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.home.NavigateToFragmentCallback
import com.valsaro.pr.mytmobile.search.analytics.SearchAnalytics
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.android.ext.android.inject

@ExperimentalCoroutinesApi
class SearchActivity : TMobileAppCompatActivity(), NavigateToFragmentCallback {

    private val searchAnalytics by inject<SearchAnalytics>()

    /**
     * Lazy so the lookup happens only after setContentView in onCreate has inflated the layout
     * that holds nav_host_fragment.
     */
    private val navController: NavController by lazy { findNavController(R.id.nav_host_fragment) }

    private var isPaused = false

    // Navigation requested while paused, run on the next resume
    private var pendingLaunch: (() -> Unit)? = null

    private fun navigateToPage(bundle: Bundle) {
        val pageType = bundle.getString("page_type") ?: return
        // A missing page_type, or any value other than web_page or card_page, returns here without
        // navigating. Otherwise the whole bundle becomes the destination's arguments.
        val action = when (pageType) {
            "web_page" -> R.id.actionWebContentFragment
            "card_page" -> R.id.actionCardsViewFragment
            else -> return
        }

        navController.navigate(action, bundle)
    }

    override fun launchFragment(bundle: Bundle) {
        if (isPaused) {
            // A later request while paused replaces an earlier one, so only the latest one runs on
            // resume.
            pendingLaunch = { navigateToPage(bundle) }
        } else {
            pendingLaunch = null
            navigateToPage(bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // Without the extra, an empty page id is reported.
        val pageId = intent.getStringExtra("pageIdIntentKey") ?: ""
        searchAnalytics.reportSearchIconClick(pageId)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        pendingLaunch?.invoke()
        isPaused = false
        pendingLaunch = null
    }

    companion object {
        fun startSearch(context: Context, elementLocation: String, pageId: String) {
            Analytics.iconClickEvent(
                "nav_search",
                elementLocation,
                pageId,
                "nav_search",
                "nav_search",
                "app_search",
                context.javaClass
            )
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("pageIdIntentKey", pageId)
            context.startActivity(intent)
        }
    }
}
