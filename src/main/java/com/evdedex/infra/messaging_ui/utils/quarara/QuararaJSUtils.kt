/*
 * Drives call controls inside a WebView page by building JavaScript snippets as strings. Each
 * public extension finds elements by class name, takes the first match with [0], and then clicks
 * it, sets its opacity or reads its title attribute. Commands run through javascript: URLs, which
 * return nothing. The mic-state read goes through evaluateJavascript so that its result reaches a
 * callback.
 */
@file:JvmName("QuararaJSUtils")

package com.evdedex.infra.messaging_ui.utils.quarara

import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * Hides or shows the first consumer button container and the first local consumer video by opacity
 * only, so both keep their place in the layout; for example, isVisible=false yields
 * document.getElementsByClassName("...")[0].style.opacity=0.0 for each.
 */
fun WebView.changeConsumerViewsVisibility(isVisible: Boolean) {
    runJavaScript(
        buildOpacityScript(
            element = elementsByClassName(
                CLASS_NAME_QUARARA_BUTTON_CONTAINER_CONSUMER
            ).firstElementOf(), isVisible = isVisible
        )
    )
    runJavaScript(
        buildOpacityScript(
            element = elementsByClassName(
                CLASS_NAME_QUARARA_LOCAL_VIDEO_CONSUMER
            ).firstElementOf(), isVisible = isVisible
        )
    )
}

fun WebView.observeMicStateChanges(block: (Boolean) -> Unit) = evaluateJavascript(
    getAttributeScript(
        element = elementsByClassName(CLASS_NAME_QUARARA_MUTE_BUTTON).firstElementOf(),
        attributeName = ATTRIBUTE_NAME_TITLE
    ), object : ValueCallback<String> {
        override fun onReceiveValue(value: String) {
            // evaluateJavascript delivers the result JSON-encoded, so a title arrives in quotes,
            // which a contains check still matches; any title without the substring muted counts
            // as an open mic.
            val isOpened = !value.contains(VALUE_MUTE)
            block(isOpened)
        }
    }
)

fun WebView.performCameraFlipButtonClick() =
    runJavaScript(
        clickScript(
            element = elementsByClassName(
                CLASS_NAME_QUARARA_FLIP_CAMERA_BUTTON
            ).firstElementOf()
        )
    )

fun WebView.performMuteVoiceButtonClick() = runJavaScript(
    clickScript(element = elementsByClassName(CLASS_NAME_QUARARA_MUTE_BUTTON).firstElementOf())
)

fun WebView.performVideoButtonClick() = runJavaScript(
    clickScript(element = elementsByClassName(CLASS_NAME_QUARARA_VIDEO_BUTTON).firstElementOf())
)

/**
 * Indexes the collection expression, so every caller acts on the first matching element only.
 */
private fun String.firstElementOf(): String = "$this[0]"
private fun getAttributeScript(element: String, attributeName: String) =
    "$element.getAttribute(\"$attributeName\")"

private fun clickScript(element: String): String = "$element.click()"
private fun buildOpacityScript(element: String, isVisible: Boolean) =
    "$element.style.opacity=${if (isVisible) "1.0" else "0.0"}"

/**
 * The javascript: URL discards the script's result; observeMicStateChanges uses evaluateJavascript
 * because it needs a value back.
 */
private fun WebView.runJavaScript(javascriptScript: String) =
    loadUrl("javascript:$javascriptScript")

private fun elementsByClassName(className: String) =
    "document.getElementsByClassName(\"$className\")"

private const val CLASS_NAME_QUARARA_BUTTON_CONTAINER_CONSUMER =
    "quarara-button-container quarara-button-container-consumer"
private const val CLASS_NAME_QUARARA_LOCAL_VIDEO_CONSUMER =
    "quarara-local-video quarara-local-video-consumer"
private const val CLASS_NAME_QUARARA_MUTE_BUTTON = "quarara-mute-button"
private const val ATTRIBUTE_NAME_TITLE = "title"
private const val VALUE_MUTE = "muted"
private const val CLASS_NAME_QUARARA_FLIP_CAMERA_BUTTON = "quarara-flip-camera-button"
private const val CLASS_NAME_QUARARA_VIDEO_BUTTON = "quarara-video-button"
