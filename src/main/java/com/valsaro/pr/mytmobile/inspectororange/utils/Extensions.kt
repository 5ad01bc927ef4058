/*
 * Helpers for views and Android data. A text watcher calls back once the text length has stayed
 * the same for a set delay. Integers convert from dp to pixels using the system display metrics.
 * Bundle and Intent readers pick the Parcelable getter that fits the running API level.
 */
package com.valsaro.pr.mytmobile.inspectororange.utils

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Make a TextView with a DelayedTextChangedListener.
 */
fun EditText.afterTextChangedWithDelay(delayInMilliseconds: Long, afterTextChanged: (Editable?) -> Unit) {
    // Only afterTextChanged does anything; the other two callbacks are required by TextWatcher and
    // left empty.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            // do nothing
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // do nothing
        }

        override fun afterTextChanged(editable: Editable?) {
            // Records the length at the time of this edit so the delayed check can see whether
            // typing went on. For example, typing "ab" and then "abc" within the delay: the first
            // coroutine sees 2 vs 3 and exits, and the second one fires.
            val value = editable.toString().length
            // Each edit starts its own coroutine on the main thread; earlier ones are not
            // cancelled but return at the length check.
            CoroutineScope(Dispatchers.Main).launch {
                delay(delayInMilliseconds)
                // afterTextChanged will be called when
                // editable string length has not changed for [delayInMilliseconds] milliseconds.
                if (value != editable.toString().length) return@launch
                // Passes the live Editable, so the callback reads the text as it is now, not as it
                // was when the edit happened.
                afterTextChanged(editable)
            }
        }
    })
}

/**
 * Input must be dp
 */
fun Int.dp(): Float {
    // Scales by densityDpi / 160; with densityDpi 480, 10.dp() gives 30f.
    return (this * (Resources.getSystem().displayMetrics.densityDpi / 160f)).toFloat()
}

/**
 * Input must be dp
 */
fun Int.px(): Float {
    // TypedValue applies the same dp-to-pixel scaling, using the system display metrics instead of
    // a Context's.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)
}

/**
 * API 33 and above use the typed getter; older versions use the untyped one with a safe cast,
 * giving null if the stored value is not a T.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    //Fix for pre-TIRAMISU
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

/**
 * Same version split as Bundle.parcelable, applied to Intent extras.
 */
inline fun <reified T : Parcelable> Intent.parcelableExtra(key: String): T? = when {
    //Fix for pre-TIRAMISU
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}
