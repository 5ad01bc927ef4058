package com.valsaro.cardengine.page.pages.cardpage.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T: Parcelable> Bundle.parcelable(key: String): T? = when {
    // API 33 added the typed getParcelable; older versions use the deprecated call plus a safe
    // cast, which returns null on a type mismatch.
    Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? = when {
    // On older versions the element type is not checked at runtime.
    Build.VERSION.SDK_INT >= 33 -> getParcelableArrayList(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayList(key)
}
