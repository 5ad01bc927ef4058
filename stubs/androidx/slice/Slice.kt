// Stand-in for androidx.slice's Slice (androidx.slice is not served by the registry): the content a slice provider binds to a uri.
package androidx.slice

import android.net.Uri
import androidx.core.graphics.drawable.IconCompat
import androidx.slice.builders.SliceAction

class Slice(
    val uri: Uri,
    val ttl: Long,
    val accentColor: Int?,
    val header: Item?,
    val rows: List<Item>
) {
    /** A header or a row: its texts, its tap action and its end icons with their image modes. */
    data class Item(
        val title: CharSequence?,
        val subtitle: CharSequence?,
        val contentDescription: CharSequence?,
        val primaryAction: SliceAction?,
        val endItems: List<Pair<IconCompat, Int>>
    )
}
