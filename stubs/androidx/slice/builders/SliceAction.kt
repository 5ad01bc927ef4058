// Stand-in for androidx.slice's SliceAction (androidx.slice is not served by the registry): a tap target of a slice row.
package androidx.slice.builders

import android.app.PendingIntent
import androidx.core.graphics.drawable.IconCompat

class SliceAction private constructor(
    val action: PendingIntent,
    val icon: IconCompat,
    val imageMode: Int,
    val title: CharSequence
) {
    companion object {
        @JvmStatic
        fun create(action: PendingIntent, actionIcon: IconCompat, imageMode: Int, actionTitle: CharSequence): SliceAction =
            SliceAction(action, actionIcon, imageMode, actionTitle)
    }
}
