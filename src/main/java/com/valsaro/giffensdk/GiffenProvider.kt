/*
 * Sets up a shared Koin application from the provider's context when the process creates this
 * content provider, while each data operation is a no-op that returns null or -1. onCreate builds
 * the application with the giffen module into the nullable holder at most once, then copies it
 * into KoinApplicationHolder for non-null use elsewhere.
 */
package com.valsaro.giffensdk

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication

/**
 *
 * ContextProvider is to get the application context
 * to load the single instance of Koin on application
 *
 */
class GiffenProvider : ContentProvider() {

    override fun insert(arg0: Uri, arg1: ContentValues?): Uri? {
        return null
    }

    override fun query(
        arg0: Uri,
        projection: Array<String>?,
        selection: String?, selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun onCreate(): Boolean {
        // With a null context neither holder is touched.
        context?.let {
            // Checking first keeps an application already present instead of building a second
            // one.
            if (NullableKoinApplicationHolder.koinApplication == null) {
                NullableKoinApplicationHolder.koinApplication = koinApplication {
                    androidContext(it)
                    modules(GiffenSdkModule.giffenModule)
                }
            }
            // The non-null check guards the !! below.
            if (NullableKoinApplicationHolder.koinApplication != null) {
                KoinApplicationHolder.koinApplication = NullableKoinApplicationHolder.koinApplication!!
            }
        }
        return false
    }


    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return -1
    }

    override fun delete(arg0: Uri, arg1: String?, arg2: Array<String>?): Int {
        return -1
    }

    override fun getType(arg0: Uri): String? {
        return null
    }
}
