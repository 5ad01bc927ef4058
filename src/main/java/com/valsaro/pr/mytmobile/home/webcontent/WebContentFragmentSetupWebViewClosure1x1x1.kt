/*
 * Handles a permission result: when granted it downloads the PDF for the fragment's current URL;
 * otherwise it only logs and downloads nothing.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import com.valsaro.pr.androidcommon.log.TmoLog

class WebContentFragmentSetupWebViewClosure1x1x1(
    private val fragment: WebContentFragment
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.downloadPdfFromCurrentUrl()
        } else {
            TmoLog.d("<TmoAppWeb> ExternalStorage permission not granted. couldn't startDownload.")
        }
    }
}
