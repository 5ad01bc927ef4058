package unnamed

import android.view.View
import com.valsaro.pr.mytmobile.extensions.SingleClickOnClickListener

/**
 * Click listener that drops repeated taps: it runs [listener] through the app's
 * SingleClickOnClickListener, which ignores clicks within a second of the last one.
 */
class SingleClickListener(listener: (View) -> Unit) :
    View.OnClickListener by SingleClickOnClickListener(View.OnClickListener { listener(it) })
