/*
 * Declares an opt-in marker that makes using the experimental Compose redaction APIs a compile
 * error unless callers opt in.
 */
package io.quarara

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
    message = "Quarara.io Compose redaction is experimental. " +
            "APIs may change or be removed without a warning.",
    level = RequiresOptIn.Level.ERROR
)
annotation class ExperimentalQuararaIOComposeApi
