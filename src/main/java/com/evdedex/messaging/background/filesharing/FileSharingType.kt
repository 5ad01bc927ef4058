package com.evdedex.messaging.background.filesharing

/**
 * The kinds of file a conversation can share, by file extension (lower case).
 */
enum class FileSharingType(val extensions: List<String>) {
    IMAGE(listOf("jpg", "jpeg", "png", "gif")),
    PDF(listOf("pdf")),
    DOCX(listOf("docx")),
    XLSX(listOf("xlsx")),
    PPTX(listOf("pptx")),
    UNKNOWN(emptyList());

    companion object {
        /** The type of a lower-case extension; UNKNOWN when no type lists it. */
        @JvmStatic
        fun getFileTypeFromExtension(extension: String?): FileSharingType =
            values().firstOrNull { extension != null && extension in it.extensions } ?: UNKNOWN
    }
}
