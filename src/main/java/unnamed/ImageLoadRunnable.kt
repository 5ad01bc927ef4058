package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.valsaro.cardengine.dynamic.dynamicbuilder.ImageBuilder
import com.valsaro.cardengine.model.ContentElement

/**
 * Posted to the main thread to fill an existing card image from its content element: alt text,
 * the first of its image URLs that loads, and the scale type (see [ImageBuilder.processImage]).
 */
class ImageLoadRunnable(
    private val imageView: ImageView,
    private val context: Context,
    private val contentElement: ContentElement,
    private val viewInvokedOn: View
) : Runnable {
    override fun run() {
        ImageBuilder.processImage(imageView, contentElement)
    }
}
