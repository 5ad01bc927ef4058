package com.valsaro.pr.mytmobile.home.webcontent.ui

import androidx.core.os.bundleOf
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.mytmobile.home.webcontent.WebContentFragment

/**
 * Extension of [WebContentFragment] that provides the ability to load [this] web page at the
 * appropriate lifecycle timing.
 */
class LazyWebContentFragment : WebContentFragment() {

    companion object {
        /**
         * Factory method to retrieve a new instance of [LazyWebContentFragment]
         *
         * @param cta the [CeCta] to associate with this instance
         * @return the [LazyWebContentFragment]
         */
        @JvmStatic
        fun newInstance(cta: CeCta?): LazyWebContentFragment =
            LazyWebContentFragment().apply {
                arguments = bundleOf("cta" to cta)
            }
    }

    private fun loadUrlWhenResumed(url: String?) {
        // The load goes through only while this fragment is both shown and resumed; any earlier
        // call is dropped and retried from onResume.
        if (isVisible && isResumed) {
            super.startLoadWebUrl(url)
        } else {
            // The loading flag is cleared here so a deferred load leaves no spinner running.
            webContentViewModel.setIsLoading(false)
        }
    }

    override fun startLoadWebUrl(url: String?) {
        loadUrlWhenResumed(url)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Override onResume to call [loadUrlWhenResumed] to ensure the web page is loaded, in case
     * it was not
     * already loaded in [startLoadWebUrl]
     */
    override fun onResume() {
        super.onResume()
        // A null url is passed on to the parent on this path.
        loadUrlWhenResumed(null)
    }
}
