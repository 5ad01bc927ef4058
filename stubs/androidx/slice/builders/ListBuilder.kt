// Stand-in for androidx.slice's ListBuilder (androidx.slice is not served by the registry): builds a list slice of a header and rows.
package androidx.slice.builders

import android.content.Context
import android.net.Uri
import androidx.core.graphics.drawable.IconCompat
import androidx.slice.Slice

open class ListBuilder(context: Context, private val uri: Uri, private val ttl: Long) {
    private var header: Slice.Item? = null
    private val rows = ArrayList<Slice.Item>()
    private var accentColor: Int? = null

    fun setHeader(builder: HeaderBuilder): ListBuilder = apply { header = builder.build() }

    fun addRow(builder: RowBuilder): ListBuilder = apply { rows.add(builder.build()) }

    fun setAccentColor(color: Int): ListBuilder = apply { accentColor = color }

    fun build(): Slice = Slice(uri, ttl, accentColor, header, rows.toList())

    open class HeaderBuilder {
        private var title: CharSequence? = null
        private var subtitle: CharSequence? = null
        private var contentDescription: CharSequence? = null

        fun setTitle(title: CharSequence): HeaderBuilder = apply { this.title = title }
        fun setSubtitle(subtitle: CharSequence): HeaderBuilder = apply { this.subtitle = subtitle }
        fun setContentDescription(description: CharSequence): HeaderBuilder = apply { contentDescription = description }

        // Unlike androidx's HeaderBuilder, which offers setPrimaryAction, this stub always builds
        // a header with no tap action and no end items.
        internal fun build() = Slice.Item(title, subtitle, contentDescription, null, emptyList())
    }

    open class RowBuilder {
        private var title: CharSequence? = null
        private var subtitle: CharSequence? = null
        private var contentDescription: CharSequence? = null
        private var primaryAction: SliceAction? = null
        private val endItems = ArrayList<Pair<IconCompat, Int>>()

        fun setTitle(title: CharSequence): RowBuilder = apply { this.title = title }
        fun setSubtitle(subtitle: CharSequence): RowBuilder = apply { this.subtitle = subtitle }
        fun setContentDescription(description: CharSequence): RowBuilder = apply { contentDescription = description }
        fun setPrimaryAction(action: SliceAction): RowBuilder = apply { primaryAction = action }
        fun addEndItem(icon: IconCompat, imageMode: Int): RowBuilder = apply { endItems.add(icon to imageMode) }

        internal fun build() = Slice.Item(title, subtitle, contentDescription, primaryAction, endItems.toList())
    }

    companion object {
        const val ICON_IMAGE = 0
        const val INFINITY = -1L
    }
}
