// Stand-in for Firebase App Indexing's Indexable (firebase-appindexing is not served by the registry): the fields an indexed page carries.
package com.google.firebase.appindexing

import android.net.Uri

interface Indexable {
    val url: String
    val name: String?
    val image: String?
    val description: String?
    val keywords: List<String>
    val sliceUri: Uri?

    class Metadata private constructor(val sliceUri: Uri?) {
        class Builder {
            private var sliceUri: Uri? = null

            fun setSliceUri(uri: Uri): Builder = apply { sliceUri = uri }

            fun build(): Metadata = Metadata(sliceUri)
        }
    }

    open class Builder {
        private var url: String? = null
        private var name: String? = null
        private var image: String? = null
        private var description: String? = null
        private var keywords: List<String> = emptyList()
        private var metadata: Metadata? = null

        fun setUrl(url: String): Builder = apply { this.url = url }
        fun setName(name: String): Builder = apply { this.name = name }
        fun setImage(image: String): Builder = apply { this.image = image }
        fun setDescription(description: String): Builder = apply { this.description = description }
        fun setKeywords(vararg keywords: String): Builder = apply { this.keywords = keywords.toList() }
        fun setMetadata(metadata: Metadata.Builder): Builder = apply { this.metadata = metadata.build() }

        fun build(): Indexable {
            val url = requireNotNull(url) { "Indexable needs a url" }
            return Entry(url, name, image, description, keywords, metadata?.sliceUri)
        }
    }

    private data class Entry(
        override val url: String,
        override val name: String?,
        override val image: String?,
        override val description: String?,
        override val keywords: List<String>,
        override val sliceUri: Uri?
    ) : Indexable
}
