/*
 * Binding adapters for android:src on ImageView, one per value type. Data binding picks the
 * overload that matches the bound expression's type, and each one forwards to the matching
 * ImageView setter.
 */
package com.valsaro.pushhandlersdk

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic

open class DataBindingAdapters {

    companion object {

        @JvmStatic
        @BindingAdapter("android:src")
        fun setImageResource(imageView: ImageView, resource: Int) {
            imageView.setImageResource(resource)
        }

        @JvmStatic
        @BindingAdapter("android:src")
        fun setImageDrawable(view: ImageView, drawable: Drawable?) {
            view.setImageDrawable(drawable)
        }

        @JvmStatic
        @BindingAdapter("android:src")
        fun setImageUri(view: ImageView, imageUri: String?) {
            // A null string clears the image instead of being parsed. Any other string is turned
            // into a Uri with Uri.parse.
            if (imageUri == null) {
                view.setImageURI(null)
            } else {
                view.setImageURI(Uri.parse(imageUri))
            }
        }

        @JvmStatic
        @BindingAdapter("android:src")
        fun setImageUri(view: ImageView, imageUri: Uri?) {
            view.setImageURI(imageUri)
        }
    }
}
