/*
 * Wraps two resource lookups as static methods for Java callers. One finds a drawable by resource
 * name through the Context extension getDrawable, and the other builds a map bitmap descriptor
 * from a drawable resource id.
 */
package com.valsaro.pr.mytmobile.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.valsaro.pr.mytmobile.extensions.getDrawable

@Deprecated(message = "TODO:Remove this object when function below wont be used any more.")
object ResourceUtil {

    @Deprecated(
        message = "Drop usage of this method and use Kotlin extension used within it when client code using this logic migrate to Kotlin",
        replaceWith = ReplaceWith(expression = "ContextExtensions.kt/getDrawable")
    )
    @JvmStatic
    fun getDrawableFromString(context: Context, resourceName: String): Drawable? {
        return context.getDrawable(resourceName)
    }

    /**
     * The Maps SDK must be initialized before BitmapDescriptorFactory is used, or this call
     * throws.
     */
    @JvmStatic
    fun getBitmapDescriptorFromDrawable(@DrawableRes drawableResId: Int): BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(drawableResId)
}
