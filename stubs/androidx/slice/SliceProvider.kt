// Stand-in for androidx.slice's SliceProvider (androidx.slice is not served by the registry): a content provider that binds slices by uri.
package androidx.slice

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Unlike androidx's SliceProvider, this stub does not override call, so onBindSlice runs only when
 * invoked directly.
 */
abstract class SliceProvider : ContentProvider() {

    abstract fun onCreateSliceProvider(): Boolean

    abstract fun onBindSlice(sliceUri: Uri): Slice?

    open fun onSlicePinned(sliceUri: Uri) {}

    open fun onSliceUnpinned(sliceUri: Uri) {}

    final override fun onCreate(): Boolean = onCreateSliceProvider()

    override fun getType(uri: Uri): String = SLICE_TYPE

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        const val SLICE_TYPE = "vnd.android.slice"
    }
}
