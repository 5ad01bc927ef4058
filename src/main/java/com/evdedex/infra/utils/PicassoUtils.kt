package com.evdedex.infra.utils

import android.content.Context
import com.squareup.picasso.Picasso

/**
 * The messaging UI's one Picasso instance, built on the application context at first use.
 */
object PicassoUtils {

    @Volatile
    private var picasso: Picasso? = null

    @JvmStatic
    fun get(context: Context): Picasso =
        picasso ?: synchronized(this) {
            picasso ?: Picasso.Builder(context.applicationContext).build().also { picasso = it }
        }
}
