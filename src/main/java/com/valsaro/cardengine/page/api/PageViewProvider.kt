/*
 * getInstance returns the provider held in cachedInstance; when that is null, it builds one from
 * the given context while locked on this object and caches it.
 */
package com.valsaro.cardengine.page.api

import android.annotation.SuppressLint
import android.content.Context

import kotlin.time.ExperimentalTime

@ExperimentalTime
class PageViewProvider(val context: Context) : IPageViewProvider{

    @SuppressLint("StaticFieldLeak")
    @Volatile
    private var cachedInstance: PageViewProvider? = null
    fun getInstance(context: Context): IPageViewProvider =
        cachedInstance ?: synchronized(this){
            PageViewProvider(context).also { cachedInstance = it }
        }
}
