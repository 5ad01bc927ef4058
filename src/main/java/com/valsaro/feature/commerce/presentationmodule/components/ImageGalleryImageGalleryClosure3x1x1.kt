/*
 * Sets up semantics for a clickable gallery element, marking it as a button and giving it the
 * description passed in at construction.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class ImageGalleryImageGalleryClosure3x1x1(
    private val contentDescription: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The button role lets accessibility services announce the element as something that can
        // be activated.
        semantics.role = Role.Button
        semantics.contentDescription = contentDescription
    }
}
