/*
 * Immutable screen state; a fresh instance starts out fetching, with no PDF created.
 */
package com.valsaro.pr.mytmobile.home

data class UIState(val isFetchingData: Boolean = true, val isPdfFileCreated: Boolean = false)
