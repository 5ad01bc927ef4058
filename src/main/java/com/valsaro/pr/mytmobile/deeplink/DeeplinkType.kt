package com.valsaro.pr.mytmobile.deeplink

/**
 * Annotation listing the deeplink type values.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DeeplinkType {
    /**
     * The values are plain strings checked only at compile time, because the annotation has source
     * retention and is not kept at runtime.
     */
    companion object {
        // Native action type
        const val NATIVE_ACTION = "NATIVE_ACTION"

        // Native feature type
        const val NATIVE_FEATURE = "NATIVE_FEATURE"

        // Native page type
        const val NATIVE_PAGE = "NATIVE_PAGE"

        // External link type
        const val EXTERNAL = "EXTERNAL"
    }
}
