/*
 * Opens a screen that downloads and shows one bill PDF. Callers start it through show, which puts
 * the bill's four identifying strings into the intent extras. onCreate reads them back and hands
 * them to the Compose screen, together with the view model's UI state, its download event and its
 * two callbacks; going back simply finishes the activity.
 */
package com.valsaro.pr.mytmobile.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Downloads one bill as a PDF and shows it ([BillPDFDownloadScreen]); the bill is named by the id,
 * system, type and cycle that the download CTA carries.
 */
class BillPDFDownloadActivity : AppCompatActivity() {

    private val viewModel: BillPDFDownloadViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the screen always receives four non-null
        // values even when show was bypassed.
        val id = intent.getStringExtra(EXTRA_ID).orEmpty()
        val system = intent.getStringExtra(EXTRA_SYSTEM).orEmpty()
        val type = intent.getStringExtra(EXTRA_TYPE).orEmpty()
        val cycle = intent.getStringExtra(EXTRA_CYCLE).orEmpty()
        setContent {
            // Both flows are collected as Compose state, so the screen recomposes each time the
            // view model emits a new UI state or download event.
            val uiState by viewModel.uiState.collectAsState()
            val uiEvent by viewModel.pdfDownloadEvent.collectAsState()
            BillPDFDownloadScreen(
                id = id,
                system = system,
                billType = type,
                cycle = cycle,
                uiState = uiState,
                uiEvent = uiEvent,
                fetchPdfBillData = viewModel::fetchPdfBillData,
                isPdfFileCreated = viewModel::isPdfFileCreated,
                onBackPressClicked = { finish() }
            )
        }
    }

    companion object {
        private const val EXTRA_ID = "id"
        private const val EXTRA_SYSTEM = "system"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_CYCLE = "cycle"

        /**
         * The extra keys used here must match the ones onCreate reads, or the screen gets empty
         * strings.
         */
        fun show(context: Context, id: String, system: String, type: String, cycle: String) {
            context.startActivity(
                Intent(context, BillPDFDownloadActivity::class.java)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_SYSTEM, system)
                    .putExtra(EXTRA_TYPE, type)
                    .putExtra(EXTRA_CYCLE, cycle)
            )
        }
    }
}
