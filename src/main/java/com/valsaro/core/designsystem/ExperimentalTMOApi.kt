package com.valsaro.core.designsystem

/**
 * Annotation to mark a Design API as experimental.
 *
 * Experimental APIs are considered potentially unstable and they are opt-in. Their behaviour can
 * change or they could be deprecated in a future release.
 *
 * To access these experimental APIs you can:
 * - Add the [OptIn] annotation to the declaration you are using. This way all consumers of your
 *   code will have to either propagate the annotation or opt-in to it manually.
 * - Opt-in to the API in the module that is accessing it. This is ideal for applications that do
 *   not expose public APIs.
 */
@RequiresOptIn(message = "This design API is experimental and is likely to change in the future.")
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
/**
 * BINARY retention keeps the marker in compiled classes so the opt-in is still enforced in other
 * modules.
 */
annotation class ExperimentalTMOApi
