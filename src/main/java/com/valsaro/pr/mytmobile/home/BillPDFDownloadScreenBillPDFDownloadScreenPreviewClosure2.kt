/*
 * Supplies a no-argument callback whose invocation has no effect at all.
 */
package com.valsaro.pr.mytmobile.home

internal object BillPDFDownloadScreenBillPDFDownloadScreenPreviewClosure2 : () -> Unit {
    override fun invoke() {}
}
