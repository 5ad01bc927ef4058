/*
 * Holds optional include and exclude sets that decide whether a log entry passes. A null set
 * places no restriction, so the exclude checks default to false and the include checks to true;
 * class names must match exactly.
 */
package com.valsaro.payment.capture.log

class LogFilters(
    val includeQualifiedClasses: Set<String>? = null,
    val excludeQualifiedClasses: Set<String>? = null,
    val includeTags: Set<String>? = null,
    val excludeTags: Set<String>? = null
) {

    fun shouldExcludeClassName(className: String): Boolean {
        return excludeQualifiedClasses?.contains(className) ?: false
    }

    fun shouldExcludeTag(tag: String?): Boolean {
        if (tag == null) return false
        // Tags match by prefix: with excludeTags {"TMO:P"}, the tag "TMO:Pay" is excluded, and a
        // null tag is never excluded.
        return excludeTags?.any { tag.startsWith(it) } ?: false
    }

    fun shouldIncludeClassName(className: String): Boolean {
        return includeQualifiedClasses?.contains(className) ?: true
    }

    fun shouldIncludeTag(tag: String?): Boolean {
        if (tag == null) return true
        return includeTags?.any { tag.startsWith(it) } ?: true
    }
}
