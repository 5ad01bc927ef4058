/*
 * Lets the page in a WebView call into the app through methods marked for JavaScript, and builds
 * scripts that call back through a page object named android. A blob PDF script reads the blob as
 * a data URL and hands it to getBase64FromBlobData, which writes the file and posts a notification
 * that opens it. The print script routes window.print to print(). updateAuthorization collects the
 * authorization header, signs a body and answers the page with handoffComplete. Work that touches
 * the WebView is posted to its thread, and JSON handlers log failures instead of throwing.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.util.Base64
import android.webkit.JavascriptInterface

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.valsaro.popsigning.PopImpl
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.random.Random
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.web.TMobileWebView
import com.valsaro.pr.mytmobile.home.BusEventsHome
import com.valsaro.pr.mytmobile.home.webcontent.analytics.WebContentAnalytics
import com.valsaro.pr.mytmobile.payments.otp.OTPActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPLaunchMode
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import com.valsaro.pr.mytmobile.utils.HeadersProvider
import com.valsaro.pr.network.headers.CommonHeaders

import java.io.File
import java.io.FileOutputStream

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@StabilityInferred(parameters = 0)
internal class TmoJavascriptInterface(
    private val context: Context,
    private val webView: TMobileWebView?,
    private val webPdfDownloadHandler: WebPdfDownloadHandler,
    private val popImpl: PopImpl = PopImpl(),
    private val eventBus: EventBus,
    private val jsonParser: Json,
) {
    companion object {
        /**
         * Returns a javascript: URL that fetches blobUrl, reads the response as a data URL and
         * passes it to getBase64FromBlobData; any status other than 200 ends silently with no
         * callback.
         */
        fun getBase64StringFromBlobUrl(blobUrl: String) =
            "javascript: var xhr = new XMLHttpRequest();" +
                    "xhr.open('GET','" + blobUrl + "', true);" +
                    "xhr.setRequestHeader('Content-type','application/pdf');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobPdf = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobPdf);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            android.getBase64FromBlobData(base64data);" +
                    "        }" +
                    "    }" +
                    "};" +
                    "xhr.send();"

        /**
         * Replaces the page's window.print so printing from the page reaches print() below.
         */
        val stringToExecutePrint: String get() =
            "javascript:(function(){" +
                    "   window.print = function(){" +
                    "       android.print();" +
                    "   }" +
                    "})();"
    }

    /**
     * Ignores unknown keys and is used by openpdf and updateAuthorization, while cartCounter
     * decodes with the injected jsonParser.
     */
    private val lenientJson = Json { ignoreUnknownKeys = true }

    /**
     * Calls the page function handoffComplete with the raw authorization and the signature;
     * loadUrl is a WebView call, so callers post this to the WebView's thread.
     */
    private fun sendHandoffComplete(
        authHeaderMap: Map<String, String>,
        bodyStr: String,
        authorization: String?
    ) {
        val signature = popImpl.signPutWithPopWithBase64(authHeaderMap, bodyStr, true)
        WebContentAnalytics.reportPopJwtUpdateAuthorization()
        webView?.loadUrl("javascript:handoffComplete('$authorization', '$signature')")
    }

    /**
     * Exceptions from decoding or writing reach the JavaScript caller, because nothing here
     * catches them.
     */
    fun savePdfFromBase64(base64PDf: String) {
        val billDate = String.format("Bill_%s.pdf", DateTimeUtils.billDate)
        // The file name depends only on DateTimeUtils.billDate, and the stream below is opened
        // without append, so a later save with the same bill date overwrites the earlier file.
        val nameOfFile = "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/$billDate"
        val fos: FileOutputStream?
        val file = File(nameOfFile)
        // Removes the data URL prefix, so "data:application/pdf;base64,JVBE" leaves "JVBE"; input
        // without the prefix is decoded unchanged.
        val pureBase64Encoded = base64PDf.replaceFirst("^data:application/pdf;base64,".toRegex(), "")
        val pdfAsBytes: ByteArray = Base64.decode(pureBase64Encoded, 0)
        fos = FileOutputStream(file, false)
        fos.use { it.write(pdfAsBytes) }
        // The notification is shown only if the file exists after writing.
        if (file.exists()) showPdfDownloadNotification(file, billDate)
    }

    /**
     * Shares the file through a FileProvider content URI instead of a file path, and grants read
     * permission so the PDF viewer that opens it can read it.
     */
    fun showPdfDownloadNotification(dwldsPath: File, fileName: String) {
        val context = context
        val packageName = context.packageName + ".fileprovider"
        val contentUri = FileProvider.getUriForFile(context, packageName, dwldsPath)
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(contentUri, "application/pdf")
        val pendingIntent = PendingIntent.getActivity(context,
            0,
            intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, android.R.drawable.stat_sys_download_done))
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(fileName)
            .setColor(ContextCompat.getColor(context, R.color.magenta))
            .setContentText(context.getString(R.string.pdf_download_complete))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        builder.priority = NotificationManager.IMPORTANCE_HIGH
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A random id is drawn for each notification, so each download is posted under its own id.
        manager.notify(Random.nextInt(), builder.build())
    }

    @JavascriptInterface
    fun cartCounter(msg: String) {
        try {
            TmoLog.d("<TmoAppWeb> <PersistentCart>  persistentCartCounter. data: $msg")
            // If the field is missing, the else branch logs it; a value that toInt cannot convert
            // throws and is logged by the catch.
            val cartCounter = jsonParser.decodeFromString<CartCounter>(msg).cartCounter
            when {
                cartCounter != null -> {
                    // Other code picks up the new count from the event bus under this event name.
                    eventBus.broadcastDefaultScope(BusEvent(
                        "home.event.update.persistentcart.count",
                        BusEventsHome.PersistentCartDetail(cartCounter.toInt())))
                }

                else -> TmoLog.e("<TmoAppWeb> <PersistentCart>  persistentCartCounter json missing 'cartCounter'")
            }
        } catch (ex: Exception) {
            TmoLog.e("<TmoAppWeb> <PersistentCart>  persistentCartCounter ${ex.message}, data: $msg", ex)
        }
    }

    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String) = savePdfFromBase64(base64Data)

    @JavascriptInterface
    fun openotp(msg: String) {
        // OTPActivity.show needs an Activity, so with any other context nothing is launched and
        // only a log line is written.
        val activity = context as? Activity
        if (activity != null) {
            TmoLog.d("<TmoAppWeb>  Launch OTPActivity")
            OTPActivity.show(activity, OTPLaunchMode.REGULAR)
        } else {
            TmoLog.d("<TmoAppWeb>  context not an Activity, could not launch OTPActivity")
        }
    }

    @JavascriptInterface
    fun openpdf(msg: String) {
        TmoLog.d("<TmoAppWeb>  OpenPDF - msg=$msg")
        try {
            // Missing required fields throw and are logged below; extra fields are ignored.
            val params = lenientJson.decodeFromString<PdfDownloadParams>(msg)
            webPdfDownloadHandler.downloadPdf(params.id, params.system, params.type, params.fileName)
        } catch (ex: Exception) {
            TmoLog.e("<TmoAppWeb>  OpenPDF failed: ${ex.message}, data: $msg", ex)
        }
    }

    @JavascriptInterface
    fun print() {
        // Methods called from JavaScript do not run on the WebView's thread, so the print work is
        // posted there; with a null webView nothing happens.
        webView?.post {
            try {
                val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
                val jobName: String = context.getString(R.string.print_job_name)
                val printAdapter: PrintDocumentAdapter? = webView.createPrintDocumentAdapter(jobName)
                // A null adapter gives a null job, which is only logged.
                val printJob: PrintJob? = printAdapter?.let { adapter -> printManager.print(jobName, adapter, PrintAttributes.Builder().build()) }
                if (printJob == null) {
                    TmoLog.d("<TmoAppWeb> print failed no printAdapter.")
                }
            } catch (ex: Exception) {
                TmoLog.e("<TmoAppWeb> print failed: ${ex.message}")
            }
        }
    }

    @JavascriptInterface
    fun updateAuthorization(key: String, od: String) {
        val headersMap = HeadersProvider.getWebViewHeaders()
        // Starts with an empty authorization value, so the signing always gets the key even when
        // the WebView headers lack it.
        val authHeaderMap = mutableMapOf(CommonHeaders.Companion.Header.AUTHORIZATION.key to "")
        var authorization: String? = ""
        // The loop variable shadows the parameter key, but only inside the loop; the body below
        // uses the parameter.
        for (key in headersMap.keys) {
            // Header names are matched exactly, including case; if none match, authorization stays
            // "".
            if (key.contentEquals(CommonHeaders.Companion.Header.AUTHORIZATION.key)) {
                authorization = headersMap[key] ?: ""
                authHeaderMap[CommonHeaders.Companion.Header.AUTHORIZATION.key] = authorization
            }
        }

        // For key "abc" and od "x", this signs the body {"key":"abc","od":"x"}.
        val bodyStr = lenientJson.encodeToString(WebAdditionalKey(key, od))

        webView?.post {
            sendHandoffComplete(authHeaderMap, bodyStr, authorization)
        }
    }
}
