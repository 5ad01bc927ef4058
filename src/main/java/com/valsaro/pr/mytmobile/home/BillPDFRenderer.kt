/*
 * Turns a PDF file descriptor into a list of page bitmaps that are rendered only when asked for.
 * Building the renderer opens every page once to learn its size. load renders one page at double
 * size on an IO coroutine. All renders and the final close share one mutex, so only one page is
 * ever open in the PdfRenderer, and it is never closed in the middle of a render.
 */
package com.valsaro.pr.mytmobile.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Renders the pages of a downloaded bill PDF to bitmaps, one page at a time, as PdfRenderer
 * allows only one open page.
 */
class BillPDFRenderer(private val fileDescriptor: ParcelFileDescriptor) {

    private val pdfRenderer = PdfRenderer(fileDescriptor)
    private val renderLock = Mutex()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Built eagerly: each Page's init opens and closes its page on the calling thread to read the
     * width and height.
     */
    val pageLists: List<Page> = List(pdfRenderer.pageCount) { Page(it) }

    fun getPageCount(): Int = pageLists.size

    fun close() {
        // Cancelling first stops queued loads. The close then runs in a new scope, because this
        // one is already cancelled. It waits for the lock, so a render in progress finishes before
        // the renderer and the descriptor close.
        scope.cancel()
        pageLists.forEach { it.recycle() }
        CoroutineScope(Dispatchers.IO).launch {
            renderLock.withLock {
                pdfRenderer.close()
                fileDescriptor.close()
            }
        }
    }

    inner class Page(private val index: Int) {
        private val width: Int
        private val height: Int
        private var job: Job? = null
        private val content = MutableStateFlow<Bitmap?>(null)

        /** The rendered page, null until [load] has rendered it or after [recycle]. */
        val pageContent: StateFlow<Bitmap?> = content

        init {
            val page = pdfRenderer.openPage(index)
            width = page.width
            height = page.height
            page.close()
        }

        /** The page's height when it is drawn [drawnWidth] wide. */
        fun heightByWidth(drawnWidth: Int): Int = drawnWidth * height / width

        fun load() {
            // A second render is skipped while one is running or once the bitmap exists. recycle
            // clears both, so a later load renders again.
            if (job?.isActive == true || content.value != null) return
            job = scope.launch {
                renderLock.withLock {
                    val page = pdfRenderer.openPage(index)
                    // Example: a page reporting 612 by 792 gives a 1224 by 1584 bitmap at
                    // RENDER_SCALE 2.
                    val bitmap = Bitmap.createBitmap(page.width * RENDER_SCALE, page.height * RENDER_SCALE, Bitmap.Config.ARGB_8888)
                    // The bitmap is filled white first, so areas the page does not paint show
                    // white instead of transparent.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    page.close()
                    content.value = bitmap
                    // If the job was cancelled during rendering, the bitmap is withdrawn here. The
                    // compare-and-set and recycle both take whatever is in content, so exactly one
                    // of them recycles this bitmap.
                    if (!isActive && content.compareAndSet(bitmap, null)) bitmap.recycle()
                }
            }
        }

        fun recycle() {
            job?.cancel()
            job = null
            val bitmap = content.value
            content.value = null
            bitmap?.recycle()
        }
    }

    companion object {
        private const val RENDER_SCALE = 2
    }
}

internal fun getPdfRenderer(state: MutableState<BillPDFRenderer?>): BillPDFRenderer? = state.value

internal fun setBackButtonVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}
