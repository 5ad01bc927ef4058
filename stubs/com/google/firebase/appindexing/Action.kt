// Stand-in for Firebase App Indexing's Action (firebase-appindexing is not served by the registry): a user action on an indexed page.
package com.google.firebase.appindexing

interface Action {
    val type: String
    val name: String?
    val url: String?
    val actionToken: String?
    val actionStatus: String?
    val upload: Boolean

    class Metadata private constructor(val upload: Boolean) {
        class Builder {
            private var upload = true

            fun setUpload(upload: Boolean): Builder = apply { this.upload = upload }

            fun build(): Metadata = Metadata(upload)
        }
    }

    open class Builder(private val type: String) {
        private var name: String? = null
        private var url: String? = null
        private var metadata: Metadata? = null
        protected var actionToken: String? = null
        protected var actionStatus: String? = null

        fun setObject(name: String, url: String): Builder = apply {
            this.name = name
            this.url = url
        }

        fun setMetadata(metadata: Metadata.Builder): Builder = apply { this.metadata = metadata.build() }

        fun build(): Action = Entry(type, name, url, actionToken, actionStatus, metadata?.upload ?: true)

        companion object {
            const val VIEW_ACTION = "ViewAction"
        }
    }

    private data class Entry(
        override val type: String,
        override val name: String?,
        override val url: String?,
        override val actionToken: String?,
        override val actionStatus: String?,
        override val upload: Boolean
    ) : Action
}
