/*
 * Shows a downloaded bill as a PDF and lets the user share it or go back. On entry the screen
 * requests the bill once, then runs an event-handling closure whenever its lifecycle is at least
 * STARTED. savePdfFile decodes a Base64 response body into a file in the app's external downloads
 * folder, stores it in the shared top-level pdfFile, and calls displayPdf once the copy succeeds.
 * The screen shows PDFReader for pdfFile only when state says fetching has ended and the file was
 * created. sharePdfFile hands that file to other apps through a FileProvider URI.
 */
package com.valsaro.pr.mytmobile.home

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Base64InputStream
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsaro.core.ui.FullScreenLoadingView
import com.valsaro.core.ui.theme.tmoBrand
import com.valsaro.core.ui.theme.tmoSpaceB2
import com.valsaro.core.ui.theme.tmoSpaceB4
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

// Last bill PDF written to the downloads folder; displayed by the screen.
internal var pdfFile: File? = null

@Composable
internal fun BillPDFDownloadScreen(
    id: String,
    system: String,
    billType: String,
    cycle: String,
    uiState: UIState,
    uiEvent: UIEvent,
    fetchPdfBillData: (String, String, String, String) -> Unit,
    isPdfFileCreated: () -> Unit,
    onBackPressClicked: () -> Unit
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed on Unit, so the fetch runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        fetchPdfBillData(id, system, billType, cycle)
    }

    // Keyed on isFetchingData, so each change of that flag cancels and restarts the block.
    // repeatOnLifecycle starts the closure each time the lifecycle reaches STARTED and cancels it
    // when the lifecycle drops below STARTED.
    LaunchedEffect(uiState.isFetchingData) {
        lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            BillPDFDownloadScreenBillPDFDownloadScreenClosure1x2x1(uiEvent, context, isPdfFileCreated)
        )
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = {
                Text(
                    text = context.getString(R.string.pdf_download_toolbar_title),
                    style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium)
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .shadow(1.dp, spotColor = Color.Gray),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent
            )
        )
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
            // Runs on every recomposition of this Box, so the file reference is logged each time
            // the state changes.
            TmoLog.d("<NativePdfDownload> Display Pdf file: $pdfFile")
            // Both flags must agree before the PDF is shown. For example, isFetchingData false
            // with isPdfFileCreated false keeps the loading view. If pdfFile is still null,
            // neither the reader nor the loader is drawn.
            if (!uiState.isFetchingData && uiState.isPdfFileCreated) {
                pdfFile?.let {
                    PDFReader(it)
                }
            } else {
                FullScreenLoadingView()
            }
            // Declared after the content inside the same Box, so the buttons draw over the bottom
            // of the PDF or the loader.
            NavigationButtons(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter)
                    .background(Color.White)
                    .padding(horizontal = tmoSpaceB4, vertical = tmoSpaceB2),
                context = context
            ) {
                onBackPressClicked.invoke()
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun BillPDFDownloadScreenPreview() {
    // Sample bill arguments with default state and placeholder callbacks, used for the design-time
    // preview only.
    BillPDFDownloadScreen(
        "409007770-0991347904_7",
        "BB",
        "SUMMARY",
        "Jan2024",
        UIState(),
        UIEvent(),
        BillPDFDownloadScreenBillPDFDownloadScreenPreviewClosure,
        BillPDFDownloadScreenBillPDFDownloadScreenPreviewClosure2,
        BillPDFDownloadScreenBillPDFDownloadScreenPreviewClosure3
    )
}

@Composable
fun PDFReader(file: File) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Remembered so the renderer survives recomposition; it stays null until the file opens,
        // which keeps the page list empty.
        val pdfRender = remember { mutableStateOf<BillPDFRenderer?>(null) }
        // Keyed on file, so a different file opens a new descriptor. On failure the error is only
        // logged and no pages are listed.
        LaunchedEffect(file) {
            try {
                pdfRender.value = BillPDFRenderer(
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                )
            } catch (ex: Exception) {
                TmoLog.e("<NativePdfDownload> Exception while opening pdf: $ex")
            }
        }

        // Keyed on Unit, so the dispose closure runs only when the reader leaves composition. It
        // receives the state holder, not a value, so it sees whichever renderer is current at that
        // moment.
        DisposableEffect(Unit) {
            BillPDFDownloadScreenPDFReaderInvokeInlinedOnDisposeClosure1x2x1x1(pdfRender)
        }
        LazyColumn {
            pdfRender.value?.let {
                // One lazy item per page; the item closure receives the page index from items.
                items(it.getPageCount(), itemContent = { slot1 -> BillPDFDownloadScreenPDFReaderClosure1x3x1x1x1(pdfRender)(this, slot1) })
            }
        }
    }
}

@Composable
private fun NavigationButtons(modifier: Modifier, context: Context, onBackPressClicked: () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val coroutineScope = rememberCoroutineScope()
        // Starts true so the end icon is Back. The share closure receives this state and can
        // switch the icon to Done; both icons call the same back callback.
        val isBackButtonVisible = remember { mutableStateOf(true) }
        Icon(
            imageVector = Icons.Rounded.Share,
            contentDescription = "Share Button",
            modifier = Modifier
                .align(Alignment.BottomStart)
                .clickable {
                    // The share work runs in a coroutine bound to this composable, so it is
                    // cancelled if the buttons leave composition.
                    coroutineScope.launch(
                        block = BillPDFDownloadScreenNavigationButtonsClosure1x1x1(context, isBackButtonVisible)
                    )
                },
            tint = tmoBrand
        )

        if (isBackButtonVisible.value) {
            Icon(
                imageVector = Icons.Rounded.ArrowBack,
                contentDescription = "Back Button",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .clickable {
                        onBackPressClicked.invoke()
                    },
                tint = tmoBrand
            )
        } else {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = "Done Button",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .clickable {
                        onBackPressClicked.invoke()
                    },
                tint = tmoBrand
            )
        }
    }
}

// Decodes the Base64 response body into a PDF in the app's downloads folder.
internal fun savePdfFile(
    responseBody: ResponseBody,
    name: String,
    context: Context,
    displayPdf: () -> Unit
) {
    // A name of "Jan2024" gives a path ending in "/Jan2024.pdf" under the app-specific downloads
    // directory.
    val destinationFileName = "$name.pdf"
    val downloadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        .toString() + "/" + destinationFileName

    val billFile = File(downloadPath)
    // Assigned before any bytes are written, so the screen refers to this path whether or not the
    // copy below succeeds.
    pdfFile = billFile

    try {
        // Opening the stream truncates any existing file with the same name, so a repeat download
        // overwrites it.
        FileOutputStream(billFile).use { fileOutputStream ->
            Base64InputStream(responseBody.byteStream(), Base64.DEFAULT).use { inputStream ->
                val buffer = ByteArray(4096)
                var bytesRead: Int
                // Each read returns up to 4096 already-decoded bytes and -1 at end of stream.
                // Base64.DEFAULT accepts line breaks in the encoded text.
                while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                    fileOutputStream.write(buffer, 0, bytesRead)
                }
            }
            // Reached only after the whole body has been decoded and copied without an exception.
            displayPdf()
        }
    } catch (ex: Exception) {
        // Decode, network read and file write errors all end here. The user sees a toast and
        // displayPdf is not called.
        TmoLog.e("<NativePdfDownload> Exception reading response or writing output file: $ex")
        Toast.makeText(
            context,
            "${context.getString(R.string.error_title)} ${context.getString(R.string.error_message)}",
            Toast.LENGTH_SHORT
        ).show()
    }
}

internal fun sharePdfFile(context: Context, createdBillFile: File) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // file; otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            context,
            "com.valsaro.pr.mytmobile.fileprovider",
            createdBillFile
        )
        putExtra(Intent.EXTRA_STREAM, uri)
        // Grants the receiving app temporary read access to the content URI. Assigning flags
        // replaces any flags set earlier.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        type = "application/pdf"
    }
    // A chooser with no title lets the user pick the target app for the PDF.
    context.startActivity(
        Intent.createChooser(
            shareIntent,
            null
        )
    )
}
