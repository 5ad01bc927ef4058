/*
 * Enum with two icon action constants, close and camera.
 */
package com.valsaro.pr.mytmobile.analytics

enum class AnalyticsIconAction {
    CLOSE,
    CAMERA,
}
