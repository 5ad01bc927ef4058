// Stand-in for the Kotlin builders of androidx.slice (slice-builders-ktx; androidx.slice is not served by the registry).
package androidx.slice.builders

import android.content.Context
import android.net.Uri

class ListBuilderDsl(context: Context, uri: Uri, ttl: Long) : ListBuilder(context, uri, ttl)

class HeaderBuilderDsl : ListBuilder.HeaderBuilder()

class RowBuilderDsl : ListBuilder.RowBuilder()
