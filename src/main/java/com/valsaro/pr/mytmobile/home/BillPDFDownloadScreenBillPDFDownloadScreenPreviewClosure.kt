/*
 * Supplies a callback that takes four strings, ignores them and does nothing.
 */
package com.valsaro.pr.mytmobile.home

internal object BillPDFDownloadScreenBillPDFDownloadScreenPreviewClosure : (String, String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String, p4:String) {}
}
