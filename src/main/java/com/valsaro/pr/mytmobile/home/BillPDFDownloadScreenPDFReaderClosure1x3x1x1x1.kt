/*
 * Renders one PDF page as a lazy-list item, chosen by the item index. The page is found through
 * getPdfRenderer. It is loaded when the item enters composition and recycled when the item leaves.
 * Its bitmap flow is then collected: a bitmap is drawn full width and cropped, and until one
 * exists an empty box sized by heightByWidth holds the page's height.
 */
package com.valsaro.pr.mytmobile.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

internal class BillPDFDownloadScreenPDFReaderClosure1x3x1x1x1(
    private val pdfRender: MutableState<BillPDFRenderer?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // The item index p2 picks the page, and a null renderer or null page list leaves the
            // box empty.
            getPdfRenderer(pdfRender)?.pageLists?.get(p2)
                ?.let { page ->
                    DisposableEffect(Unit) {
                        // Keyed on Unit, so load runs once when the item enters composition and
                        // recycle runs once when it leaves, not on each recomposition.
                        page.load()
                        onDispose(page::recycle)
                    }

                    // Recomposes this item whenever the page publishes a new bitmap, and while the
                    // value is null the placeholder below is shown.
                    page.pageContent
                        .collectAsState()
                        .value?.asImageBitmap()
                        ?.let { bimtap ->
                            Image(
                                bitmap = bimtap,
                                contentDescription = "Pdf page number: ${p2}",
                                modifier = Modifier
                                    .fillMaxWidth(),
                                contentScale = ContentScale.Crop
                            )
                        }
                        ?: run {
                            // Placeholder with the page's height until its bitmap is available
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .height(height = page.heightByWidth(constraints.maxWidth).dp)
                            )
                        }
                }
        }
    }
}
