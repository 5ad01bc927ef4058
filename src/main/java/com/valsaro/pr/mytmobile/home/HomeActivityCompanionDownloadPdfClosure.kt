/*
 * Handles the result of an external storage permission request for a PDF download. When permission
 * is granted, it starts the download on the activity with the document id, system, type and file
 * name captured at construction.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.pr.androidcommon.log.TmoLog

internal class HomeActivityCompanionDownloadPdfClosure (private val activity: HomeActivity,
                                 private val documentId: String,
                                 private val system: String,
                                 private val type: String,
                                 private val fileName: String
): (Boolean) -> Unit {
    override fun invoke(granted: Boolean){
        if (granted) {
            activity.doDownload(documentId, system, type, fileName)
        } else {
            // A denial is only logged; no download starts and nothing is retried.
            TmoLog.d("<Home> ExternalStorage permission not granted. couldn't complete downloadPdf.")
        }
    }
}
