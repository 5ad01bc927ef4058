/*
 * Declares a single method that requests a PDF download by document id, system, type and file
 * name.
 */
package com.valsaro.pr.mytmobile.home.webcontent

interface WebPdfDownloadHandler {
    fun downloadPdf(
        documentId: String,
        system: String,
        type: String,
        fileName: String
    )
}
