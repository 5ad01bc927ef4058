/*
 * Hosts one web page in a single-fragment activity. show packs the URL, title and page id into
 * intent extras, and onCreate reads them back into a CeCta for the web content fragment, under a
 * toolbar whose navigation closes the screen.
 */
package com.valsaro.pr.mytmobile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.databinding.ActivityWebBinding
import com.valsaro.pr.mytmobile.home.webcontent.WebContentFragment

/**
 * Shows one web page ([EXTRA_URL]) under a toolbar titled [EXTRA_TITLE], in the app's web content
 * fragment; used for links out of native screens (terms, disclosures, guest pay).
 */
class TmoWebViewActivity : TMobileAppCompatActivity() {

    private lateinit var binding: ActivityWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing title shows as empty toolbar text, while the CeCta below gets the raw extra,
        // which may be null.
        binding.toolBar.toolbarTitle.text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        binding.toolBar.toolBar.setNavigationOnClickListener { finish() }
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it would throw away its restored state.
        if (savedInstanceState == null) {
            // Missing extras become empty strings, so an empty URL or page id reaches the fragment
            // unchanged.
            val url = intent.getStringExtra(EXTRA_URL).orEmpty()
            val pageId = intent.getStringExtra(EXTRA_PAGE_ID).orEmpty()
            val cta = CeCta(pageId, CeCtaPayload(title = intent.getStringExtra(EXTRA_TITLE), templateId = WEB_PAGE), url)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, WebContentFragment.newInstance(cta))
                .commit()
        }
    }

    companion object {
        const val EXTRA_URL = "tmo_web_view_url"
        const val EXTRA_TITLE = "tmo_web_view_title"
        const val EXTRA_PAGE_ID = "tmo_web_view_page_id"
        private const val WEB_PAGE = "web_page"

        @JvmStatic
        fun show(context: Context, url: String?, title: String?, pageId: String?) {
            context.startActivity(
                Intent(context, TmoWebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_PAGE_ID, pageId)
            )
        }
    }
}
