// Stand-in for androidx.slice's SliceManager (androidx.slice is not served by the registry): keeps the slice permissions granted to other packages.
package androidx.slice

import android.content.Context
import android.net.Uri

class SliceManager private constructor() {
    private val grants = HashMap<String, MutableSet<Uri>>()

    @Synchronized
    fun grantSlicePermission(toPackage: String, uri: Uri) {
        grants.getOrPut(toPackage) { LinkedHashSet() }.add(uri)
    }


    companion object {
        private val instance = SliceManager()

        @JvmStatic
        fun getInstance(context: Context): SliceManager = instance
    }
}
