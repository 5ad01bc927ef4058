/*
 * Coarse screen region of an element, written by name into page parameters.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

enum class FusionElementLocation {
    Header, Footer, Body
}
