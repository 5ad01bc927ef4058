/*
 * Shows an agreement screen in Compose: a header with an optional title and a close button, a
 * download button, and a scrolling WebView showing HTML that arrives Base64-encoded.
 * AgreementWebView wraps AgreementWebScreen in CommerceSurface and passes it one view model. The
 * screen reads all labels and content from PolicyTermsConditionUiState and sends download taps to
 * AgreementWebViewModel. After the first tap, PDfDownloadResult joins the composition and collects
 * the view model's toast flow. showHtmlContent decodes uiState.contentState through decodeBase64
 * whenever it loads the WebView.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import android.annotation.SuppressLint
import android.util.Base64
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import org.koin.androidx.compose.koinViewModel

@Composable
fun AgreementWebScreen(
    fileNameDesc: String,
    planId: String,
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    uiState: PolicyTermsConditionUiState,
    model: AgreementWebViewModel = koinViewModel()
) {
    // This flag is set on the first download tap and stays true, so PDfDownloadResult remains in
    // composition and its toast collector stays active for every later tap.
    var pdfDownloadResult by remember { mutableStateOf(false) }
    // PDfDownloadResult draws nothing and only starts a collector, so placing it ahead of the
    // Column leaves the layout unchanged.
    if (pdfDownloadResult) {
        PDfDownloadResult(model, uiState)
    }
    Column(
        modifier = modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = TMOTheme.spacing.size8,
                    bottom = 0.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {

            // The title shows only when both the AEM content and its label are non-null, while the
            // close button always shows.
            uiState.agreementScreenAemContent?.installmentPlanLabel?.let {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        it,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .semantics(properties = AgreementWebViewAgreementWebScreenClosure1x1x1x1x1),
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyXlStrong,
                    )
                }
            }

            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                contentAlignment = Alignment.TopStart
            ) {
                // Closing only calls navigateUp, so any cleanup must happen in the caller.
                IconButton(
                    onClick = navigateUp,
                    content = {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                )
            }
        }
        //Download Button
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Without a download label the whole button is omitted. On tap, every "%@" in
            // pdfFileNameLabel is replaced with fileNameDesc, so "Agreement_%@.pdf" with "1234"
            // becomes "Agreement_1234.pdf". The flag is set after the download call starts.
            uiState.agreementScreenAemContent?.downloadLabel?.let {
                TMOPrimaryButton(
                    text = it,
                    onClick = {
                        model.downloadPDFContent(
                            uiState.contentStatePDF, uiState.agreementScreenAemContent.pdfFileNameLabel
                                .replace("%@", fileNameDesc, false)
                        )
                        pdfDownloadResult = true
                    },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = TMOTheme.spacing.size24,
                            bottom = 0.dp
                        )
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(horizontal = TMOTheme.spacing.size8, vertical = 0.dp)
                .verticalScroll(
                    rememberScrollState()
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The WebView sits inside this vertically scrolling Column, so the Column does the
            // outer scrolling.
            showHtmlContent(uiState)
        }
    }
}
/**
 * Hands the same model to the screen, so the download call and the toast collector use one view
 * model instance.
 */
@Composable
fun AgreementWebView(
    fileNameDesc: String,
    planId: String,
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    uiState: PolicyTermsConditionUiState,
    model: AgreementWebViewModel = koinViewModel()
) {
    CommerceSurface {
       AgreementWebScreen(fileNameDesc, planId, modifier, onNavigateUp, uiState, model)
    }

}

/**
 * Because the LaunchedEffect key is the constant true, the collector starts once on entering
 * composition, survives recompositions and is cancelled when it leaves. It keeps the context and
 * uiState from launch time, so later uiState changes do not reach it.
 */
@Composable
fun PDfDownloadResult(viewModel: AgreementWebViewModel, uiState: PolicyTermsConditionUiState) {
    val context = LocalContext.current

    LaunchedEffect(true) {
        //to show toast in case of download
        viewModel.showToastMessage.collect(PdfDownloadResultCollector(context, uiState))
    }
}

/**
 * Base64.decode throws IllegalArgumentException on malformed input, which would surface during
 * composition here. An empty input yields an empty string.
 */
fun decodeBase64(base64: String): String {
    val data = Base64.decode(base64, Base64.DEFAULT)
    return String(data, Charsets.UTF_8)
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun showHtmlContent(uiState: PolicyTermsConditionUiState) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // A plain WebViewClient keeps link clicks inside this WebView instead of handing
                // them to an outside app.
                webViewClient = WebViewClient()
                // Loads the decoded HTML when the view is created. The update block below runs
                // afterwards and again on recompositions where uiState changes, so the same
                // document may be decoded and reloaded several times.
                loadDataWithBaseURL(
                    "",
                    decodeBase64(uiState.contentState),
                    "text/html", "UTF-8", ""
                )
            }
        },
        update = {
            it.loadDataWithBaseURL(
                "",
                decodeBase64(uiState.contentState),
                "text/html",
                "UTF-8",
                ""
            )
        }
    )
}
